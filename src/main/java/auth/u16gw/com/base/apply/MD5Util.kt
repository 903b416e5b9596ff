package auth.u16gw.com.base.apply

import java.security.MessageDigest

object MD5Util {
    /**
     * MD5 of the UTF-8 bytes as 32 lower-case hex chars; callers reverse it and cut 16-char keys
     * from it.
     */
    @JvmStatic
    fun toMd5(text: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it.toInt() and 0xff) }
    }
}
