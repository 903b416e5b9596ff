/*
 * Collects request settings through chained calls and hands them, with the converter given at
 * construction, to an OnFlowClient in build(). Each setter overwrites or adds to a mutable field
 * and returns the same builder. Order matters: onQuery and paramsJsonRaw read params at the moment
 * they run, and paramsJsonRaw also empties it, so set parameters before calling either.
 */
package auth.u16gw.com.base.net_work.onFlow

import android.net.Uri
import auth.u16gw.com.base.global.SevenWAppGlobals
import auth.u16gw.com.base.net_work.MediaTypeParse
import auth.u16gw.com.base.net_work.bean.DataConvert
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import java.io.File
import java.net.URI
import java.util.HashMap
import okhttp3.RequestBody

class OnFlowClientBuilder<T>(private val mConvert: DataConvert<T>) {

    private var mUrl: String? = null
    /**
     * Entries of a HashMap come back in no fixed order, so query strings and JSON bodies may
     * list keys in any order.
     */
    private val params: HashMap<String, Any> = HashMap()

    private var isHtmRes: Boolean = false

    private var dataAuth: Boolean = true

    private var mFile: File? = null
    private var mBody: RequestBody? = null
    private val mFiles: ArrayList<File> = arrayListOf()

    fun url(url: String): OnFlowClientBuilder<T> {
        this.mUrl = url
        return this
    }

    fun url(url: Int): OnFlowClientBuilder<T> {
        // Resolves a string resource id through the context from SevenWAppGlobals, so that context
        // must already be available.
        this.mUrl = SevenWAppGlobals.getContext().getString(url)
        return this
    }

    fun params(params: Map<String, Any>?): OnFlowClientBuilder<T> {
        // A null map fails the !! assertion with a NullPointerException; incoming entries
        // overwrite existing keys.
        this.params.putAll(params!!)
        return this
    }

    fun params(key: String, value: Any): OnFlowClientBuilder<T> {
        this.params.put(key, value)
        return this
    }

    /**
     * Joins params as key=value pairs into the current URL with their values as they stand, e.g.
     * url "/a" with {p=1} gives "/a?p=1"; with no params only "?" is appended. The params stay in
     * the map and still reach build().
     */
    fun onQuery(): OnFlowClientBuilder<T> {
        this.apply {
            var sub = "?"
            params.entries.forEach {
                sub += "${it.key}=${it.value}&"
            }
            // drop the trailing separator
            if (sub.indexOf("&") >= 0) {
                sub = sub.substring(0, sub.lastIndexOf("&"))
            }
            this.mUrl += sub
        }
        return this
    }

    fun file(file: File): OnFlowClientBuilder<T> {
        // Replaces any earlier single file, while files() appends to mFiles instead.
        this.mFile = file
        return this
    }

    fun file(file: String): OnFlowClientBuilder<T> {
        this.mFile = File(file)
        return this
    }

    fun files(file: String): OnFlowClientBuilder<T> {
        this.mFiles.add(File(file))
        return this
    }

    fun file(file: Uri): OnFlowClientBuilder<T> {
        // The Uri text must be an absolute file: URI, otherwise the File(URI) constructor throws
        // IllegalArgumentException.
        this.mFile = File(URI(file.toString()))
        return this
    }

    fun dataAuth(dataAuth: Boolean): OnFlowClientBuilder<T> {
        this.dataAuth = dataAuth
        return this
    }

    fun isHtmRes(isHtmRes: Boolean): OnFlowClientBuilder<T> {
        this.isHtmRes = isHtmRes
        return this
    }

    fun paramsJsonRaw(): OnFlowClientBuilder<T> {
        val gson = Gson()
        // The body is the JSON of params, which are then cleared so build() passes an empty map.
        this.mBody = RequestBody.create(MediaTypeParse.getParse(), gson.toJson(this.params))
        LogUtils.dTag("paramsJsonRaw", "paramsJson ${gson.toJson(this.params)}")
        this.params.clear()
        return this
    }

    fun raw(raw: String?): OnFlowClientBuilder<T> {
        // Replaces any body set by paramsJsonRaw; null becomes an empty body.
        this.mBody = RequestBody.create(MediaTypeParse.getParse(), raw ?: "")
        return this
    }

    fun build(): OnFlowClient<T> {
        return OnFlowClient(
            mUrl,
            params,
            isHtmRes,
            dataAuth,
            mBody,
            mFile,
            mFiles,
            mConvert
        )
    }
}
