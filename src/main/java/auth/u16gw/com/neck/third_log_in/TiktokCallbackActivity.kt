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
        val authApi: AuthApi? = TiktokManager.getInstance().getAuthApi()
        authApi?.let {
            val redirectUri: String = TiktokManager.getInstance().redirectUri()
            val authResponse: AuthResponse? = it.getAuthResponseFromIntent(intent, redirectUri)
            authResponse?.let { mAuthCode ->
                val authCode: String = mAuthCode.authCode
                val grantedPermissions: String = mAuthCode.grantedPermissions
                if (authCode.isNotEmpty()) {
                    this.onNotify(authCode, grantedPermissions)
                } else {
                    var info: String = ""
                    if (authResponse.errorMsg != null) {
                        info = SevenWAppGlobals.getContext()
                            .getString(
                                R.string.error_code_with_message,
                                mAuthCode.errorCode,
                                mAuthCode.errorMsg
                            )!!
                    } else if (authResponse.authErrorDescription != null) {
                        info = SevenWAppGlobals.getContext()
                            .getString(
                                R.string.error_code_with_error_description,
                                mAuthCode.authError,
                                mAuthCode.authErrorDescription
                            )!!
                    } else {
                        info = SevenWAppGlobals.getContext()
                            .getString(
                                R.string.error_code_with_error,
                                mAuthCode.errorCode,
                                mAuthCode.authError
                            )!!
                    }
                    ToastView.toastInfo(this, info)
                    finish()
                }
            } ?: finish()
        } ?: finish()
    }

    private fun onNotify(authCode: String, grantedPermissions: String) {
        Log.d("onNotify", "authCode = $authCode")
        TiktokManager.getInstance()
            .accessTokens(this, authCode,
                object : TiktokManager.TiktokAccessTokensCallBack {
                    override fun onAccessToken(mAuthCode: TiktokAccessTokenResponse) {
                        TiktokManager.getInstance().getCallBack()?.onAccessToken(
                            LoginData(
                                "TikTok",
                                mAuthCode.openid,
                                null,
                                mAuthCode.scope,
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
        TiktokManager.getInstance().clear()
    }

    companion object {
        fun entry(activity: Activity) {
            val intent = Intent(activity, TiktokCallbackActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
