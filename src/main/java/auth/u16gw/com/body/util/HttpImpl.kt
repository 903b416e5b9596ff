package auth.u16gw.com.body.util

import auth.u16gw.com.base.apply.AppInfo
import auth.u16gw.com.base.global.SevenWAppGlobals

import com.blankj.utilcode.util.DeviceUtils

/**
 * Device and build checks made before login and on every activity resume.
 */
class HttpImpl private constructor() {

    companion object {
        private var mInstance: HttpImpl? = null

        @JvmStatic
        fun getInstance(): HttpImpl {
            var instance = mInstance
            if (instance != null) {
                return instance
            }
            instance = HttpImpl()
            mInstance = instance
            return instance
        }

        /**
         * The channel setting of builds published on Google Play.
         */
        private const val GOOGLE_CHANEL = "google"
    }

    fun isEmulator(): Boolean = DeviceUtils.isEmulator()

    /**
     * True when the manifest's channel setting is "google", in any case.
     */
    fun isGoogleChanel(): Boolean =
        AppInfo.gameChannel(SevenWAppGlobals.getContext()).equals(GOOGLE_CHANEL, ignoreCase = true)
}
