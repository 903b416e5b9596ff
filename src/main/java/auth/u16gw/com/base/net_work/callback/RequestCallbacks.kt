/*
 * Handles a Retrofit call whose body is a String and routes the outcome to optional listener
 * interfaces. Every response first hides the loader on the main thread and signals the request's
 * end. Without dataAuth the raw body goes straight to the raw listener. With dataAuth the body is
 * parsed as an envelope, and a code of 200 unwraps the data field to either the raw or the typed
 * listener, chosen by DataConvert's type. Other codes, HTTP errors, parse exceptions, network
 * failures and cancellations each reach their own listener.
 */
package auth.u16gw.com.base.net_work.callback

import android.text.TextUtils
import android.util.Log

import androidx.arch.core.executor.ArchTaskExecutor

import auth.u16gw.com.base.loader.JPlayLoader
import auth.u16gw.com.base.net_work.bean.CommonBean
import auth.u16gw.com.base.net_work.bean.DataConvert

import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.JsonParser

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RequestCallbacks<T>(
   private var request: IRequest?,
   private var success: ISuccess<T>?,
   private var mICancel: ICancel?,
   private var successJsonRaw: ISuccessJsonRaw?,
   private var failure: IFailure?,
   private val dataAuth: Boolean = false,
   private var error: IError?,
   private var mConvert: DataConvert<T>,
) : Callback<String> {
    /**
     * One Gson instance serves both parsing the envelope and re-serializing data for the emptiness
     * check.
     */
    private val gson = Gson()
    override fun onResponse(call: Call<String>, response: Response<String>) {
        // The loader is stopped before any listener runs, whether the call succeeds or fails.
        onRequestFinish()
        if (request != null) {
            request!!.onRequestEnd()
        }
        if (response.isSuccessful) {
            try {
                // In this mode the body is never parsed, so success is never called and bad JSON
                // cannot reach the catch block.
                if (!dataAuth) {
                    if (successJsonRaw != null) {
                        successJsonRaw!!.onSuccess(response.body())
                    }

                    return
                } else {
                    Log.d("onResponse", "response " + response.body())
                    val clazz = mConvert.clazz
                    val jsonElement = JsonParser().parse(response.body())
                    val baseBean = gson.fromJson(jsonElement, CommonBean::class.java)
                    LogUtils.dTag("onResponse " + baseBean.message)
                    if (baseBean.code == CommonBean.SUCCESS_CODE) {
                        //code 200
                        val jsonObject = jsonElement.asJsonObject
                        // A missing key yields Kotlin null, but an explicit JSON null yields a
                        // JsonNull element. For String targets that element goes down the
                        // non-primitive branch and arrives as the text "null".
                        val data = jsonObject["data"]
                        if (data != null) {
                            // Example: {"code":200,"data":[]} reaches onError with code 200 and
                            // the envelope message, or the fallback text if that is empty, unless
                            // ignoreRes is set.
                            if ((gson.toJson(data) == "[]" || gson.toJson(data) == "{}") && !mConvert.getIgnoreRes()) {
                                //data error
                                var errorMsg =
                                    if (baseBean.message.isNullOrEmpty()) "请求失败" else baseBean.message
                                if (error != null) {
                                    error!!.onError(baseBean.code, errorMsg)
                                }
                                return
                            } else {
                                // A primitive such as "abc" is unwrapped with asString, so no
                                // quotes are added. Objects and arrays arrive as compact JSON
                                // text.
                                if (clazz == String::class.java) {
                                    if (data.isJsonPrimitive) {
                                        if (successJsonRaw != null) {
                                            (successJsonRaw)!!.onSuccess(data.asString)
                                        }
                                    } else {
                                        if (successJsonRaw != null)
                                            (successJsonRaw)!!.onSuccess(data.toString())
                                    }

                                } else {
                                    // For any other type, Gson builds the object from data using
                                    // DataConvert's type, and the result goes to the typed
                                    // listener.
                                    if (success != null) {
                                        success!!.onSuccess(
                                            gson.fromJson(
                                                jsonObject["data"],
                                                clazz
                                            )
                                        )
                                    }
                                }
                                return
                            }
                        } else {
                            // With no data key, String targets receive an empty string. Other
                            // targets get Gson's result for a null element, which is null.
                            if (clazz == String::class.java) {
                                if (successJsonRaw != null)
                                    (successJsonRaw)!!.onSuccess("")

                            } else {
                                if (success != null) {

                                    success!!.onSuccess(
                                        gson.fromJson(
                                            jsonObject["data"],
                                            clazz
                                        )
                                    )
                                }
                            }
                            return
                        }
                    } else {
                        // Any non-200 envelope code is passed through as the error code, with a
                        // fallback message when the envelope has none.
                        val message =
                            if (TextUtils.isEmpty(baseBean.message)) "数据异常" else baseBean.message
                        val code = baseBean.code
                        if (error != null) {
                            error!!.onError(code, message ?: "数据异常")
                        }
                        return
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
                if (error != null)
                    // Malformed JSON, a body that is not an object, a type mismatch, or an
                    // exception thrown by a listener all land here as code 3000.
                    error!!.onError(3000, e.message.toString())
            }
        } else run {
            if (error != null) {
                // For a non-2xx status, the HTTP status code and reason phrase are forwarded
                // unchanged.
                error!!.onError(response.code(), response.message())
            }
            return@onResponse
        }
    }

    override fun onFailure(call: Call<String>, t: Throwable) {
        LogUtils.d("onResponse " + t.message)
        // A cancelled call goes only to ICancel and every other transport failure goes only to
        // IFailure. The end hooks run after them, the reverse of onResponse's order.
        if (!call.isCanceled) {
            if (failure != null)
                failure!!.onFailure()
        } else {
            if (mICancel != null)
                mICancel!!.onCancel()
        }
        if (request != null) {
            request!!.onRequestEnd()
        }
        onRequestFinish()
    }

    private fun onRequestFinish() {
        // Posting to the main thread lets the loader be hidden whichever thread delivers the
        // callback.
        ArchTaskExecutor.getInstance().executeOnMainThread { JPlayLoader.stopLoading() }
    }
}
