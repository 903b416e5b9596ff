package auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.bean

import com.google.gson.annotations.SerializedName

/**
 * A work order as the chat shows it: the question and its pictures, the queue text, the state
 * ("0" waiting, "1" handled, "2" finished) and the seconds between two polls.
 */
data class OnLineBean(
    @SerializedName("work_id") val work_id: String?,
    @SerializedName("content") val content: String?,
    @SerializedName("queueContent") val queueContent: String?,
    @SerializedName("images") val images: List<String>?,
    @SerializedName("state") val state: String?,
    @SerializedName("loop_time") val loop_time: Int?
) {
    fun onWaiting(): Boolean = state == "0"

    fun isHandling(): Boolean = state == "1"

    fun isHandOver(): Boolean = state == "2"

    /**
     * True while the player can end the service; a finished order can only be resumed.
     */
    fun serviceEndUp(): Boolean = onWaiting() || isHandling()

    /**
     * Seconds between two polls; a missing or non-positive value gives 2.
     */
    fun onLoopTime(): Long = loop_time?.takeIf { it > 0 }?.toLong() ?: 2L

    fun mediaLs(): List<String> = images ?: emptyList()
}
