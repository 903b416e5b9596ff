package auth.u16gw.com.body.ring_up.user_account_switch

import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.ring_up.LoginAlertDialog

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

/**
 * Runs the token login once the first-launch agreement dialog closes, and only when the player
 * agreed. Agreeing is remembered, so the dialog does not come back on later launches.
 */
class TokenLoginProtocolCallback(
    private val dialog: LoginAlertDialog,
    private val callback: (() -> Unit)?
) : SimpleCallback() {

    override fun onDismiss(popupView: BasePopupView) {
        if (dialog.isAgree) {
            U16gwSDK.getConfigurator().firstLaunched(false)
            callback?.invoke()
        }
    }
}
