/*
 * Charge details mapped by Gson from JSON keys with the same names as the fields; all fields are
 * optional and have defaults.
 */
package auth.u16gw.com.body.tribute.sub_page.charge.bean

import com.google.gson.annotations.SerializedName

data class ChargeBeanFame(
    @SerializedName("payDescriptionTitle")
    val payDescriptionTitle: String? = null,
    @SerializedName("payDescription")
    val payDescription: String? = null,
    @SerializedName("accountTypeListIndexOfSelected")
    var accountTypeListIndexOfSelected: Int = -1,
    @SerializedName("accountTypeList")
    val accountTypeList: List<ChargeBeanFameAccountType>? = null
)
