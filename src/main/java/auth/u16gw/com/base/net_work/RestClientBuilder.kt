/*
 * Collects request settings through chained setters, then turns them into a RestClient whose URL
 * goes through Configurator.urlWrapper. Parameters from params() are merged with device, app, user
 * and role fields in paramsEncrypt. That method signs them and encrypts them into three keyed
 * values. build(), paramsJson() and webUrl() each call paramsEncrypt afresh, so each gets a new
 * random order, timestamp and set of key names. Setters only store values, so their order does not
 * matter, except that params() must come before whichever of those three methods reads PARAMS.
 */
package auth.u16gw.com.base.net_work

import android.content.Context
import android.util.Base64
import android.util.Log

import auth.u16gw.com.base.apply.ApiCrypter
import auth.u16gw.com.base.apply.AppInfo
import auth.u16gw.com.base.apply.DeviceUtil
import auth.u16gw.com.base.apply.MD5Util
import auth.u16gw.com.base.bean.UserInfo
import auth.u16gw.com.base.config.Configurator
import auth.u16gw.com.base.global.SevenWAppGlobals
import auth.u16gw.com.base.net_work.bean.DataConvert
import auth.u16gw.com.base.net_work.callback.ICancel
import auth.u16gw.com.base.net_work.callback.IError
import auth.u16gw.com.base.net_work.callback.IFailure
import auth.u16gw.com.base.net_work.callback.IRequest
import auth.u16gw.com.base.net_work.callback.ISuccess
import auth.u16gw.com.base.net_work.callback.ISuccessJsonRaw

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.PhoneUtils
import com.google.gson.Gson

import java.io.File
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.TreeMap

import okhttp3.RequestBody

class RestClientBuilder<T>(private val mConvert: DataConvert<T>) {

    /**
     * Caller-supplied parameters. Later puts overwrite earlier ones with the same key, and
     * paramsEncrypt may add "onlyident" here, which then stays for later calls.
     */
    private val PARAMS = HashMap<String, Any?>()
    private var mFile:File? = null
    private var mDownloadDir:String? = null
    private var mExtension:String? = null
    private var mName:String? = null
    private var dataAuth = true
    private var mUrl:String? = null
    private var mIRequest: IRequest? = null
    private var mISuccess: ISuccess<in T>? = null
    private var mSuccessJsonRaw: ISuccessJsonRaw? = null
    private var mIFailure: IFailure? = null
    private var mIError: IError? = null
    private var mICancel: ICancel? = null
    private var mBody: RequestBody? = null
    private var mFiles:MutableList<File> = mutableListOf()
    private var mLoader:Context? = null
    private val gson = Gson()

    fun url(url:Int):RestClientBuilder<T>{
        // Resolves a string resource id through the global application context, so that context
        // must be available when this runs.
        this.mUrl = SevenWAppGlobals.getContext().resources.getString(url)
        return this
    }

    fun url(url:String?):RestClientBuilder<T>{
        this.mUrl = url
        return this
    }

    fun params(params: Map<String,Any?>?):RestClientBuilder<T>{
        params?.forEach { (key, value) ->
            PARAMS[key] = value
        }
        return this
    }

    fun params(key: String, value: Any): RestClientBuilder<T> {
        PARAMS[key] = value
        return this
    }

    fun file(file: String?): RestClientBuilder<T> {
        // A null path clears any file set earlier instead of keeping it.
        mFile = file?.let { File(it) }
        return this
    }

    fun files(files: List<String>): RestClientBuilder<T> {
        // Each call replaces the whole list rather than appending, so files(listOf()) leaves no
        // files.
        if (mFiles.isNotEmpty()){
            mFiles.clear()
        }
        if (files.isNotEmpty()){
            files.forEach {
                val file = File(it)
                mFiles.add(file)
            }
        }
        return this
    }

