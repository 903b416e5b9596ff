package auth.u16gw.com.body.tribute.sub_page.profile.account_band

import auth.u16gw.com.base.apply.otherlogin.LoginData
import auth.u16gw.com.neck.third_log_in.JPlayTwitterManager

/**
 * Hands the Twitter sign-in result to the binding page.
 */
class TwitterAuthCallback(private val result: (LoginData) -> Unit) : JPlayTwitterManager.AuthTwitterCallback {

    override fun success(mLoginData: LoginData) {
        result(mLoginData)
    }
}
