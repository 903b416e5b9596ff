package auth.u16gw.com.body.util

import auth.u16gw.com.base.apply.AppInfo
import auth.u16gw.com.base.global.SevenWAppGlobals

import com.blankj.utilcode.util.DeviceUtils

/**
 * Device and build checks made before login and on every activity resume.
 */
class DeviceChecks private constructor() {

    companion object {
        private var mInstance: DeviceChecks? = null

        @JvmStatic
        fun getInstance(): DeviceChecks {
            var instance = mInstance
            if (instance != null) {
                return instance
            }
            instance = DeviceChecks()
            mInstance = instance
            return instance
        }

        /**
         * The channel setting of builds published on Google Play.
         */
        private const val GOOGLE_CHANNEL = "google"
    }

    fun isEmulator(): Boolean = DeviceUtils.isEmulator()

    /**
     * True when the manifest's channel setting is "google", in any case.
     */
    fun isGoogleChannel(): Boolean =
        AppInfo.gameChannel(SevenWAppGlobals.getContext()).equals(GOOGLE_CHANNEL, ignoreCase = true)
}
