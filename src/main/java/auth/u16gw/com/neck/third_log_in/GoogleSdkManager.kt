package auth.u16gw.com.neck.third_log_in

import android.content.Context

import auth.u16gw.com.R
import auth.u16gw.com.base.apply.ToastView
import auth.u16gw.com.base.apply.otherlogin.Constants
import auth.u16gw.com.base.apply.otherlogin.LoginData

import com.google.android.gms.auth.api.signin.GoogleSignIn

/**
 * Google sign-in. Reached as getInstance() or instance.
 */
class GoogleSdkManager private constructor() {

    companion object {
        /**
         * The platform number sent with a Google account.
         */
        private const val PLATFORM = 3

        @JvmField
        val instance = GoogleSdkManager()

        @JvmStatic
        fun getInstance(): GoogleSdkManager = instance
    }

    /**
     * result gets the signed-in account; a cancelled sign-in only shows a toast.
     */
    fun auth(context: Context, result: (LoginData) -> Unit) {
        GoogleSignIn.signIn(context, object : GoogleSignIn.SignInCallback {
            override fun onSignIn(account: GoogleSignIn.GoogleSignInAccount) {
                result(LoginData(Constants.GOOGLE, account.id, account.displayName, null, PLATFORM, null))
            }

            override fun onCancel() {
                ToastView.toastInfo(context, context.getString(R.string.login_auth_cancle))
            }
        })
    }

    fun logOut(context: Context) {
        GoogleSignIn.signOut(context)
    }
}
