package auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.bean

import com.google.gson.annotations.SerializedName

/**
 * A page of messages. The poll answer also brings readList (chat id to read state) for the ids
 * sent as noreadList, dataTime (seconds to wait before showing new messages) and the order's info.
 */
data class ChatListBeanLs(
    @SerializedName("list") val list: List<ChatListBean>?,
    @SerializedName("readList") val readList: Map<String, String>?,
    @SerializedName("dataTime") val dataTime: Int?,
    @SerializedName("info") val info: OnLineBean?
)
