/*
 * Models the standard response envelope: a numeric status code, an extend string, a success flag
 * and a message, read by Gson through the serialized names.
 */
package auth.u16gw.com.base.net_work.bean

import auth.u16gw.com.R
import auth.u16gw.com.base.global.SevenWAppGlobals

import com.google.gson.annotations.SerializedName

data class CommonBean(@SerializedName("code") var code: Int,
                      @SerializedName("extend") val extend:String,
                      @SerializedName("success") val success: Boolean,
                      @SerializedName("message") val message: String? = SevenWAppGlobals.getContext().getString(R.string.f_base_data_exception),
){
    companion object{
        /**
         * Both callback classes compare the envelope code to this value, and only an exact 200
         * takes the success path.
         */
        const val SUCCESS_CODE=200
    }
}
