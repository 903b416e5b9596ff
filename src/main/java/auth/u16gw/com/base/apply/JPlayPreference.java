/*
 * Wraps one MMKV store, opened with the configured game key as its id, behind a lazily created
 * singleton that holds string and boolean settings.
 */
package auth.u16gw.com.base.apply;

import auth.u16gw.com.base.config.Configurator;

import com.tencent.mmkv.MMKV;

public final class JPlayPreference {
    private final MMKV mmkv = MMKV.mmkvWithID(Configurator.getInstance().getGameKey());

    public static JPlayPreference getInstance() {
        return JPlayPreferenceHolder.mInstance;
    }


    /**
     * The holder class is loaded on the first getInstance call, so the store is created once, and
     * Configurator must have the game key by then.
     */
    private static class JPlayPreferenceHolder {
        private static final JPlayPreference mInstance = new JPlayPreference();
    }

    public void addCustomAppProfile(String key, String val) {
        mmkv.encode(key, val);
    }

    public String getCustomAppProfile(String key) {
        // A missing key reads as "", which callers treat as unset.
        return mmkv.getString(key, "");
    }

    public boolean getAppFlag(String flag, boolean def){
        return mmkv.getBoolean(flag, def);
    }

    public void setAppFlag(String flag, boolean is){
        mmkv.encode(flag, is);
    }
}
