/*
 * Describes a payment option: the base reports an empty payTypeName, while the list item, filled
 * from JSON by Gson through its serialized names, reports its payType; the companion holds the
 * "gopay" type constant.
 */
package auth.u16gw.com.base.paying

import com.google.gson.annotations.SerializedName

open class PayBean {
    open val payTypeName:String get() = ""
    open class NorPayBeanListItem(
        @SerializedName("payImg")
        open val payImg: String = "",
        @SerializedName("payName")
        open val payName: String = "",
        @SerializedName("payType")
        open val payType: String = "",
        @SerializedName("payIsHalf")
        open val payIsHalf: String = "",
    ):PayBean(){
        override val payTypeName:String get() = payType
    }
companion object {
    const val googlePaying = "gopay"
}
}
