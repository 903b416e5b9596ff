/*
 * Coordinates SDK login and logout through one shared delegate object. onLogin stores the caller's
 * callback and opens UserLoginActivity only when nobody is logged in and more than 3 seconds have
 * passed since the last accepted call. onLogInCallBack later hands the result string to that
 * stored callback, and endLogin drops it. userClear signs out of the third-party provider recorded
 * on the current login user, clears UserInfo and can notify the registered UserLoginExit. The
 * status and account queries all read from UserInfo.
 */
package auth.u16gw.com.body.ring_up.delegate

import android.app.Activity
import android.content.Context
import auth.u16gw.com.R
import auth.u16gw.com.base.apply.ToastView
import auth.u16gw.com.base.bean.LogInUser
import auth.u16gw.com.base.bean.UserInfo
import auth.u16gw.com.base.bean.UserInfoHolder
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.floating.SevenGioChiXF
import auth.u16gw.com.body.ring_up.UserLoginActivity
import auth.u16gw.com.body.ring_up.UserLoginExit
import auth.u16gw.com.body.tribute.GiftBagV2Activity
import auth.u16gw.com.body.util.DeviceChecks
import auth.u16gw.com.neck.third_log_in.FaceBookSdkManager
import auth.u16gw.com.neck.third_log_in.GoogleSdkManager
import auth.u16gw.com.neck.third_log_in.JPlayTwitterManager
import auth.u16gw.com.neck.third_log_in.LineSdkManager
import auth.u16gw.com.neck.third_log_in.TiktokManager
import com.blankj.utilcode.util.GsonUtils

class UserLoginDelegate private constructor() {

    //上次点击时间，防止重复点击
    private var mLastTime: Long = 0
    //登录后的回调项
    private var mUserLoginCallback: UserLoginCallback? = null
    /**
     * Set through setUserLoginExit and invoked only from userClear when witCall is true, so
     * onExitLogin never triggers it.
     */
    private var mUserLoginExit: UserLoginExit? = null

    companion object {
        private var mInstance: UserLoginDelegate? = null

        /**
         * Creates the delegate on the first call and returns that same object on every later call.
         */
        fun getInstance(): UserLoginDelegate {
            val instance = mInstance
            if (instance != null) {
                return instance
            }
            val newInstance = UserLoginDelegate()
            mInstance = newInstance
            return newInstance
        }
    }

    //获取登录回调
    private fun getUserLoginCallback(): UserLoginCallback? {
        return mUserLoginCallback
    }

    fun getUserLoginExit(): UserLoginExit? {
        return mUserLoginExit
    }

    fun setUserLoginExit(mUserLoginExit: UserLoginExit?) {
        this.mUserLoginExit = mUserLoginExit
    }

    //登录
    fun onLogin(mActivity: Activity, mUserLoginCallback: UserLoginCallback?) {
        // Login is refused with a toast while a user is still logged in, and the stored callback
        // is left unchanged in that case.
        if (!isLogOut()) {
            ToastView.toastInfo(mActivity, mActivity.getString(R.string.user_log_out_not_yet))
            return
        }
        // The callback is stored before the debounce check, so a call dropped by the 3-second
        // window still replaces the previous callback, possibly with null.
        this.mUserLoginCallback = mUserLoginCallback
        DeviceChecks.getInstance().isEmulator()
        // For example, if the last accepted call was at 10,000 ms, a call at 12,500 ms differs by
        // 2,500 and is dropped, while one at 13,001 ms opens the login screen. Because the
        // difference is absolute, a clock moved back within 3 seconds also blocks the call.
        // mLastTime starts at 0, so the first call passes.
        val time = System.currentTimeMillis()
        // 防止多次点击
        if (Math.abs(mLastTime - time) <= 3000) {
            return
        }
        mLastTime = time
        UserLoginActivity.entry(mActivity)
    }


    //退出登录
    fun onExitLogin(mActivity: Activity) {
        userClear(mActivity, false)
    }

