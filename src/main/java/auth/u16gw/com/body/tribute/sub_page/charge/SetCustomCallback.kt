package auth.u16gw.com.body.tribute.sub_page.charge

import auth.u16gw.com.body.tribute.sub_page.charge.bean.ChargeItem

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

/**
 * When the custom-amount popup closes with a confirmed amount, the fragment prices it through
 * /payRate.
 */
class SetCustomCallback(
    private val pop: NumberInputPop,
    private val fragment: ChargeFragment,
    private val item: ChargeItem?
) : SimpleCallback() {

    override fun onDismiss(popupView: BasePopupView?) {
        super.onDismiss(popupView)
        // Empty unless the popup was closed with its confirm button.
        val text = pop.text
        if (text.isNotEmpty()) {
            fragment.updateCus(text, item)
        }
    }
}
