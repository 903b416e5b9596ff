/*
 * Gson wrapper that holds the parsed "info" object.
 */
package auth.u16gw.com.body.tribute.sub_page.charge.bean

import com.google.gson.annotations.SerializedName

data class ChargeBean(
    @SerializedName("info")
    val info: ChargeBeanFame
)
