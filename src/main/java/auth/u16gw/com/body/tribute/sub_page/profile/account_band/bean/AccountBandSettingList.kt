/*
 * Gson-mapped entry with an id, a name and three login-related string fields, plus string
 * constants in its companion object.
 */
package auth.u16gw.com.body.tribute.sub_page.profile.account_band.bean

import com.google.gson.annotations.SerializedName

data class AccountBandSettingList(
    @SerializedName("id") val id: String,
    @SerializedName("noLogin") val noLogin: String,
    @SerializedName("logined") val logIn: String,
    @SerializedName("islogin") val isLogin: String,
    @SerializedName("name") val name: String,
) {
    /**
     * Constants are plain strings; onBandOver and FaceBook both hold "1".
     */
    companion object {
        const val onBandOver = "1"
        const val Line = "2"
        const val Google = "3"
        const val Mobile = "4"
        const val Twitter = "5"
        const val FaceBook = "1"
    }
}
