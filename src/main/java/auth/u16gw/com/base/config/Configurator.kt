/*
 * Holds app-wide settings in a map inside a singleton that is created on first access. Callers
 * chain the public with* setters and then call configure(). configure() fills in the game id, the
 * game key and the encrypted base URL from AppInfo where they are unset, then decrypts the base
 * URL once. Getters read the map and fall back to AppInfo values, fixed defaults or fresh
 * decryption when an entry is missing. Interceptors build up in one shared list, while the
 * first-launch flag is kept in JPlayPreference.
 */
package auth.u16gw.com.base.config

import android.content.Context
import android.util.ArrayMap
import android.webkit.URLUtil

import auth.u16gw.com.base.apply.ApiCrypter
import auth.u16gw.com.base.apply.AppInfo
import auth.u16gw.com.base.apply.GameConfigBean
import auth.u16gw.com.base.apply.GameConfigHolder
import auth.u16gw.com.base.apply.JPlayPreference
import auth.u16gw.com.base.apply.MD5Util
import auth.u16gw.com.base.apply.MenuButtonReadStatusWrapper
import auth.u16gw.com.base.bean.ApiEntity
import auth.u16gw.com.base.global.SevenWAppGlobals
import auth.u16gw.com.base.net_work.cookie.JsCookieStore

import com.blankj.utilcode.util.AppUtils

import java.io.File
import java.util.Locale

import kotlin.jvm.JvmStatic

import okhttp3.CookieJar
import okhttp3.Interceptor

class Configurator private constructor(){
    /**
     * Keys are ConfigKeys entries and values have mixed types, so every read goes through
     * getConfiguration and is cast at the call site.
     */
    private val mConfigs: ArrayMap<Any, Any> = ArrayMap()
    /**
     * The same list object is stored under ApiInterceptor, so every addition shows up in the
     * stored value.
     */
    private val apiInterceptors = ArrayList<Interceptor>()

    private object Holder {
        val instance = Configurator()
    }

    private fun checkConfiguration() {
        // A missing or non-Boolean ready flag counts as not ready.
        val ready: Boolean = mConfigs[ConfigKeys.CONFIG_READY] as? Boolean ?: false
        if (!ready) throw RuntimeException("Configuration is not ready,call configure")
    }


    private fun withGameId(gameId: String?): Configurator {
        mConfigs[ConfigKeys.GameId] = gameId
        return this
    }

    private fun withGameKey(gameKey: String?): Configurator {
        mConfigs[ConfigKeys.GameKey] = gameKey
        return this
    }

    fun withInitReFreshToken(mInitReFreshToken:Boolean): Configurator {
        mConfigs[ConfigKeys.InitReFreshToken] = mInitReFreshToken
        return this
    }

    fun withReFreshTokenOver(mReFreshTokenOver:Boolean): Configurator {
        mConfigs[ConfigKeys.ReFreshTokenOver] = mReFreshTokenOver
        return this
    }

    private fun withGameBaseUrlCrypt(gameBaseUrl: String?): Configurator {
        mConfigs[ConfigKeys.GameBaseUrlCrypt] = gameBaseUrl
        return this
    }
    private fun withGameBaseUrl(mBaseUrl:String?):Configurator{
        mConfigs[ConfigKeys.GameBaseUrl] = mBaseUrl
        return this
    }

    fun withGameApiUrl(mGameApiUrl:ApiEntity?):Configurator{
        mConfigs[ConfigKeys.GameApiUrl] = mGameApiUrl
        return this
    }

    fun withGameBackground(mGameBackground:GameConfigBean?):Configurator{
        // The bean is written both to GameConfigHolder and to the map, so both sources return the
        // same object.
        GameConfigHolder.getInstance().config = mGameBackground
        mConfigs[ConfigKeys.GameBackground] = mGameBackground
        return this
    }

    fun withGameMsgRead(mWrapper:MenuButtonReadStatusWrapper?):Configurator{
        mConfigs[ConfigKeys.GameMsgRead] = mWrapper
        return this
    }

    fun withInterceptor(interceptor:Interceptor):Configurator{
        apiInterceptors.add(interceptor)
        mConfigs[ConfigKeys.ApiInterceptor] = apiInterceptors
        return this
    }

    fun withInterceptors(vararg interceptors:Interceptor):Configurator{
        for (interceptor in interceptors){
            apiInterceptors.add(interceptor)
        }
        mConfigs[ConfigKeys.ApiInterceptor] = apiInterceptors
        return this
    }

    /**
     * Defaults are applied only once; later calls do nothing, so values changed after this point
     * are not decrypted again.
     */
    fun configure() {
        if (!isReady()) {
            onDefaultConfigure()
            mConfigs[ConfigKeys.CONFIG_READY] = true
        }
    }

    fun isReady(): Boolean {
        return (mConfigs[ConfigKeys.CONFIG_READY] as? Boolean ?: false)
    }

