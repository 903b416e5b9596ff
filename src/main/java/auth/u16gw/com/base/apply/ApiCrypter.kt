package auth.u16gw.com.base.apply

import android.util.Base64

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/CBC/PKCS5Padding with the callers' key text (32 chars, so AES-256) and IV text (16 chars) as
 * their ASCII bytes; the cipher text travels as Base64.
 */
object ApiCrypter {
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    @JvmStatic
    fun encrypt(data: String, key: String, iv: String): String {
        val cipher = cipher(Cipher.ENCRYPT_MODE, key, iv)
        return Base64.encodeToString(cipher.doFinal(data.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    /**
     * A null or empty text, or one these keys cannot open, gives "": callers treat an empty
     * result as "not available" (LogInUser decrypts again on the next read).
     */
    @JvmStatic
    fun decrypt(data: String?, key: String, iv: String): String {
        if (data.isNullOrEmpty()) return ""
        return try {
            val cipher = cipher(Cipher.DECRYPT_MODE, key, iv)
            String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    private fun cipher(mode: Int, key: String, iv: String): Cipher {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(mode, SecretKeySpec(key.toByteArray(Charsets.US_ASCII), "AES"),
            IvParameterSpec(iv.toByteArray(Charsets.US_ASCII)))
        return cipher
    }
}
