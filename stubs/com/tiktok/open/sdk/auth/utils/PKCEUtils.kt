// Stands in for TikTok's OpenSDK sign-in (com.tiktok.open.sdk:tiktok-open-sdk-auth), which is not
// served: the PKCE helper TiktokManager calls.
package com.tiktok.open.sdk.auth.utils

import java.security.SecureRandom

object PKCEUtils {

    private const val CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-._~"

    /**
     * A fresh PKCE code verifier: 64 characters from the unreserved URL set.
     */
    fun generateCodeVerifier(): String {
        val random = SecureRandom()
        return String(CharArray(64) { CHARS[random.nextInt(CHARS.length)] })
    }
}
