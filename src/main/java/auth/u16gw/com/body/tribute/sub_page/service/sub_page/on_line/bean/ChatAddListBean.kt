package auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.bean

import com.google.gson.annotations.SerializedName

/**
 * The "/serviceWorkOrderChatAdd" answer: the message just sent, as the server stored it.
 */
data class ChatAddListBean(
    @SerializedName("list") val list: List<ChatListBean>?
)
