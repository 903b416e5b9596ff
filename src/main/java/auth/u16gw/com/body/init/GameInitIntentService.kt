/*
 * Top-level functions that each POST to one backend path through RestClient and feed the result
 * into SDK state: token refresh, unread menu status, crash upload, game config and the game API
 * URL. Results go to U16gwSDK's configurator, UserInfo or PayHelper, and some steps notify
 * listeners found by name in CallbackManager ("BgView", "GameApi"). TokenRefreshState.ins is
 * shared with GameSdkServiceDelegate, and onRefreshToken's error and failure paths set
 * toRefreshToken so that the delegate retries on its next refreshToken call.
 */
package auth.u16gw.com.body.init

import android.content.Context
import android.util.Log

import auth.u16gw.com.base.apply.GameConfigBean
import auth.u16gw.com.base.apply.MenuButtonReadStatusWrapper
import auth.u16gw.com.base.apply.ToastView
import auth.u16gw.com.base.apply.callback.CallbackManager
import auth.u16gw.com.base.apply.onCacheImg
import auth.u16gw.com.base.bean.ApiEntity
import auth.u16gw.com.base.bean.LogInUser
import auth.u16gw.com.base.bean.UserInfo
import auth.u16gw.com.base.net_work.RestClient
import auth.u16gw.com.base.net_work.bean.DataConvert
import auth.u16gw.com.base.net_work.callback.IError
import auth.u16gw.com.base.net_work.callback.IFailure
import auth.u16gw.com.base.net_work.callback.ISuccess
import auth.u16gw.com.base.net_work.callback.ISuccessJsonRaw
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.util.JPlayUtil
import auth.u16gw.com.neck.paying.PayHelper

import com.blankj.utilcode.util.ActivityUtils

/**
 * Saves the refreshed user first, so that the loginUserInfo lookup below reads the new data, then
 * refetches config and shows any tips text on the top activity.
 */
internal fun onRefreshToken() {
    RestClient.builder(DataConvert<LogInUser>(LogInUser::class.java)).url("/token").success(object : ISuccess<LogInUser> {
        override fun onSuccess(response: LogInUser?) {
            onLogInUser(response)
            jPlayConfig()
            val logInUser = U16gwSDK.userEvent().loginUserInfo()
            if (null != logInUser) {
                val tips = logInUser.tips
                if (null != tips && tips.isNotEmpty()) {
                    val mActivity = ActivityUtils.getTopActivity()
                    if (null != mActivity) {
                        ToastView.toastUserInfo(mActivity, logInUser.tips)
                    }
                }
            }
        }
    }).error(object : IError {
        override fun onError(code: Int, msg: String) {
            //登录失败
            TokenRefreshState.ins.toRefreshToken = true
            if (code == 400) {
                TokenRefreshState.ins.toRefreshToken = false
                U16gwSDK.userEvent().userClear(null, false)
            }
        }
    }).failure(object : IFailure {
        override fun onFailure() {
            // A transport failure also leaves the token marked for a retry.
            TokenRefreshState.ins.toRefreshToken = true
        }
    }).build().post()
}

fun msgReadCount() {
    // Unread status is only requested for a logged-in user.
    if (U16gwSDK.userEvent().isLogOut()) {
        return
    }
    RestClient.builder(DataConvert<MenuButtonReadStatusWrapper>(MenuButtonReadStatusWrapper::class.java)).url("/menuRed").success(object : ISuccess<MenuButtonReadStatusWrapper> {
        override fun onSuccess(count: MenuButtonReadStatusWrapper?) {
            onSaveReadStatus(count)
        }
    }).build().post()
}

fun historyCrash() {
    // getCrashInfo must not return null here, because the !! would throw.
    val mCrashInfo = JPlayUtil.getCrashInfo()!!
    if (mCrashInfo.isEmpty()) {
        return
    }
    RestClient.builder(DataConvert<String>()).url("/error").params("error", mCrashInfo).successJsonRaw(object : ISuccessJsonRaw {
        override fun onSuccess(response: String?) {
            // After the server accepts the report, the stored crash text is replaced with an empty
            // string.
            JPlayUtil.saveCrash("")
        }
    }).build().post()
}

fun jPlayConfig() {
    // Only a non-null config reaches onSaveImg; a null body changes nothing.
    RestClient.builder(DataConvert<GameConfigBean>(GameConfigBean::class.java)).url("/config").success(object : ISuccess<GameConfigBean> {
        override fun onSuccess(response: GameConfigBean?) {
            if (null != response) {
                onSaveImg(response)
            }
        }
    }).build().post()
}

private fun onSaveReadStatus(count: MenuButtonReadStatusWrapper?) {
    U16gwSDK.getConfigurator().withGameMsgRead(count)
}


private fun onSaveImg(config: GameConfigBean) {
    // The pay flag and the whole config are stored before the background check, so they update
    // even when there is no background image.
    PayHelper.getInstance().onPayIngVersion(config.googlePayNews)
    U16gwSDK.getConfigurator().withGameBackground(config)
    // A null or empty gameBackground stops here, so no images are cached and BgView is not
    // notified.
    if (config.gameBackground?.isEmpty() == true || null == config.gameBackground) {
        return
    }
    onCacheImg(config.gameBackground ?: "")
    // A null sdkBackGround is passed on as an empty string.
    onCacheImg(config.sdkBackGround ?: "")
    val callback = CallbackManager.getInstance().getCallback("BgView")
    if (null != callback) {
        callback.executeCallback(true)
    }
}

internal fun gameApi(context: Context) {
    RestClient.builder(DataConvert<ApiEntity>(ApiEntity::class.java)).url("/api").success(object : ISuccess<ApiEntity> {
        override fun onSuccess(response: ApiEntity?) {
            Log.d("requestGameApiUrl", "requestGameApiUrl onSuccess = $response")
            // The response is stored even when null, and GameApi listeners get true on success and
            // false on error or failure.
            U16gwSDK.getConfigurator().withGameApiUrl(response)
            val callback = CallbackManager.getInstance().getCallback("GameApi")
            if (null != callback) {
                callback.executeCallback(true)
            }
        }
    }).error(object : IError {
        override fun onError(code: Int, msg: String) {
            val callback = CallbackManager.getInstance().getCallback("GameApi")
            if (null != callback) {
                callback.executeCallback(false)
            }
        }
    }).failure(object : IFailure {
        override fun onFailure() {
            val callback = CallbackManager.getInstance().getCallback("GameApi")
            if (null != callback) {
                callback.executeCallback(false)
            }
        }
    }).build().post()
}

private fun onLogInUser(logInUser: LogInUser?) {
    UserInfo.saveLogInUser(logInUser)
}
