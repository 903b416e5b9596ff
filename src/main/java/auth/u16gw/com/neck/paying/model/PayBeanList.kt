/*
 * Maps the JSON array under key "list" to a list of base pay list items.
 */
package auth.u16gw.com.neck.paying.model

import auth.u16gw.com.base.paying.PayBean

import com.google.gson.annotations.SerializedName

data class PayBeanList(
    @SerializedName("list") val list: List<PayBean.NorPayBeanListItem>
)
