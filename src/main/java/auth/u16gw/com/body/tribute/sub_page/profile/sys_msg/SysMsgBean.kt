/*
 * Holds one system message as parsed by Gson, with each field mapped from the same-named JSON key.
 */
package auth.u16gw.com.body.tribute.sub_page.profile.sys_msg

import com.google.gson.annotations.SerializedName

data class SysMsgBean(
    @SerializedName("title")
    val title: String,
    @SerializedName("avatarImages")
    val avatarImages: String,
    @SerializedName("date")
    val date: String,
    @SerializedName("content")
    val content: String
)
