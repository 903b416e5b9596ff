package auth.u16gw.com.neck.extra

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import auth.u16gw.com.R
import auth.u16gw.com.base.apply.ToastView
import auth.u16gw.com.neck.paying.model.AndroidPayBeanListItem
import auth.u16gw.com.neck.paying.model.Constants
import auth.u16gw.com.neck.wxapi.WXPayEntryActivity
import auth.u16gw.stand_in.payer.OutsidePayer

import com.blankj.utilcode.util.GsonUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.json.JSONObject

/**
 * Takes an order that /pay answered with mode zfypay, alipay, miniprogram or heepay to the payer
 * outside the SDK, and returns to PayHelper with PAY_WEB_VIEW_RESULT (paid or not), or with
 * PAY_WEB_VIEW_BACK when the player leaves before the payer answers.
 *
 * The order (dataJson) carries what its payer needs:
 * - miniprogram: appId (the game's WeChat app) and WXLaunchMiniProgram.Req's userName and path;
 * - an order with prepayId is WeChat pay: PayReq's fields (appId, partnerId, prepayId, nonceStr,
 *   timeStamp, packageValue, sign);
 * - otherwise PaymentInfo (agentId, billNo, tokenID) for the pay app of zfypay, alipay or heepay.
 */
class ByAndroidPayingActivity : AppCompatActivity() {

    companion object {
        private const val KEY_JSON = "ByAndroidPayingJson"

        @JvmStatic
        fun createIntent(context: Context, json: String): Intent {
            return Intent(context, ByAndroidPayingActivity::class.java).putExtra(KEY_JSON, json)
        }
    }

    /**
     * WeChat answers by starting WXPayEntryActivity, which is single-top: started here first, it
     * receives the answer and finishes with PayWebViewResult. No data means the player left it.
     */
    private val mWeChatResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val data = it.data
        if (data == null) onBack() else onResult(data.getBooleanExtra(Constants.PAY_WEB_VIEW_RESULT, false))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated screen is already waiting for its payer, so the order is not sent twice.
        if (savedInstanceState != null) return
        val dataJson = JSONObject(intent.getStringExtra(KEY_JSON) ?: "{}").optString("dataJson", "{}")
        val order = JSONObject(dataJson)
        when {
            AndroidPayBeanListItem.MODEL_PAY_MINI_PROGRAM == order.optString("mode") ->
                toWeChat(order.optString("appId"), GsonUtils.fromJson(dataJson, WXLaunchMiniProgram.Req::class.java))
            order.has("prepayId") ->
                toWeChat(order.optString("appId"), GsonUtils.fromJson(dataJson, PayReq::class.java))
            else -> {
                val info = GsonUtils.fromJson(dataJson, PaymentInfo::class.java)
                OutsidePayer.pay(this, info.billNo ?: "") { paid -> onResult(paid) }
            }
        }
    }

    private fun toWeChat(appId: String, req: BaseReq) {
        WXPayEntryActivity.appId = appId
        val api = WXAPIFactory.createWXAPI(this, appId)
        api.registerApp(appId)
        if (api.sendReq(req)) {
            mWeChatResult.launch(Intent(this, WXPayEntryActivity::class.java))
        } else {
            // sendReq fails when WeChat is missing or too old.
            ToastView.toastInfo(this, getString(R.string.no_wei_chat_app))
            onResult(false)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        onBack()
    }

    private fun onResult(paid: Boolean) {
        setResult(RESULT_OK, Intent().putExtra(Constants.PAY_WEB_VIEW_RESULT, paid))
        finish()
    }

    private fun onBack() {
        setResult(Constants.RESULT_CODE_5, Intent().putExtra(Constants.PAY_WEB_VIEW_BACK, true))
        finish()
    }
}
