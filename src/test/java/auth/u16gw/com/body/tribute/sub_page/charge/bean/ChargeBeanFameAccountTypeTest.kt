package auth.u16gw.com.body.tribute.sub_page.charge.bean

import com.google.gson.Gson

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class ChargeBeanFameAccountTypeTest {

    @Test
    fun totalsCountQuantitiesAndTheCustomAmountAsPriced() {
        val type = Gson().fromJson(
            """{"transfer_id":"7","currency":"CNY","currencyUsd":"USD","moneyList":[
                {"id":"11","name":"60钻石","money":"6","usdMoney":"1"},
                {"id":"12","name":"300钻石","money":"30","usdMoney":"5"},
                {"id":"13","money":"自定义","isCus":true}]}""",
            ChargeBeanFameAccountType::class.java
        )
        val (small, big, cus) = type.moneyList!!
        // A tap adds one unit; + raises the count; a second item adds its own.
        type.addItem(small)
        small.goods_num = 3
        type.addItem(small)
        type.addItem(big)
        assertEquals("48 CNY", type.toMoney().toString())
        assertEquals("8 USD", type.toAccountNum().toString())

        // A custom amount as /payRate priced it.
        cus.mCusMoney = "12.5"
        cus.mCusMoneyRate = "1.75"
        cus.mCusMoneyUnit = "USD"
        type.addItem(cus)
        assertEquals("60.5 CNY", type.toMoney().toString())
        assertEquals("9.75 USD", type.toAccountNum().toString())

        // - down to 0 takes the item out again.
        big.goods_num = 0
        type.addItem(big)
        assertFalse(type.containsItem(big))
        assertEquals("30.5 CNY", type.toMoney().toString())
    }
}
