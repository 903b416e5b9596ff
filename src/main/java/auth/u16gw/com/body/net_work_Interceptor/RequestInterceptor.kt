/*
 * OkHttp interceptor that passes token requests and image uploads through untouched, and adds two
 * fixed headers to every other request. For those other requests it reads a copy of the response
 * body and parses it as a CommonBean. When the code is 400, it posts a broadcast, clears the user
 * and shows a toast on the main thread. The response goes back to the caller unchanged in every
 * case.
 */
package auth.u16gw.com.body.net_work_Interceptor

import android.content.Intent
import android.util.Log
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import auth.u16gw.com.base.apply.ToastView
import auth.u16gw.com.base.global.SevenWAppGlobals
import auth.u16gw.com.base.net_work.RestClient
import auth.u16gw.com.base.net_work.bean.CommonBean
import auth.u16gw.com.base.net_work.bean.DataConvert
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.ring_up.delegate.UserLoginDelegate
import auth.u16gw.com.body.tribute.receiver.GiftBagV2Receiver
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()

        // Exact string equality with the absolute URL that RestClient builds for "/token", so only
        // that precise URL skips the extra headers and the body check.
        if (url ==RestClient.builder(DataConvert<String>()).url("/token").onUrl()) {
            Log.d("Interceptor", "TOKEN 111")
            return chain.proceed(request)
        }

        // Case-insensitive substring match, so any URL containing this path, in any letter case,
        // is passed on as is.
        if (url.contains("/imagesUpload",true)){
            return chain.proceed(request)
        }

        val builder = request.newBuilder()
        val response = chain.proceed(addHeaders(builder))

        // peekBody reads a copy of the body without consuming it, so the caller can still read the
        // original body; with Long.MAX_VALUE the whole body is buffered in memory.
        val peekBody = response.peekBody(Long.MAX_VALUE)
        val content = peekBody?.string()?:""
        Log.d("intercept_content", "content: $content")

        // Both paths return the same response, so this check only matters for the notifyUi side
        // effect; a body that fails to parse as JSON is caught and printed here.
        try {
            if (isTokenExpired(content))  //根据和服务端的约定判断token过期
                return response
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return response
    }

    /**
     * A null parse result gives false; only code 400 triggers notifyUi and returns true.
     */
    private fun isTokenExpired(content: String): Boolean {
        val observable = GsonUtils.fromJson(content, CommonBean::class.java)

        if (observable != null) {
            if (observable.code == 400) {  //自定义code
                notifyUi(observable)
                return true
            }
        }
        return false
    }


    /**
     * intercept runs on OkHttp's thread, so the broadcast, the user clear and the toast are posted
     * to the main thread; the intent targets GiftBagV2Receiver explicitly and carries
     * GiftBagV2Result=true.
     */
    private fun notifyUi(mCommonBean: CommonBean) { //在主线程中实现
        ArchTaskExecutor.getInstance().executeOnMainThread {
            val intent = LocalBroadcastManager.getInstance(SevenWAppGlobals.getContext())
            val mIntent2 = Intent(SevenWAppGlobals.getContext(), GiftBagV2Receiver::class.java)
            mIntent2.action = "user_out_of_token"
            mIntent2.putExtra("GiftBagV2Result",true)
            intent.sendBroadcast(mIntent2)
            U16gwSDK.userEvent().userClear(ActivityUtils.getTopActivity())
            ToastView.toastInfo(SevenWAppGlobals.getContext(), mCommonBean.message)
        }
    }


    /**
     * addHeader appends, so headers with the same names already on the request are kept alongside
     * these.
     */
    private fun addHeaders(newBuilder: Request.Builder): Request {
        return newBuilder
            .addHeader("Accept-Language", "zh-CN,zh;q=0.8")
            .addHeader("User-Agent", "okhttp-okgo/jeasonlazy")
            .build()
    }
}
