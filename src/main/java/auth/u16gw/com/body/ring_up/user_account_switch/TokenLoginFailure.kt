package auth.u16gw.com.body.ring_up.user_account_switch

import auth.u16gw.com.R
import auth.u16gw.com.base.apply.ToastView
import auth.u16gw.com.base.net_work.callback.IFailure
import auth.u16gw.com.body.entry.U16gwSDK

/**
 * A token login that never reached the server shows the network-error toast.
 */
class TokenLoginFailure : IFailure {
    override fun onFailure() {
        ToastView.toastInfo(
            U16gwSDK.getContext(),
            U16gwSDK.getContext().getString(R.string.str_network_connection_exception)
        )
    }
}
