package auth.u16gw.com.body.tribute.sub_page.charge.bean

import com.google.gson.annotations.SerializedName

/**
 * One cell of the charge grid in /payMain: a quantity item, or with isCus a custom amount that the
 * player types and /payRate prices. Equality is identity, so a selection holds the very cells shown.
 */
class ChargeItem {
    @SerializedName("id")
    private val id: String? = null

    @SerializedName("name")
    val name: String? = null

    /**
     * Price of one unit in the account type's currency. A custom item carries the text of its
     * button here instead.
     */
    @SerializedName("money")
    val money: String? = null

    /**
     * Amount credited for one unit, in the account type's currencyUsd.
     */
    @SerializedName("usdMoney")
    val usdMoney: String? = null

    @SerializedName("isCus")
    val isCus: Boolean = false

    /**
     * Count chosen for a quantity item; 0 while the item is not selected.
     */
    @SerializedName("goods_num")
    var goods_num: Int = 0

    /**
     * Adapter position of the cell when last tapped (header rows included); -1 before any tap.
     */
    @Transient
    var ui_pos: Int = -1

    /**
     * The custom amount typed, in the account type's currency, and what /payRate gave for it:
     * the amount credited and its currency.
     */
    @Transient
    var mCusMoney: String = ""

    @Transient
    var mCusMoneyRate: String = ""

    @Transient
    var mCusMoneyUnit: String = ""

    @Transient
    var parent: ChargeBeanFameAccountType? = null

    fun payId(): String = id ?: ""

    fun goodsNumText(): String = goods_num.toString()

    /**
     * True while no custom amount above zero has been priced.
     */
    fun isCusMoneyZero(): Boolean = (mCusMoney.toBigDecimalOrNull()?.signum() ?: 0) <= 0

    /**
     * The price shown in the cell: the unit price, or for a custom item the amount typed ("" until
     * one is set).
     */
    fun onMoney(): CharSequence {
        val value = if (isCus) {
            if (isCusMoneyZero()) return ""
            mCusMoney
        } else {
            money ?: ""
        }
        return "$value ${parent?.currency ?: ""}".trim()
    }
}
