package auth.u16gw.com.body.tribute.sub_page.service

import com.google.gson.annotations.SerializedName

/**
 * One entry of the service home. id "1" opens the work orders, "2" the FAQ, "3" copies
 * description and offers LINE, "4" copies it, "5" copies it and offers WeChat. A non-empty message
 * marks the entry as unread.
 */
data class GiftFloatServiceItemList(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String,
    @SerializedName("images") val images: String,
    @SerializedName("message") var message: String?
) {
    val isOnMessage: Boolean
        get() = !message.isNullOrEmpty()
}
