// Stands in for TikTok's OpenSDK sign-in (com.tiktok.open.sdk:tiktok-open-sdk-auth), which is not
// served: what AuthApi.getAuthResponseFromIntent reads from the app's redirect.
package com.tiktok.open.sdk.auth

/**
 * authCode is empty when the player refused; errorCode is then not 0.
 */
class AuthResponse(
    val authCode: String,
    val grantedPermissions: String,
    val errorCode: Int,
    val errorMsg: String?,
    val authError: String?,
    val authErrorDescription: String?,
)
