package auth.u16gw.com.body.tribute.sub_page.charge.bean

import auth.u16gw.com.R
import auth.u16gw.com.body.entry.U16gwSDK

import com.bin.david.form.annotation.SmartColumn
import com.bin.david.form.annotation.SmartTable

/**
 * One row of the transfer-order table. Its columns run by id; 5 is the status, which
 * OrderStatusDrawFormat draws.
 */
@SmartTable
class StoreExChangeTab(
    @field:SmartColumn(id = 1)
    val applyDate: String,
    @field:SmartColumn(id = 2)
    val orderNum: String,
    @field:SmartColumn(id = 3)
    val money: String,
    @field:SmartColumn(id = 4)
    val toAccountMoney: String,
    @field:SmartColumn(id = 5)
    val orderStatus: StoreExChangeOrderStatus
) {
    companion object {
        fun create(bean: StoreExChangeBean): StoreExChangeTab = StoreExChangeTab(
            bean.apply_date ?: "",
            bean.order_num ?: "",
            bean.money ?: "",
            bean.to_account_money ?: "",
            StoreExChangeOrderStatus(bean.status, bean.status_text ?: "")
        )

        /**
         * The title of the column with this id; "" for an unknown id.
         */
        fun getColumnTitle(id: Int): String {
            val title = when (id) {
                1 -> R.string.sw_apply_date
                2 -> R.string.sw_order_num
                3 -> R.string.sw_money
                4 -> R.string.sw_to_account_money
                5 -> R.string.sw_order_status
                else -> return ""
            }
            return U16gwSDK.getContext().getString(title)
        }
    }
}
