package auth.u16gw.com.body.tribute.sub_page.service.sub_page.my_issue_history.bean

import com.google.gson.annotations.SerializedName

/**
 * One work order of the list. unread is "1" while the order has service replies the player has
 * not read.
 */
data class MyHistoryBean(
    @SerializedName("work_id") val work_id: String?,
    @SerializedName("order_num") val order_num: String?,
    @SerializedName("add_time") val add_time: String?,
    @SerializedName("content") val content: String?,
    @SerializedName("state_name") val state_name: String?,
    @SerializedName("unread") val unread: String?
)
