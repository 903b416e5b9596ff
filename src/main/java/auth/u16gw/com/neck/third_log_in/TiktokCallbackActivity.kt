/*
 * Receives the TikTok authorization redirect, pulls the auth code from the incoming intent and
 * asks TiktokManager to trade it for tokens. It depends on the AuthApi that TiktokManager created
 * when login began. Success forwards a LoginData to the callback registered by logIn, and failure
 * shows a toast. Every path ends in finish, after which onDestroy clears the manager's AuthApi.
 */
package auth.u16gw.com.neck.third_log_in

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log

import auth.u16gw.com.R
import auth.u16gw.com.base.JPlayBaseActivity
import auth.u16gw.com.base.apply.ToastView
import auth.u16gw.com.base.apply.otherlogin.LoginData
import auth.u16gw.com.base.global.SevenWAppGlobals

import com.tiktok.open.sdk.auth.AuthApi
import com.tiktok.open.sdk.auth.AuthResponse

class TiktokCallbackActivity : JPlayBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chanel_tiktok_call_back_activity)
        // Null means no authorization is pending, for example after clear ran; each null step here
        // falls through to finish.
        val authApi: AuthApi? = TiktokManager.getInstance().getAuthApi()
        authApi?.let {
            val redirectUri: String = TiktokManager.getInstance().redirectUri()
            // Uses the same redirect URI that onAuthorize put in the request.
            val authResponse: AuthResponse? = it.getAuthResponseFromIntent(intent, redirectUri)
            authResponse?.let { response ->
                val authCode: String = response.authCode
                val grantedPermissions: String = response.grantedPermissions
                if (authCode.isNotEmpty()) {
                    this.onNotify(authCode, grantedPermissions)
                } else {
                    // The message prefers errorMsg with errorCode, then authError with its
                    // description, and otherwise pairs errorCode with authError.
                    var info: String = ""
                    if (authResponse.errorMsg != null) {
                        info = SevenWAppGlobals.getContext()
                            .getString(
                                R.string.error_code_with_message,
                                response.errorCode,
                                response.errorMsg
                            )
                    } else if (authResponse.authErrorDescription != null) {
                        info = SevenWAppGlobals.getContext()
                            .getString(
                                R.string.error_code_with_error_description,
                                response.authError,
                                response.authErrorDescription
                            )
                    } else {
                        info = SevenWAppGlobals.getContext()
                            .getString(
                                R.string.error_code_with_error,
                                response.errorCode,
                                response.authError
                            )
                    }
                    ToastView.toastInfo(this, info)
                    finish()
                }
            } ?: finish()
        } ?: finish()
    }

    private fun onNotify(authCode: String, grantedPermissions: String) {
        Log.d("onNotify", "authCode = $authCode")
        // TiktokManager posts both outcomes to the main thread, so the toast and finish calls
        // below need no thread switch.
        TiktokManager.getInstance()
            .accessTokens(this, authCode,
                object : TiktokManager.TiktokAccessTokensCallBack {
                    override fun onAccessToken(response: TiktokAccessTokenResponse) {
                        // A null login callback, as after restCallBack, drops the result and the
                        // screen just closes.
                        TiktokManager.getInstance().getCallBack()?.onAccessToken(
                            LoginData(
                                "TikTok",
                                response.openid,
                                null,
                                response.scope,
                                4,
                                null
                            )
                        )
                        finish()
                    }

                    override fun onAccessTokenFailed(mMsg: String) {
                        ToastView.toastInfo(this@TiktokCallbackActivity, mMsg)
                        finish()
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resetting the AuthApi lets the next logIn get past onAuthorize's early return; otherwise
        // later logins would never reach TikTok again in this process.
        TiktokManager.getInstance().clear()
    }

    companion object {
        /**
         * Opens this screen from another activity with a plain intent.
         */
        fun entry(activity: Activity) {
            val intent = Intent(activity, TiktokCallbackActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