    /**
     * 进入个人中心
     */
    fun enterUserCenter(mActivity: Activity) {
        // A logged-out user is sent to login with a null callback, which clears any callback
        // stored earlier.
        if (isLogOut()) {
            onLogin(mActivity, null)
        } else {
            GiftBagV2Activity.entryUserCenter(mActivity)
        }
    }

    /**
     * 进入客服中心
     */
    fun entryServerCenter(mActivity: Activity) {
        // Same rule as enterUserCenter: a logged-out user goes to login with no callback.
        if (isLogOut()) {
            onLogin(mActivity, null)
        } else {
            GiftBagV2Activity.entryServerCenter(mActivity)
        }
    }

    //清除用户的本地缓存
    fun userClear(mActivity: Activity?, witCall: Boolean = true) {
        SevenGioChiXF.getInstance().onDestroy(mActivity)
        // The login type is read before UserInfo.exitLogin runs and selects which provider is
        // signed out. A null user, a null type or an unmatched string skips provider sign-out, but
        // the local data is still cleared.
        val logInUser = U16gwSDK.userEvent().loginUserInfo()
        val mLogInType = logInUser?.mLogInType
        if (mLogInType != null) {
            // Matching is exact and case-sensitive, so "Google" would fall to the else branch.
            when (mLogInType) {
                "TikTok" -> deleteTiktok()
                "google" -> if (mActivity != null) {
                    deleteGoogle(mActivity)
                } else {
                    deleteGoogle(U16gwSDK.getContext())
                }
                "twitter" -> deleteTwitter()
                "line" -> deleteLINE()
                "facebook" -> deleteFacebook()
                else -> {
                }
            }
        }
        UserInfo.exitLogin()
        // onExitLogin passes false, so only callers relying on the default notify the exit
        // listener.
        if (witCall) {
            getUserLoginExit()?.onLoginExit()
        }
    }

    /**
     * 退出Tiktok登录
     */
    private fun deleteTiktok() {
        TiktokManager.getInstance().logOut()
    }

    /**
     * 退出Facebook登录
     */
    private fun deleteFacebook() {
        FaceBookSdkManager.getInstance().logout()
    }

    /**
     * 退出Google登录
     */
    private fun deleteGoogle(context: Context) {
        GoogleSdkManager.getInstance().logOut(context)
    }

    /**
     * 退出LINE登录
     */
    private fun deleteLINE() {
        LineSdkManager.getInstance().logOut()
    }

    /**
     * 退出Twitter登录
     */
    private fun deleteTwitter() {
        JPlayTwitterManager.getInstance().logOut()
    }


    /**
     * 获取uuid
     */
    fun getUuid(): String {
        return UserInfo.getUuid()
    }

    /**
     * 是否未登录
     */
    fun isLogOut(): Boolean {
        return UserInfo.isLoginOut()
    }

    //获取登录account信息，字符串
    fun loginUserInfoStr(): String {
        // The logged-out state yields an empty string rather than JSON.
        if (isLogOut()) {
            return ""
        }
        return GsonUtils.toJson(UserInfo.getLogInUser())
    }

    fun loginUserInfo(): LogInUser? {
        return UserInfo.getLogInUser()
    }

    fun userInfoHolder(): UserInfoHolder {
        return UserInfo.getUserInfoHolder()
    }


    fun onLogInCallBack(userInfoStr: String) {
        // A non-empty result calls withReFreshTokenOver(true) on the configurator. An empty string
        // skips this but is still passed to the callback.
        if (userInfoStr.length > 0) {
            U16gwSDK.getConfigurator().withReFreshTokenOver(true)
        }
        // Nothing happens here when no callback is stored, for example after endLogin or a login
        // opened from enterUserCenter. Otherwise mHintUserInfo is set on SevenGioChiXF before the
        // callback runs.
        if (getUserLoginCallback() != null) {
            //获取用户信息项回调
            SevenGioChiXF.getInstance().mHintUserInfo = true
            getUserLoginCallback()?.onLoginSuccess(userInfoStr)
        }
    }

    /**
     * Dropping the callback makes any later onLogInCallBack skip both the flag and the
     * notification.
     */
    fun endLogin() {
        mUserLoginCallback = null
    }
}
