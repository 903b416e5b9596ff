package auth.u16gw.com.neck.third_log_in

import android.content.Context

import auth.u16gw.com.R
import auth.u16gw.com.base.apply.ToastView
import auth.u16gw.com.base.apply.otherlogin.Constants
import auth.u16gw.com.base.apply.otherlogin.LoginData

import com.linecorp.linesdk.auth.LineLoginApi

/**
 * LINE login. Reached as getInstance() or instance.
 */
class LineSdkManager private constructor() {

    companion object {
        /**
         * The platform number sent with a LINE account.
         */
        private const val PLATFORM = 2

        @JvmField
        val instance = LineSdkManager()

        @JvmStatic
        fun getInstance(): LineSdkManager = instance
    }

    /**
     * result gets the logged-in account; a cancelled login only shows a toast.
     */
    fun auth(context: Context, result: (LoginData) -> Unit) {
        LineLoginApi.login(context, object : LineLoginApi.LoginCallback {
            override fun onSuccess(profile: LineLoginApi.LineProfile) {
                result(LoginData(Constants.LINE, profile.userId, profile.displayName, null, PLATFORM, null))
            }

            override fun onCancel() {
                ToastView.toastInfo(context, context.getString(R.string.login_auth_cancle))
            }
        })
    }

    fun logOut() {
        LineLoginApi.logout()
    }
}
