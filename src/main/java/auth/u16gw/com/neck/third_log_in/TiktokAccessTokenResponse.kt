/*
 * Holds the token endpoint's JSON reply, filled by Gson through each serialized name; open_id
 * lands in openid, and both expiry counts are Long.
 */
package auth.u16gw.com.neck.third_log_in

import com.google.gson.annotations.SerializedName

data class TiktokAccessTokenResponse(
    @SerializedName("open_id")  val openid: String,
    @SerializedName("scope")  val scope: String,
    @SerializedName("access_token")  val accessToken: String,
    @SerializedName("expires_in")  val expiresIn: Long,
    @SerializedName("refresh_token")  val refreshToken: String,
    @SerializedName("refresh_expires_in")  val refreshExpiresIn: Long,
    @SerializedName("token_type")  val tokenType: String
)
