/*
 * Java-callable entry points that choose which request functions to run from the login state and
 * the flags in TokenRefreshState.ins.
 */
package auth.u16gw.com.body.init

import android.content.Context

import auth.u16gw.com.base.bean.UserInfo
import auth.u16gw.com.body.entry.U16gwSDK

import kotlin.jvm.JvmStatic

class GameSdkServiceDelegate {
    companion object {
        const val GAME_API = "GameApi"

        @JvmStatic
        fun getGameApi(context: Context) {
            // Fetches the API URL only when the configurator is ready and no URL is stored yet.
            if (!U16gwSDK.getConfigurator().isReady()) {
                return
            }
            val mGameApi = U16gwSDK.getConfigurator().getGameApiUrl()
            if (null != mGameApi) {
                return
            }
            gameApi(context)
        }

        @JvmStatic
        fun jPlayConfig(context: Context) {
            jPlayConfig()
            historyCrash()
            if (!UserInfo.isLoginOut()) {
                // Unread counts are requested only for a logged-in user once isRefreshToken is
                // set.
                if (TokenRefreshState.ins.isRefreshToken) {
                    msgReadCount()
                }
            }
        }

        @JvmStatic
        fun refreshToken(context: Context) {
            if (UserInfo.isLoginOut()) {
                TokenRefreshState.ins.toRefreshToken = false
                TokenRefreshState.ins.isRefreshToken = true
                jPlayConfig(context)
            } else {
                if (TokenRefreshState.ins.toRefreshToken) {
                    onRefreshToken()
                    // The flag is cleared right after the request is issued, and a later error or
                    // failure handler sets it back to true for a retry.
                    TokenRefreshState.ins.toRefreshToken = false
                } else {
                    jPlayConfig(context)
                }
            }
        }
    }
}
