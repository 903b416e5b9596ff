package auth.u16gw.com.body.tribute.sub_page.charge.bean

import com.google.gson.annotations.SerializedName

/**
 * One transfer order of /transferPayList, as the server sends it. StoreExChangeTab makes a table
 * row of it.
 */
data class StoreExChangeBean(
    @SerializedName("apply_date")
    val apply_date: String? = null,
    @SerializedName("order_num")
    val order_num: String? = null,
    /**
     * Amount paid, with its currency, as text.
     */
    @SerializedName("money")
    val money: String? = null,
    /**
     * Amount credited, with its currency, as text.
     */
    @SerializedName("to_account_money")
    val to_account_money: String? = null,
    /**
     * 0 under review, 1 credited, 2 refused.
     */
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("status_text")
    val status_text: String? = null
)
