package auth.u16gw.com.body.tribute.sub_page.profile

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.annotations.SerializedName

/**
 * One profile entry. Ids "1" to "5" open native pages; any other id opens url, in the app when
 * type is "webview" and in the browser when it is "web".
 */
data class UserProfileFun(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") var description: String,
    @SerializedName("url") val url: String?,
    @SerializedName("type") val type: String?
) {
    /**
     * Round-trips through Gson JSON, so null fields are left out of the map.
     */
    @Suppress("UNCHECKED_CAST")
    fun toMap(): Map<String, Any> {
        return GsonUtils.fromJson(
            GsonUtils.toJson(this),
            Map::class.java
        ) as Map<String, Any>
    }
}
