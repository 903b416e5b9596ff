/*
 * Runs TikTok login through a lazily created shared instance. logIn stores the caller's callback
 * and starts authorization through the SDK, and the redirect screen later calls accessTokens to
 * trade the returned code for tokens over HTTP. The PKCE verifier is made once per process and
 * sent in both requests. Token results reach the main thread through a second callback. clear must
 * run after each flow, since onAuthorize does nothing while an AuthApi is held.
 */
package auth.u16gw.com.neck.third_log_in

import android.app.Activity
import android.content.Context

import androidx.arch.core.executor.ArchTaskExecutor

import auth.u16gw.com.R
import auth.u16gw.com.base.apply.otherlogin.LoginData
import auth.u16gw.com.base.global.SevenWAppGlobals

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonParser
import com.tiktok.open.sdk.auth.AuthApi
import com.tiktok.open.sdk.auth.AuthRequest
import com.tiktok.open.sdk.auth.utils.PKCEUtils

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class TiktokManager private constructor() {

    /**
     * Non-null from the start of authorization until clear; it doubles as the in-flight flag
     * checked by onAuthorize.
     */
    private var mAuthApi: AuthApi? = null
    /**
     * Set by logIn, read by the callback screen, and dropped by restCallBack.
     */
    private var mCallBack: TiktokLoginCallBack? = null

    fun getAuthApi(): AuthApi?{
        return mAuthApi;
    }

    interface TiktokLoginCallBack {
        fun onAccessToken(loginData: LoginData)
    }

    interface TiktokAccessTokensCallBack {
        fun onAccessToken(response: TiktokAccessTokenResponse)
        fun onAccessTokenFailed(mMsg: String)
    }

    fun getCallBack(): TiktokLoginCallBack? {
        return mCallBack
    }

    /**
     * The callback is replaced even when onAuthorize returns early, so a repeated call while a
     * flow is pending reroutes its result to the newest caller.
     */
    fun logIn(activity: Activity, mCallBack: TiktokLoginCallBack?) {
        this.mCallBack = mCallBack

        this.onAuthorize(activity)
    }

    private fun onAuthorize(mContext: Activity) {

        // Blocks a second authorization while one is in flight; the AuthApi keeps the Activity it
        // was built with until clear.
        if (mAuthApi != null) return

        mAuthApi = AuthApi(mContext)
        val request: AuthRequest = AuthRequest(
            tiktokClientKey(),
            SCOPE,
            redirectUri(),
            KEY_CODE_VERIFIER
        )
        mAuthApi?.authorize(request, AuthApi.AuthMethod.TikTokApp)
    }

    private fun tiktokClientKey(): String {
        return SevenWAppGlobals.getContext().getString(R.string.tiktok_client_key)
    }
    private fun tiktokClientSecret(): String {
        return SevenWAppGlobals.getContext().getString(R.string.tiktok_client_secret)
    }

    fun getUserBasicInfo(authCode: String, grantedPermissions: String) {

    }

    /**
     * Posts the authorization_code grant as a form with the same redirect URI and verifier as the
     * authorize request; the answer returns asynchronously on OkHttp's thread and is handed to the
     * handlers below.
     */
    fun accessTokens(
        mContext: Context, authCode: String,
        mAccessTokensCallBack: TiktokAccessTokensCallBack
    ) {
        val client: OkHttpClient = OkHttpClient.Builder().build()

        val requestBody: RequestBody = FormBody.Builder()
            .add("client_key", tiktokClientKey())
            .add("client_secret", tiktokClientSecret())
            .add("code", authCode)
            .add("grant_type", "authorization_code")
            .add("redirect_uri", redirectUri())
            .add("code_verifier", KEY_CODE_VERIFIER)
            .build()

        val request: Request = Request.Builder()
            .url(SevenWAppGlobals.getContext().getString(R.string.tiktok_token_url))
            .post(requestBody)
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                onHandleFailure(e, mAccessTokensCallBack)
            }

            override fun onResponse(call: Call, response: Response) {
                onHandleResponse(call, response, mAccessTokensCallBack)
            }
        })
    }

    private fun onHandleResponse(
        call: Call, response: Response,
        mAccessTokensCallBack: TiktokAccessTokensCallBack
    ) {
        // The body is read on OkHttp's thread, not the main thread, and the response is closed.
        val str = try {
            // use closes the response even if reading throws; an unsuccessful status or a read
            // error leaves str null.
            response.use { if (it.isSuccessful) it.body?.string() else null }
        } catch (e: IOException) {
            null
        }

        ArchTaskExecutor.getInstance().executeOnMainThread(Runnable {

            // isSuccessful only reads the status code, which is still available after the body was
            // closed above.
            if (response.isSuccessful) {
                try {
                    val jsonElement = JsonParser().parse(str)
                    if (jsonElement.isJsonObject) {
                        val asJsonObject = jsonElement.asJsonObject
                        // A successful HTTP status can still carry an error object; if
                        // error_description or log_id is missing, asString throws on null and the
                        // catch reports the parse failure message instead.
                        if (asJsonObject.get("error") != null) {
                            val message = asJsonObject.get("error_description").asString
                            val logId = asJsonObject.get("log_id").asString
                            LogUtils.dTag(TAG, logId)
                            mAccessTokensCallBack.onAccessTokenFailed(message)
                        } else {
                            val json: TiktokAccessTokenResponse = GsonUtils.fromJson<TiktokAccessTokenResponse>(
                                str,
                                TiktokAccessTokenResponse::class.java
                            )
                            mAccessTokensCallBack.onAccessToken(json)
                        }
                    } else {
                        mAccessTokensCallBack.onAccessTokenFailed("解析数据失败")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    mAccessTokensCallBack.onAccessTokenFailed("解析数据失败")
                }
            } else {
                mAccessTokensCallBack.onAccessTokenFailed("请求失败")
            }
        })
    }

    /**
     * Network errors such as timeouts arrive here; a null message is sent as an empty string.
     */
    private fun onHandleFailure(
        e: IOException,
        mAccessTokensCallBack: TiktokAccessTokensCallBack
    ) {
        ArchTaskExecutor.getInstance().executeOnMainThread(Runnable {
            val message = e.message
            mAccessTokensCallBack.onAccessTokenFailed(message ?: "")
        })
    }

    fun clear() {
        mAuthApi = null
    }

    fun redirectUri(): String {
        return "game7wtv://com.xmqyv2.gh/callback/"
    }

    /**
     * Drops the stored login callback; a token exchange finishing afterwards reaches no one.
     */
    fun restCallBack() {
        this.mCallBack = null
    }

    companion object {

        /**user.info.basic 授权以访问用户的公开信息（默认）*/
        private const val SCOPE = "user.info.basic"

        private const val url_revoke = "https://open-api.tiktok.com/oauth/revoke/"

        private const val TAG = "TiktokManager"

        /**
         *  PKCE code verifier，授权请求与换取 token 时共用
         */
        private val KEY_CODE_VERIFIER: String = PKCEUtils.generateCodeVerifier()

        private var mTiktokManager: TiktokManager? = null

        fun getInstance(): TiktokManager {
            if (mTiktokManager == null) {
                mTiktokManager = TiktokManager()
            }
            return mTiktokManager!!
        }

        val instance: TiktokManager @JvmName("instance") get() = getInstance()
    }

    fun logOut() {

    }

}
