package auth.u16gw.com.body.tribute.sub_page.charge

import auth.u16gw.com.body.tribute.sub_page.charge.bean.ChargeItem

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

/**
 * When the quantity popup closes with a confirmed count, that count goes to the item, the item is
 * added to (or, at 0, taken out of) the selection, and the totals and the grid are refreshed.
 */
class OnItemChildClickCallback(
    private val item: ChargeItem?,
    private val pop: NumberInputPop,
    private val fragment: ChargeFragment
) : SimpleCallback() {

    override fun onDismiss(popupView: BasePopupView?) {
        super.onDismiss(popupView)
        // Empty unless the popup was closed with its confirm button.
        val text = pop.text
        if (text.isEmpty()) return
        // MaxValueInputFilter lets only digits up to 10^6 into the field.
        item?.goods_num = text.toInt()
        fragment.mListHeader?.addItem(item)
        fragment.mListHeader?.updateMoney(item)
        fragment.notifyItem(item)
    }
}
