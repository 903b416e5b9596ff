package auth.u16gw.com.body.tribute.sub_page.charge.bean

import com.google.gson.annotations.SerializedName

/**
 * One page of /transferPayList: the player's transfer orders and the text of the apply button.
 */
data class StoreExChangeBeanWrapper(
    @SerializedName("list")
    val list: MutableList<StoreExChangeBean>? = null,
    @SerializedName("submitName")
    val submitName: String? = null
)
