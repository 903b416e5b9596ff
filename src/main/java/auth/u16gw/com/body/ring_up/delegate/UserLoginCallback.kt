/*
 * Receives the user info string that UserLoginDelegate.onLogInCallBack passes on after a login.
 */
package auth.u16gw.com.body.ring_up.delegate

interface UserLoginCallback {
    fun onLoginSuccess(res: String)
}
