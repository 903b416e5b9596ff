package auth.u16gw.com.body.tribute.sub_page.profile

import com.google.gson.annotations.SerializedName

/**
 * The "/userMainCenter" answer: the header's images, wallet, nick and unread count, and the
 * entries listed below the header.
 */
data class UserProfileBean(
    @SerializedName("userAvatarImages") val userAvatarImages: String?,
    @SerializedName("backgroundImages") val backgroundImages: String?,
    @SerializedName("systemMessageImages") val systemMessageImages: String?,
    @SerializedName("messageNum") val messageNum: Int?,
    @SerializedName("money") val money: String?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("nick") val nick: String?,
    @SerializedName("uid") val uid: String?,
    @SerializedName("list") val list: List<UserProfileFun>?
)
