/*
 * Adds a des field, read from the JSON key "des", to the shared pay list item type. The companion
 * holds string constants that Java code reads as static fields.
 */
package auth.u16gw.com.neck.paying.model

import auth.u16gw.com.base.paying.PayBean

import com.google.gson.annotations.SerializedName

data class AndroidPayBeanListItem(
        @SerializedName("des") val des: String
) : PayBean.NorPayBeanListItem() {
    companion object{
        @JvmField
        val APPS_FLYER_ORDER = "yxpay"

        @JvmField
        val googlePaying = "gopay"

        @JvmField
        val customPay = "custom"

        @JvmField
        val MODEL_PAY_WEB_VIEW = "webview"

        @JvmField
        val MODEL_PAY_BROWSER = "browser"

        @JvmField
        val MODEL_PAY_A_LI_PAY = "alipay"

        @JvmField
        val MODEL_PAY_HEE_PAY = "heepay"

        @JvmField
        val MODEL_PAY_MINI_PROGRAM = "miniprogram"

        @JvmField
        val MODEL_PAY_Z_F_Y_PAY = "zfypay"
    }
}
