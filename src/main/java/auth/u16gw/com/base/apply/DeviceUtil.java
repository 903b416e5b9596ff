/*
 * Produces a device identifier and caches it in UserInfo, so later calls return the cached value
 * without recomputing. The identifier is MD5Util.toMd5 applied to the Android ID followed by the
 * build serial, skipping either part when it is empty or equal to its placeholder value. When both
 * parts are skipped, generateUUID falls back to a random id kept in JPlayPreference under a
 * per-game key, so the same fallback is read back on later calls.
 */
package auth.u16gw.com.base.apply;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import auth.u16gw.com.base.bean.UserInfo;
import auth.u16gw.com.base.config.Configurator;

import java.util.UUID;

public class DeviceUtil {
    public static final String CHAR_TYPE = "utf-8";
    public static final String NORMAL_ANDROID_ID = "9774d56d682e549c";
    public static final String UUID_FILE_NAME = "gameUUID.txt";

    public static String getUUID(Context context) {
        if (TextUtils.isEmpty(UserInfo.getUuid())) {
            String serialNumber = Build.SERIAL;
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            StringBuffer stringBuffer = new StringBuffer();
            // The Android ID is dropped when empty or equal to NORMAL_ANDROID_ID, and the serial
            // when empty or "unknown". The two are joined without a separator, so "abc" and "XYZ"
            // hash as "abcXYZ".
            if (!TextUtils.isEmpty(androidId) && !NORMAL_ANDROID_ID.equals(androidId)) {
                stringBuffer.append(androidId);
            }
            if (!TextUtils.isEmpty(serialNumber) && !"unknown".equals(serialNumber)) {
                stringBuffer.append(serialNumber);
            }
            String uuid = "";
            if (TextUtils.isEmpty(stringBuffer.toString())) {
                uuid = generateUUID();
            } else {
                uuid = MD5Util.toMd5(stringBuffer.toString());
            }
            UserInfo.setUuid(uuid);
            return uuid;
        } else {
            return UserInfo.getUuid();
        }
    }

    private static String generateUUID() {
        // Appending the game id gives each game its own stored fallback id.
        String key = UUID_FILE_NAME + "-" + Configurator.getInstance().getGameId();
        // An empty result means nothing is stored yet, because getCustomAppProfile returns "" for
        // a missing key.
        if (TextUtils.isEmpty(JPlayPreference.getInstance().getCustomAppProfile(key))) {
            String newUuid = MD5Util.toMd5(UUID.randomUUID().toString());
            JPlayPreference.getInstance().addCustomAppProfile(key, newUuid);
            return newUuid;
        }
        return JPlayPreference.getInstance().getCustomAppProfile(key);
    }
}
