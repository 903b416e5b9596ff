package auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.bean

import auth.u16gw.com.body.tribute.sub_page.service.sub_page.issue.bean.IssueSearchBean

import com.google.gson.annotations.SerializedName

/**
 * One chat message. send_type is "1" for the player, "2" for the service and "3" for a notice of
 * the system; contenttype is "0" text, "1" image, "2" video (content holds the url) or "3" a list
 * of questions the service suggests (question_list). is_read is "1" once the service has read a
 * message of the player.
 */
data class ChatListBean(
    @SerializedName("chat_id") val chatId: String,
    @SerializedName("send_type") val send_type: String?,
    @SerializedName("contenttype") val contenttype: String?,
    @SerializedName("content") val content: String?,
    @SerializedName("question_list") val question_list: List<IssueSearchBean>?,
    @SerializedName("add_time") val add_time: String?,
    @SerializedName("is_read") var is_read: String?
) {
    fun isUser(): Boolean = send_type == "1"

    fun isRead(): Boolean = is_read == "1"
}
