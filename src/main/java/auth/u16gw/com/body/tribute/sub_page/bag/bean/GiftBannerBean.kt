/*
 * Holds one banner entry that Gson maps from JSON. toMap turns the entry back into a generic map
 * by serializing it to JSON and parsing that JSON again.
 */
package auth.u16gw.com.body.tribute.sub_page.bag.bean

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.annotations.SerializedName

data class GiftBannerBean(
    @SerializedName("id")
    val id: Int,
    @SerializedName("type")
    val type: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("images")
    val images: String,
    @SerializedName("packageName")
    val packageName: String
) {
    /**
     * Gson parses untyped numbers as Double, so id comes back as 3.0 rather than 3.
     */
    @Suppress("UNCHECKED_CAST")
    fun toMap(): Map<String, Any> {
        return GsonUtils.fromJson(
            GsonUtils.toJson(this),
            Map::class.java
        ) as Map<String, Any>
    }

    companion object {
        /**
         * String constants kept for comparison with type.
         */
        const val web: String = "web"
        const val web_view: String = "webview"
        const val app: String = "app"
    }
}
