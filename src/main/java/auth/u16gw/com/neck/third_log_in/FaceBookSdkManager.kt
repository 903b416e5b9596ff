package auth.u16gw.com.neck.third_log_in

import android.content.Context

import auth.u16gw.com.R
import auth.u16gw.com.base.apply.ToastView
import auth.u16gw.com.base.apply.otherlogin.Constants
import auth.u16gw.com.base.apply.otherlogin.LoginData

import com.facebook.login.LoginManager

/**
 * Facebook login. Reached as getInstance() or instance.
 */
class FaceBookSdkManager private constructor() {

    companion object {
        /**
         * The platform number sent with a Facebook account.
         */
        private const val PLATFORM = 1

        @JvmField
        val instance = FaceBookSdkManager()

        @JvmStatic
        fun getInstance(): FaceBookSdkManager = instance
    }

    /**
     * Logs in and hands the account to result; a cancelled login only shows a toast.
     */
    fun resultRegister(context: Context, result: (LoginData) -> Unit) {
        LoginManager.getInstance().logIn(context, object : LoginManager.LoginCallback {
            override fun onSuccess(profile: LoginManager.Profile) {
                result(LoginData(Constants.FACEBOOK, profile.id, profile.name, null, PLATFORM, null))
            }

            override fun onCancel() {
                ToastView.toastInfo(context, context.getString(R.string.login_auth_cancle))
            }
        })
    }

    fun logout() {
        LoginManager.getInstance().logOut()
    }
}
