package auth.u16gw.com.base.bean

import com.google.gson.annotations.SerializedName

/**
 * The /api reply: url prefixes every later call and page; protocol is the first-launch agreement text.
 */
data class ApiEntity(
    @SerializedName("url") val url: String? = null,
    @SerializedName("protocol") val protocol: String? = null,
)
