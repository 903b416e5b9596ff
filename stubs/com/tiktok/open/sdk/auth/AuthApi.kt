// Stands in for TikTok's OpenSDK sign-in (com.tiktok.open.sdk:tiktok-open-sdk-auth), which is not
// served, and for the TikTok app behind it. Only what TiktokManager and TiktokCallbackActivity call.
package com.tiktok.open.sdk.auth

import android.app.Activity
import android.content.Intent
import android.net.Uri

import java.util.UUID

/**
 * authorize plays the TikTok app: the player agrees at once, and the app opens the request's
 * redirect address with an auth code and the granted scopes, which reaches the activity that
 * declares that address (TiktokCallbackActivity).
 */
class AuthApi(private val activity: Activity) {

    enum class AuthMethod { TikTokApp }

    fun authorize(request: AuthRequest, authMethod: AuthMethod): Boolean {
        val redirect = Uri.parse(request.redirectUri).buildUpon()
            .appendQueryParameter("code", "tiktok-code-" + UUID.randomUUID())
            .appendQueryParameter("scopes", request.scope)
            .build()
        activity.startActivity(Intent(Intent.ACTION_VIEW, redirect).setPackage(activity.packageName))
        return true
    }

    /**
     * Reads the redirect the app opened; null when the intent is not that redirect. A refusal
     * carries error and error_description in place of the code.
     */
    fun getAuthResponseFromIntent(intent: Intent, redirectUrl: String): AuthResponse? {
        val uri = intent.data ?: return null
        if (!uri.toString().startsWith(redirectUrl)) return null
        val error = uri.getQueryParameter("error")
        return AuthResponse(
            authCode = uri.getQueryParameter("code") ?: "",
            grantedPermissions = uri.getQueryParameter("scopes") ?: "",
            errorCode = if (error == null) 0 else -1,
            errorMsg = null,
            authError = error,
            authErrorDescription = uri.getQueryParameter("error_description"),
        )
    }
}
