// Stand-in for MMKV (com.tencent:mmkv): its Android native library cannot load on the JVM. Only the
// members the SDK calls, each store kept in the app's SharedPreferences ("mmkv_" + id).
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static Context sContext;
    private final SharedPreferences mPreferences;

    private MMKV(SharedPreferences preferences) {
        this.mPreferences = preferences;
    }

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static MMKV mmkvWithID(String id) {
        if (sContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(sContext.getSharedPreferences("mmkv_" + id, Context.MODE_PRIVATE));
    }

    public void encode(String key, String value) {
        mPreferences.edit().putString(key, value).commit();
    }

    public void encode(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).commit();
    }

    public String getString(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }
}
