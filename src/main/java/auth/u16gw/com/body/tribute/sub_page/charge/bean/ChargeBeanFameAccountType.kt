package auth.u16gw.com.body.tribute.sub_page.charge.bean

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * One account type of /payMain: where the player transfers to, its currencies and its money items,
 * with the items the player has chosen and their totals.
 */
class ChargeBeanFameAccountType {
    @SerializedName("transfer_id")
    val transfer_id: String? = null

    @SerializedName("name")
    val name: String? = null

    /**
     * "1" marks the type selected when the page opens.
     */
    @SerializedName("isDefault")
    private val mDefault: String? = null

    @SerializedName("account")
    val account: String = ""

    @SerializedName("receiving")
    val receiving: String? = null

    @SerializedName("remark")
    val remark: String? = null

    /**
     * Currency the player pays in; /payRate prices custom amounts in it.
     */
    @SerializedName("currency")
    val currency: String? = null

    /**
     * Currency of the amounts credited.
     */
    @SerializedName("currencyUsd")
    val currencyUsd: String? = null

    @SerializedName("moneyList")
    val moneyList: List<ChargeItem>? = null

    /**
     * The chosen items in the order chosen. Null until the first item is added; it stays a list,
     * empty when everything is taken out again.
     */
    @Transient
    var chargeItemSelectedList: MutableList<ChargeItem>? = null

    fun isDefault(): String = mDefault ?: ""

    /**
     * Adds the item, or applies its new count. A quantity item is added with at least one unit;
     * a count taken down to 0 takes it out, and below 0 is put back to 0.
     */
    fun addItem(item: ChargeItem?) {
        if (item == null) return
        if (!item.isCus && item.goods_num < 0) {
            item.goods_num = 0
            return
        }
        val list = chargeItemSelectedList ?: mutableListOf<ChargeItem>().also { chargeItemSelectedList = it }
        if (list.contains(item)) {
            if (!item.isCus && item.goods_num == 0) list.remove(item)
            return
        }
        if (!item.isCus && item.goods_num == 0) item.goods_num = 1
        list.add(item)
    }

    fun remove(item: ChargeItem?) {
        chargeItemSelectedList?.remove(item)
    }

    fun containsItem(item: ChargeItem?): Boolean = chargeItemSelectedList?.contains(item) == true

    fun isHaveCus(): Boolean = cusItem() != null

    fun cusItem(): ChargeItem? = chargeItemSelectedList?.firstOrNull { it.isCus }

    /**
     * Total credited: each quantity item's usdMoney times its count, plus the custom amount as
     * /payRate priced it, in the custom amount's currency when there is one.
     */
    fun toAccountNum(): CharSequence {
        var sum = BigDecimal.ZERO
        chargeItemSelectedList?.forEach {
            sum += if (it.isCus) decimal(it.mCusMoneyRate) else decimal(it.usdMoney) * it.goods_num.toBigDecimal()
        }
        val unit = cusItem()?.mCusMoneyUnit?.takeIf { it.isNotEmpty() } ?: currencyUsd ?: ""
        return "${plain(sum)} $unit".trim()
    }

    /**
     * Total to pay, in currency: each quantity item's money times its count, plus the custom
     * amount. A money that is not a number throws NumberFormatException.
     */
    fun toMoney(): CharSequence {
        var sum = BigDecimal.ZERO
        chargeItemSelectedList?.forEach {
            sum += if (it.isCus) decimal(it.mCusMoney) else BigDecimal(it.money ?: "") * it.goods_num.toBigDecimal()
        }
        return "${plain(sum)} ${currency ?: ""}".trim()
    }

    private fun decimal(value: String?): BigDecimal = value?.toBigDecimalOrNull() ?: BigDecimal.ZERO

    private fun plain(value: BigDecimal): String = value.stripTrailingZeros().toPlainString()
}
