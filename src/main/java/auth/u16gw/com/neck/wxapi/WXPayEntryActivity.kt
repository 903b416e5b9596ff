/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent hand the incoming intent to an IWXAPI
 * built from the shared appId, and the API answers through onResp. For a response of type 5 with
 * error code -2, -1 or 0, it shows a toast on the main thread and finishes with a boolean extra
 * that is true only for code 0. Any other response leaves the activity open.
 */
package auth.u16gw.com.neck.wxapi

import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.arch.core.executor.ArchTaskExecutor

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    companion object {
        /**
         * Shared app id, read once in onCreate when the API is created.
         */
        var appId = ""
    }

    private var api: IWXAPI? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        api = WXAPIFactory.createWXAPI(this, appId)
        api?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stores the new intent so that getIntent returns the latest callback before it is
        // handled.
        setIntent(intent)
        api?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        if (null != resp) {
            if (resp.type == 5) {
                // Codes -2, -1 and 0 map to the cancel, failure and success messages. Any other
                // code gives an empty message, which skips both the toast and the result.
                val result = when (resp.errCode) {
                    -2 -> "支付取消"
                    -1 -> "支付失败,请稍后重试"
                    0 -> "支付成功"
                    else -> ""
                }
                val res = resp.errCode == 0
                // The toast and finish run through the main thread executor.
                ArchTaskExecutor.getMainThreadExecutor().execute {
                    if (result.isNotEmpty()) {
                        Toast.makeText(this, result, Toast.LENGTH_SHORT).show()
                        onResult(res)
                    }
                }
            }
        }
    }

    private fun onResult(res: Boolean) {
        val resData = Intent()
        resData.putExtra("PayWebViewResult", res)
        // RESULT_OK is returned for every handled outcome, so the caller reads success or failure
        // from the boolean extra.
        setResult(RESULT_OK, resData)
        finish()
    }
}