    private fun paramsEncrypt():HashMap<String, Any?>{
        val uid = UserInfo.getUserid()
        val token = UserInfo.getToken()
        // rand is 0..9 and picks the key order below: even means ascending, odd means descending,
        // e.g. rand = 3 sorts "uid" before "time".
        val rand = (Math.random()*10).toInt()

        val treeMap: TreeMap<String, String?> = TreeMap<String, String?>(Comparator<String?> et@{ o1: String?, o2: String? ->
            var o1 = o1
            var o2 = o2
            if (o1 == null) {
                o1 = ""
            }
            if (o2 == null) {
                o2 = ""
            }
            // Null keys count as empty. Since the signature is the values joined in this order,
            // the server must know rand, which is why rand is also one of the values.
            return@et if (rand % 2 == 0) o1.compareTo(o2) else o2.compareTo(o1)
        })

        treeMap["rand"] = rand.toString()
        treeMap["aps"] = AppInfo.gameChannel(SevenWAppGlobals.getContext())
        treeMap["device"] = DeviceUtil.getUUID(SevenWAppGlobals.getContext())
        treeMap["idfa"] = DeviceUtils.getUniqueDeviceId()

        if (mUrl == ("/auth") || mUrl == ("/authorize")) {
            // Added to PARAMS before PARAMS is copied below, so it is signed and encrypted like
            // any other caller parameter.
            PARAMS["onlyident"] = DeviceUtils.getUniqueDeviceId()
        }
        treeMap["game"] = Configurator.instance.gameId
        treeMap["isPhone"] = if (PhoneUtils.isPhone()) "1" else "0"
        treeMap["imei"] = DeviceUtil.getUUID(SevenWAppGlobals.getContext())
        treeMap["phoneModel"] = if (android.text.TextUtils.isEmpty(android.os.Build.BRAND)) "" else android.os.Build.BRAND
        treeMap["model"] = if (android.text.TextUtils.isEmpty(android.os.Build.MODEL)) "" else android.os.Build.MODEL
        treeMap["androidVersion"] = android.os.Build.VERSION.SDK_INT.toString()
        treeMap["sdkVersion"] = AppInfo.sdkVersion(SevenWAppGlobals.getContext())
        treeMap["key"] = Configurator.instance.gameKey
        treeMap["action"] = mUrl.orEmpty()
        treeMap["encrypt"] = "1"
        treeMap["uid"] = uid
        treeMap["token"] = token

        // 添加PARAMS中的参数
        for ((key, value) in PARAMS) {
            // Caller and role values come after the built-in fields, so a matching key overrides
            // them; value.toString() turns a null into the text "null".
            treeMap[key] = value.toString()
        }
        // 添加角色信息
        for ((key, value) in UserInfo.getUserInfoHolder().roleInfoParam) {
            treeMap[key] = value.toString()
        }

        treeMap["time"] = (System.currentTimeMillis()/1000).toString()

        val strValue = StringBuilder()
        for (value in treeMap.values) {
            strValue.append(value)
        }
        // Base64.DEFAULT wraps lines, so newlines are stripped before hashing. The MD5 of this
        // string becomes the "s" value.
        val signBase64: String = Base64.encodeToString(strValue.toString().toByteArray(), Base64.DEFAULT).replace("\n","")
        // action, key and game are part of the signature but left out of the encrypted JSON; game
        // is still sent in clear as the "g" value.
        treeMap.remove("action")
        treeMap.remove("key")
        treeMap.remove("game")
        val json = gson.toJson(treeMap)
        // Encrypt parameters
        var d: String? = ""
        try {
            val md5 = MD5Util.toMd5(Configurator.instance.gameId)
            // The encryption IV is characters 8 to 23 (16 chars) of the game id's MD5, with the
            // MD5 of the game key as the key. If the digest is 24 chars or shorter, or encryption
            // throws, d stays empty.
            if ( md5.length > 24) {
                val gameK = MD5Util.toMd5(Configurator.instance.gameKey)
                val md24 = md5.substring(8, 24)
                d = ApiCrypter.encrypt(json, gameK, md24)
            } else {
                d = ""
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            Log.d("paramsEncrypt", "Exception ${exception.message}")
        }

        // Build the final response parameters
        val resParams: HashMap<String, Any?> = HashMap<String, Any?>()
        // Only three entries are sent, each under a key built by generateKey, so key names differ
        // on every call.
        resParams.putAll(mapOf(
            generateKey("g") to Configurator.instance.gameId,
            generateKey("s") to MD5Util.toMd5(signBase64),
            generateKey("d") to d
        ))
        Log.d("paramsEncrypt","res $resParams")
        return resParams
    }

    // Builds a key: game id + random characters with the tag injected at a random position + that position
    private fun generateKey(tag: String): String {
        val base = Configurator.instance.gameId
        // Takes 2 to 8 distinct characters from the 62 letters and digits, since it picks the
        // first randomLength items of one shuffle.
        val randomLength = (2..8).random()

        val charset = ('A'..'Z').joinToString("") + ('a'..'z').joinToString("") + ('0'..'9').joinToString("")
        val randomString = charset.map { it.toString() }.shuffled().subList(0, randomLength).joinToString("")

        val injectIndex = (0 until randomLength).random()
        val reversedRandom = randomString.reversed()

        val modified = reversedRandom.map { it.toString() }.toMutableList().apply {
            this[injectIndex] = tag
        }.joinToString("")

        // The index counts from the end of the random part. Example: gameId "G", "abcd",
        // injectIndex 0: reversed "dcba" becomes "gcba", reversed back gives "abcg", and the key
        // is "Gabcg0".
        return base + modified.reversed() + injectIndex
    }


    fun paramsJson(): RestClientBuilder<T> {
            // Puts the encrypted map in the body as JSON; because mBody is then set, build() sends
            // no form parameters.
            mBody =
                RequestBody.create(
                    MediaTypeParse.getParse()
                    , gson.toJson(paramsEncrypt())
                )


        return this
    }

    fun webUrl(): String {
        val url = StringBuilder()
        // Encrypt the parameters and append to the URL
        val params = paramsEncrypt()
        val size = params.size
        var index = 0
        // Joins key=value pairs with "&" between them but not after the last.
        for ((key, value) in params) {
            url.append(key).append("=").append(toURLEncoded(value.toString()))
            if (index < size - 1) {
                url.append("&")
            }
            index++
        }

        return Configurator.instance.urlWrapper(mUrl.orEmpty()) + "?" + url
    }

    private fun toURLEncoded(params: String?) =
        if (params == null || params.isEmpty()) {
            Log.d("LUO", "toURLEncoded error:$params")
            ""
        } else {
            try {
                val str = String(params.toByteArray(), Charset.forName("UTF-8"))
                URLEncoder.encode(str, "UTF-8")
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }


    fun raw(raw:String?):RestClientBuilder<T>{
        // A raw body, like paramsJson, makes build() skip paramsEncrypt; a null raw sends an empty
        // body.
        this.mBody = RequestBody.create(MediaTypeParse.getParse(), raw ?: "")
        return this
    }



    fun build():RestClient<T>{
        return RestClient(
            onUrl(),
            if(mBody == null) paramsEncrypt() else HashMap(),
            mDownloadDir,mExtension,
            mName,mIRequest, mISuccess as ISuccess<T>?,mICancel,mSuccessJsonRaw,mIFailure,
                this.mIError,mBody,
                this.mConvert,
                dataAuth,
                this.mFile,mLoader,
            mFiles
        )
    }

    /**
     * Passes mUrl unchanged, null included, to urlWrapper, unlike webUrl which uses an empty
     * string.
     */
    fun onUrl():String = Configurator.instance.urlWrapper(mUrl)

    fun cancel(iCancel: ICancel?): RestClientBuilder<T> {
        mICancel = iCancel
        return this
    }

    fun dataAuth(dataAuth: Boolean): RestClientBuilder<T> {
        this.dataAuth = dataAuth
        return this
    }

    fun dir(dir: String?): RestClientBuilder<T> {
        mDownloadDir = dir
        return this
    }

    fun error(iError: IError?): RestClientBuilder<T> {
        mIError = iError
        return this
    }

    fun extension(extension: String?): RestClientBuilder<T> {
        mExtension = extension
        return this
    }

    fun failure(iFailure: IFailure?): RestClientBuilder<T> {
        mIFailure = iFailure
        return this
    }

    fun file(file: File?): RestClientBuilder<T> {
        mFile = file
        return this
    }

    fun loader(context: Context): RestClientBuilder<T> {
        mLoader = context
        return this
    }

    fun name(name: String?): RestClientBuilder<T> {
        mName = name
        return this
    }

    fun onRequest(iRequest: IRequest?): RestClientBuilder<T> {
        mIRequest = iRequest
        return this
    }

    /**
     * Accepts a handler for any supertype of T; build() casts it to ISuccess<T> for RestClient.
     */
    fun success(iSuccess: ISuccess<in T>?): RestClientBuilder<T> {
        mISuccess = iSuccess
        return this
    }

    fun successJsonRaw(iSuccess: ISuccessJsonRaw): RestClientBuilder<T> {
        mSuccessJsonRaw = iSuccess
        return this
    }

    companion object {
        private const val TAG = "RestClientBuilder"
    }

}
