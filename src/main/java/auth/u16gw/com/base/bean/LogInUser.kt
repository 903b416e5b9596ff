/*
 * Holds a logged-in account that Gson fills from the server's JSON keys, plus a locally kept login
 * time, login type and decrypted token. Identity is the userid alone: equals, hashCode, toString
 * and distinct all compare by it. So order returns one entry per userid, newest login first.
 * refreshToken decrypts tk and caches the result in mTokenPri, and getToken reads that cache.
 */
package auth.u16gw.com.base.bean

import auth.u16gw.com.base.apply.ApiCrypter
import auth.u16gw.com.base.apply.MD5Util
import auth.u16gw.com.base.config.Configurator
import com.blankj.utilcode.util.DeviceUtils
import com.google.gson.annotations.SerializedName
import java.util.Objects

data class LogInUser(
    @SerializedName("token") val tk: String? = null,
    @SerializedName("uid") val userid: String? = null,
    @SerializedName("nick") val user: String? = null,
    @SerializedName("notice") val notice: String? = null,
    @SerializedName("tips") val tips: String? = null,
    @SerializedName("vip") val vipIndex: Int = 0,
    @SerializedName("yz") val mYz: Int = 0,
    @SerializedName("yztime") val yzTime: String? = null,
    @SerializedName("edition") val edition: String? = null,
    @SerializedName("version") val version: Int = 0,
    @SerializedName("force") val force: Int = 0,
    @SerializedName("download") val download: String? = null,
    @SerializedName("auth") val auth: Int = 0,
    @SerializedName("openpay") val openPay: Int = 0,
    @SerializedName("info") var infoConfig: InfoConfig? = null,
    @SerializedName("lastLogInTime") var lastLogInTime: Long = 0,
    @SerializedName("mLogInType") var mLogInType: String = "",
    @SerializedName("mTokenPri") private var mTokenPri: String = "",
) {

    companion object {
        @JvmStatic
        fun distinct(ls: List<LogInUser>): MutableList<LogInUser> {
            // Keyed by toString, which is the userid. add returns false on a repeat, so only the
            // first occurrence is kept: [A(t=5), B, A(t=9)] gives [A(t=5), B] before order sorts.
            val mSetIds = HashSet<String>()
            val mNewLs = mutableListOf<LogInUser>()
            for (l: LogInUser in ls) {
                if (mSetIds.add(l.toString())) {
                    mNewLs.add(l)
                }
            }
            return mNewLs
        }

        @JvmStatic
        fun order(ls: List<LogInUser>): List<LogInUser> =
            distinct(ls).sortedByDescending { it.lastLogInTime }
    }

    fun getToken(): String {
        // An empty cache triggers decryption, so if decryption itself yields an empty string,
        // every call decrypts again.
        if (mTokenPri.isNotEmpty()) return mTokenPri
        refreshToken()
        return mTokenPri
    }

    override fun equals(other: Any?): Boolean {
        if (other is LogInUser) {
            // Two users with a null userid both render as "null" and so count as equal.
            return toString() == other.toString()
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(userid)
    }

    override fun toString(): String = "${userid}"

    // Decrypts tk with keys derived from the game id, device id and game key.
    fun refreshToken() {
        val mK = MD5Util.toMd5(Configurator.getInstance().gameId +
                DeviceUtils.getUniqueDeviceId()).reversed()
        // Characters 12 until 28 of the reversed digest give a 16-character key.
        val key = MD5Util.toMd5(Configurator.getInstance().gameKey).reversed().substring(12, 28)
        mTokenPri = ApiCrypter.decrypt(tk, mK, key)
    }
}
