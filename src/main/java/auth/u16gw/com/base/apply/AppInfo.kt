package auth.u16gw.com.base.apply

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

/**
 * The game's settings, read from the meta-data of the host app's manifest, and its package info.
 * A missing setting reads as "".
 */
object AppInfo {
    private fun metaData(context: Context, name: String): String {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // aapt stores an all-digit value as an int, so the value is read untyped.
        return info.metaData?.get(name)?.toString() ?: ""
    }

    @JvmStatic
    fun gameId(context: Context): String = metaData(context, "U16GW_GAME_ID")

    @JvmStatic
    fun gameKey(context: Context): String = metaData(context, "U16GW_GAME_KEY")

    @JvmStatic
    fun baseUrlCrypt(context: Context): String = metaData(context, "U16GW_BASE_URL_CRYPT")

    @JvmStatic
    fun gameChannel(context: Context): String = metaData(context, "U16GW_CHANNEL")

    @JvmStatic
    fun sdkVersion(context: Context): String = metaData(context, "U16GW_SDK_VERSION")

    @JvmStatic
    fun boxPackageName(context: Context): String = metaData(context, "U16GW_BOX_PACKAGE")

    @JvmStatic
    fun getAppVersionName(activity: Activity): String =
        activity.packageManager.getPackageInfo(activity.packageName, 0).versionName ?: ""
}
