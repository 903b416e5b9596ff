package auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.bean

import com.google.gson.annotations.SerializedName

/**
 * The "/serviceWorkOrderChatInfo" answer.
 */
data class OnLineBeanInfo(
    @SerializedName("info") val info: OnLineBean?
)
