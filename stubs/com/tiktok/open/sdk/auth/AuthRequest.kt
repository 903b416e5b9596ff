// Stands in for TikTok's OpenSDK sign-in (com.tiktok.open.sdk:tiktok-open-sdk-auth), which is not
// served: the request TiktokManager builds for AuthApi.authorize.
package com.tiktok.open.sdk.auth

/**
 * scope is the comma-separated permissions asked for; codeVerifier is the PKCE secret that the
 * token exchange sends again.
 */
class AuthRequest(
    val clientKey: String,
    val scope: String,
    val redirectUri: String,
    val codeVerifier: String,
)
