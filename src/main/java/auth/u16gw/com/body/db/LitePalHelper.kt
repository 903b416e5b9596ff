/*
 * Stores and restores lists of OnLineMsgBean in LitePal, keyed by an id string. Saving serializes
 * the whole collection to one JSON string inside an OnLineMsgBeanWrapper row. Loading parses that
 * string back and rebuilds each entry as the model class whose itemType matches. Both directions
 * run asynchronously and report through listener callbacks, and the helper is a lazily created
 * singleton.
 */
package auth.u16gw.com.body.db

import android.util.Log
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.msg_list.bean.OnLineMsgBean
import com.blankj.utilcode.util.GsonUtils
import com.example.litepal.crud.LitePalSupport
import com.example.litepal.withKotlin.LitePal
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

class LitePalHelper {
    companion object {
        private const val TAG = "LitePalHelper"

        @Volatile
        private var mInstance: LitePalHelper? = null

        @Synchronized
        fun withLitePalHelper(): LitePalHelper = mInstance ?: LitePalHelper().let {
            mInstance = it
            it
        }


    }

    fun saveOnLineMsg(mId: String, co: Collection<OnLineMsgBean>) {
        val wrapper = OnLineMsgBeanWrapper().setIndexId(mId).setData(GsonUtils.toJson(co))
        // Updates the row whose indexId equals mId or inserts a new one, so a later save for the
        // same id replaces the stored JSON.
        wrapper.saveOrUpdateAsync("indexId = ?", mId).listen {
            Log.d(TAG, "saveOnLineMsg: it $it")
        }
    }

    fun findOnLineMsg(mId: String, res: (List<OnLineMsgBean>) -> Unit) {
        val list = mutableListOf<OnLineMsgBean>()
        Log.d(TAG, "findOnLineMsg: mId $mId")
        LitePal.where("indexId = ?", mId).findAsync(OnLineMsgBeanWrapper::class.java)
            .listen {
                Log.d(TAG, "findOnLineMsg: it $it")
                // Only the first matching row is read; with no rows the callback still runs with
                // an empty list.
                if (it.isNotEmpty()) {
                    val data = it.first().data
                    Log.d(TAG, "findOnLineMsg: $data")
                    try {
                        val jp = JsonParser()
                        val element: JsonElement = jp.parse(data)
                        if (element is JsonArray) {
                            element.forEach { item ->
                                if (item is JsonObject) {
                                    // A missing itemType throws here, and the catch below stops
                                    // parsing while the beans added so far are still returned.
                                    val itemType = item.get("itemType").asInt
                                    // the last model with a matching item type decides the class
                                    val bean = OnLineMsgBean.modelList().lastOrNull {
                                        itemType == it.itemType
                                    }
                                    // Objects whose itemType has no model are dropped; matches are
                                    // rebuilt by serializing the JsonObject and parsing it into
                                    // that model's class.
                                    bean?.javaClass?.let {
                                        list.add(
                                            GsonUtils.fromJson(
                                                GsonUtils.toJson(item), it
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                res.invoke(list)
            }
    }


    /**
     * Writes synchronously with saveOrUpdate, then starts an asynchronous save whose result is
     * only logged.
     */
    private fun baseSave(support: LitePalSupport) {
        support.saveOrUpdate()
        support.saveAsync().listen {
            Log.d(TAG, "baseSave: $it")
        }
    }

}
