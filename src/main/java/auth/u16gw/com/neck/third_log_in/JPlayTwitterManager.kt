package auth.u16gw.com.neck.third_log_in

import android.app.Activity

import auth.u16gw.com.R
import auth.u16gw.com.base.apply.ToastView
import auth.u16gw.com.base.apply.otherlogin.Constants
import auth.u16gw.com.base.apply.otherlogin.LoginData
import auth.u16gw.com.base.global.SevenWAppGlobals

import com.twitter.sdk.android.core.Twitter

/**
 * Twitter login. Reached as getInstance() or instance; twitterInit() must run first, at SDK init.
 */
class JPlayTwitterManager private constructor() {

    interface AuthTwitterCallback {
        fun success(mLoginData: LoginData)
    }

    companion object {
        /**
         * The platform number sent with a Twitter account.
         */
        private const val PLATFORM = 5

        @JvmField
        val instance = JPlayTwitterManager()

        @JvmStatic
        fun getInstance(): JPlayTwitterManager = instance
    }

    /**
     * Sets Twitter up with the app's consumer key and secret from the string resources.
     */
    fun twitterInit() {
        val context = SevenWAppGlobals.getContext()
        Twitter.initialize(
            context,
            context.getString(R.string.twitter_consumer_key),
            context.getString(R.string.twitter_consumer_secret)
        )
    }

    /**
     * callback gets the logged-in account; a cancelled login only shows a toast.
     */
    fun logIn(activity: Activity, callback: AuthTwitterCallback) {
        Twitter.logIn(activity, object : Twitter.LoginCallback {
            override fun onSuccess(session: Twitter.TwitterSession) {
                callback.success(LoginData(Constants.TWITTER, session.userId, session.userName, null, PLATFORM, null))
            }

            override fun onCancel() {
                ToastView.toastInfo(activity, activity.getString(R.string.login_auth_cancle))
            }
        })
    }

    fun logOut() {
        Twitter.logOut()
    }
}
