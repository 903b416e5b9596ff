/*
 * Runs one HTTP request per instance through the service from OnFlowCreator and turns the response
 * string into a NetResult<T>. Each public verb method picks an HttpMethod and passes request to
 * callRequest, so exceptions thrown while sending become NetResult.Error through DealException.
 * request calls the matching service method, building multipart parts from FILE or mFiles plus
 * PARAMS for uploads. RequestFlowCallbacks then converts the string using the type from the
 * DataConvert, together with isHtmRes and dataAuth.
 */
package auth.u16gw.com.base.net_work.onFlow

import auth.u16gw.com.base.apply.FileUtil
import auth.u16gw.com.base.net_work.HttpMethod
import auth.u16gw.com.base.net_work.MediaTypeParse
import auth.u16gw.com.base.net_work.bean.DataConvert
import auth.u16gw.com.base.net_work.callback.RequestFlowCallbacks
import auth.u16gw.com.base.net_work.exception.DealException
import auth.u16gw.com.base.net_work.exception.ResultException
import auth.u16gw.com.base.net_work.model.NetResult

import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson

import java.io.File
import java.lang.reflect.Type
import java.util.HashMap

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import okhttp3.MultipartBody
import okhttp3.RequestBody

class OnFlowClient<T>(
    private val URL: String?,
    private val PARAMS: HashMap<String, Any>?,
    private var isHtmRes: Boolean = false,
    private var dataAuth: Boolean = true,

    private val BODY: RequestBody?,
    /**
     * 上传文件时使用
     */
    val FILE: File?,

    private val mFiles: List<File>?,

    mConvert: DataConvert<T>,

    ) {
    /**
     * Target type handed to RequestFlowCallbacks for parsing the response.
     */
    private var mSubType: Type = mConvert.clazz
    val gson: Gson = Gson()

    /**
     * 发起请求
     */
    private suspend fun request(method: HttpMethod): NetResult<T> {
        val service = OnFlowCreator.getRestService()
        // Stays null for any HttpMethod not matched below, and that null is still passed to
        // onConvert.
        var call: String? = null
        when (method) {
            HttpMethod.GET -> call = service.get(URL, PARAMS)
            HttpMethod.POST -> call = service.post(URL, PARAMS)
            HttpMethod.POST_RAW -> call = service.postRaw(URL, BODY)
            HttpMethod.PUT -> call = service.put(URL, PARAMS)
            HttpMethod.PUT_RAW -> call = service.putRaw(URL, BODY)
            HttpMethod.DELETE -> call = service.delete(URL, PARAMS)
            HttpMethod.UPLOAD -> {
                // A missing file gives an Error result directly instead of throwing.
                if (FILE == null) {
                    return NetResult.Error(ResultException("FILE is null", ""))
                }
                val builder = MultipartBody.Builder()

                val rFile = RequestBody.create(
                    MediaTypeParse.getParse(MultipartBody.FORM.toString()),
                    FILE
                )

                // The part name is "file" and the sent filename is the current millis plus the
                // original extension, so photo.png goes out as "<millis>.png".
                builder.addFormDataPart(
                    "file",
                    System.currentTimeMillis().toString() + "." + FileUtil.getFileExtension(FILE.absolutePath),
                    rFile
                )

                // A null PARAMS throws NullPointerException here, which callRequest turns into an
                // Error result.
                for ((key, value) in PARAMS!!) {
                    builder.addFormDataPart(key, value.toString())
                }

                call = service.upload(URL, builder.build().parts)
            }

            HttpMethod.MULTI_UPLOAD -> {
                if (mFiles == null) {
                    return NetResult.Error(ResultException("FILE is null", ""))
                }

                val builder = MultipartBody.Builder()



                for (file in mFiles) {
                    val rFile = RequestBody.create(
                        MediaTypeParse.getParse(MultipartBody.FORM.toString()),
                        file
                    )
                    // Every file shares the part name "files" and keeps its own name.
                    builder.addFormDataPart("files", file.name, rFile)
                }

                for ((key, value) in PARAMS!!) {
                    builder.addFormDataPart(key, value.toString())
                }

                call = service.uploadMulti(URL, builder.build().parts)
            }

            else -> {}
        }
        LogUtils.dTag("mSubType == $mSubType")
        LogUtils.dTag("call == $call")
        // Resumes at once with the converted result, so conversion runs on the calling coroutine.
        return suspendCoroutine {
            it.resume(RequestFlowCallbacks<T>(mSubType, isHtmRes, dataAuth).onConvert(call))
        }
    }


    @Suppress("BlockingMethodInNonBlockingContext")
    private suspend fun callRequest(call: suspend () -> NetResult<T>): NetResult<T> {
        return try {
            call()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            NetResult.Error(DealException.handlerException(e))
        }
    }

    suspend fun get(): NetResult<T> {
        return callRequest {
            request(HttpMethod.GET)
        }
    }

    suspend fun post(): NetResult<T> {
        // A null BODY sends PARAMS as a form, while a body is sent raw and needs PARAMS to be
        // non-null and empty. Both checks throw outside callRequest, so they reach the caller as
        // exceptions.
        return if (BODY == null) {
            callRequest { request(HttpMethod.POST) }
        } else {
            if (!PARAMS!!.isEmpty()) {
                throw RuntimeException("params must be null!")
            }
            callRequest { request(HttpMethod.POST_RAW) }
        }
    }

    suspend fun put(): NetResult<T> {
        return if (BODY == null) {
            callRequest { request(HttpMethod.PUT) }
        } else {
            // Same rule as post: this throws to the caller rather than returning an Error.
            if (!PARAMS!!.isEmpty()) {
                throw RuntimeException("params must be null!")
            }
            callRequest { request(HttpMethod.PUT_RAW) }
        }
    }

    suspend fun delete(): NetResult<T> {
        return callRequest { request(HttpMethod.DELETE) }
    }

    suspend fun upload(): NetResult<T> {
        return callRequest { request(HttpMethod.UPLOAD) }
    }

    suspend fun uploadMulti(): NetResult<T> {
        return callRequest { request(HttpMethod.MULTI_UPLOAD) }
    }

    /**
     * Only asks OnFlowCreator for the service early and discards it.
     */
    fun init() {
        OnFlowCreator.getRestService()
    }


}
