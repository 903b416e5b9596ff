/*
 * Turns a response body string into a NetResult, returning Success or Error values instead of
 * calling listeners. The isHtmRes flag, then dataAuth, picks one of three modes: wrapping the text
 * as a JSON string, returning the whole JSON object, or unwrapping a code-200 envelope's data into
 * mType.
 */
package auth.u16gw.com.base.net_work.callback

import auth.u16gw.com.base.net_work.bean.CommonBean
import auth.u16gw.com.base.net_work.exception.ResultException
import auth.u16gw.com.base.net_work.model.NetResult

import com.blankj.utilcode.util.LogUtils
import com.google.gson.GsonBuilder
import com.google.gson.JsonNull
import com.google.gson.JsonParser

import java.lang.reflect.Type
import java.util.LinkedHashMap

class RequestFlowCallbacks<T>
    (
    private val mType: Type,
    private val isHtmRes: Boolean,
    private val dataAuth: Boolean,
) {
    private val gson = GsonBuilder().create()
    fun onConvert(call: String?): NetResult<T> {
        // Only a non-null empty string is rejected here. A null body continues, and under isHtmRes
        // it becomes an empty string.
        if (call != null && call.isEmpty()) {
            val throwable = ResultException("respond is null", "respond is null")
            return NetResult.Error(throwable)
        }
        if (isHtmRes) {
            val jsonObject = LinkedHashMap<String, String>()
            jsonObject["data"] = call ?: ""
            val okResponse = gson.toJson(jsonObject)
            // Round-tripping through a map and toString() gives the body as a quoted JSON string
            // literal. For example, the body abc yields "abc" with the quote characters kept.
            val json = JsonParser().parse(okResponse).asJsonObject["data"].toString()
            return NetResult.Success(json as T)
        }
        val jsonElement = JsonParser().parse(call)
        // A body that is not a JSON object makes asJsonObject throw, and nothing in this method
        // catches it.
        val jsonObject = jsonElement.asJsonObject

        if (!dataAuth) {
            return NetResult.Success(jsonObject.toString() as T)
        } else {
            val baseBean = gson.fromJson(jsonElement, CommonBean::class.java)
            return if (baseBean.code == CommonBean.SUCCESS_CODE) {
                if (mType == String::class.java || mType.javaClass.isPrimitive) {
                    val data = jsonObject["data"] ?: JsonNull.INSTANCE
                    LogUtils.d("CommonBean", "data " + data)
                    // Primitives are unwrapped, JSON null or a missing key becomes "", and objects
                    // or arrays become JSON text.
                    if (data.isJsonPrimitive) {
                        NetResult.Success(data.asString as T)
                    } else if (data.isJsonNull) {
                        // JSON null or missing data becomes an empty string.
                        NetResult.Success("" as T)
                    } else if (data.isJsonObject || data.isJsonArray) {
                        NetResult.Success(data.toString() as T)
                    } else {
                        NetResult.Success(data.asString as T)
                    }
                } else {
                    val data = jsonObject["data"]
                    LogUtils.dTag("getNewsDetail", "gson.toJson(data) " + gson.toJson(data))
                    // Unlike RequestCallbacks there is no ignore flag, so empty data always
                    // becomes an Error with code "-100". A missing key serializes as "null", so it
                    // passes this check and yields Success(null).
                    if (gson.toJson(data) == "[]" || gson.toJson(data) == "{}") {
                        val errorMsg = baseBean.message

                        val throwable = ResultException("-100", errorMsg)
                        return NetResult.Error(throwable)
                    } else {
                        val data = gson.fromJson<T>(jsonObject["data"], mType)
                        return NetResult.Success(data)
                    }

                }
            } else {
                // The envelope code is turned into a string inside ResultException, alongside the
                // envelope message.
                val code = baseBean.code.toString()
                val message = baseBean.message
                val throwable = ResultException(code, message)
                return NetResult.Error(throwable)
            }
        }
    }
}
