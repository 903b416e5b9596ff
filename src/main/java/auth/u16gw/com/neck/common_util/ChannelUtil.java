package auth.u16gw.com.neck.common_util;

import android.content.Context;

import androidx.annotation.Nullable;

import auth.u16gw.com.base.apply.AppInfo;

/**
 * The game's channel: the manifest setting U16GW_CHANNEL, the one AppInfo.gameChannel reads and
 * every request sends as "aps".
 */
public class ChannelUtil {

    @Nullable
    public static String getChannel(Context context) {
        return AppInfo.gameChannel(context);
    }
}