    private fun onDefaultConfigure() {
        // An entry already in the map wins over the AppInfo value; each result is stored as a
        // String.
        withGameId((mConfigs[ConfigKeys.GameId] ?: AppInfo.gameId(SevenWAppGlobals.getContext())).toString())
        withGameKey((mConfigs[ConfigKeys.GameKey] ?: AppInfo.gameKey(SevenWAppGlobals.getContext())).toString())
        val urlCrypt = mConfigs[ConfigKeys.GameBaseUrlCrypt] ?: AppInfo.baseUrlCrypt(SevenWAppGlobals.getContext())
        withGameBaseUrlCrypt(urlCrypt.toString())
        // This must run after the id and key are stored, because getBaseUrl(String) reads them
        // through the gameId and gameKey properties.
        withGameBaseUrl(getBaseUrl(urlCrypt.toString()))
    }

    private fun getBaseUrl(urlCrypt:String):String{
        val gameId = this.gameId
        // The first decrypt argument is the id's digest reversed, and the second is 16 characters
        // taken from the reversed key digest. If the digest is 32 characters long, substring(12,
        // 28) yields 16 of them; a digest shorter than 28 characters would throw.
        val md5 = StringBuilder(MD5Util.toMd5(gameId)).reverse().toString()
        val gameKey = this.gameKey
        val key = StringBuilder(MD5Util.toMd5(gameKey)).reverse().substring(12, 28)
        return ApiCrypter.decrypt(urlCrypt, md5, key)
    }

    /**
     * T is erased, so the cast is unchecked here. A type mismatch surfaces as a ClassCastException
     * where the caller uses the value.
     */
    private fun <T> getConfiguration(key: Any): T? {
        return if (mConfigs[key] == null)
            null
        else
            mConfigs[key] as? T
    }

    fun getGameBackground():GameConfigBean?{
        return getConfiguration(ConfigKeys.GameBackground)
    }

    fun getLocale(): Locale {
        return getConfiguration(ConfigKeys.GameLocal) ?: Locale.getDefault()
    }

    fun getGameReadStatus():MenuButtonReadStatusWrapper?{
        return getConfiguration(ConfigKeys.GameMsgRead)
    }

    fun getBaseUrl():String{
        val baseUrl : String? = getConfiguration(ConfigKeys.GameBaseUrl)
        // Before configure() runs, each call decrypts the AppInfo value again without storing the
        // result.
        return if (baseUrl == null) onBaseUrl() else baseUrl
    }

    fun getInitReFreshToken():Boolean{
        return getConfiguration(ConfigKeys.InitReFreshToken) ?: false
    }

    fun getReFreshTokenOver():Boolean{
        return getConfiguration(ConfigKeys.ReFreshTokenOver) ?: false
    }

    private fun onBaseUrl():String{
        val urlCrypt = AppInfo.baseUrlCrypt(SevenWAppGlobals.getContext())
        return getBaseUrl(urlCrypt)
    }

    fun getGameApiUrl(): ApiEntity? {
        return getConfiguration(ConfigKeys.GameApiUrl)
    }

    /**
     * Absolute http or https URLs pass through unchanged. A relative path is appended to the api
     * entity's url, for example "A/" plus "login" gives "A/login".
     */
    fun urlWrapper(url: String?): String {
        val apiUrl =  getGameApiUrl()
        if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)){
            return url ?: ""
        }
        if (apiUrl != null){
            return apiUrl.url + url
        }
         return url.toString()
    }
    //获取拦截器
    fun getInterceptors(): List<Interceptor>{
        // With no interceptors added, this returns an empty list.
        return getConfiguration(ConfigKeys.ApiInterceptor)?: emptyList()
    }

    //获取游戏key
    val gameKey: String get() {
        return getConfiguration(ConfigKeys.GameKey)?:AppInfo.gameKey(SevenWAppGlobals.getContext())
    }

    //获取游戏ID
    val gameId: String get() {
        return getConfiguration(ConfigKeys.GameId)?:AppInfo.gameId(SevenWAppGlobals.getContext())
    }
    //获取加密的基础地址
    fun getBaseUrlCrypt(): String {
        return getConfiguration(ConfigKeys.GameBaseUrlCrypt)?:AppInfo.baseUrlCrypt(SevenWAppGlobals.getContext())
    }

    fun getCheckBoxAppInstalled(context: Context):Boolean{
        return AppUtils.isAppInstalled(AppInfo.boxPackageName(context))
    }

    //cookie
    fun cookieJar():CookieJar{
        // With no COOKIEJAR entry, each call builds a new store under the external cache
        // directory.
        return getConfiguration(ConfigKeys.COOKIEJAR)?:
        JsCookieStore(File(SevenWAppGlobals.getContext().externalCacheDir,"SevenW"))
    }

    fun isFirstLaunched():Boolean{
        // This returns true until the flag has been stored.
        return JPlayPreference.getInstance().getAppFlag("isFirstLaunched",true)
    }

    fun firstLaunched(isFirstLaunched:Boolean){
        JPlayPreference.getInstance().setAppFlag("isFirstLaunched",isFirstLaunched)
    }


    companion object {
        /**
         * Lets Java callers call getInstance() as a static method.
         */
        @JvmStatic
        fun getInstance(): Configurator {
            return Holder.instance
        }
        /**
         * Java sees this getter as instance() instead of getInstance(), which avoids a clash with
         * the method above.
         */
        @get:JvmName("instance")
        val instance: Configurator get() = Holder.instance
    }

}
