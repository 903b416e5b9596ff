/*
 * Shows a centered popup that loads a gift code from the server as soon as it is created and lets
 * the user copy that code. onCreate binds the views and calls getGift, which posts the stored gift
 * id to "/gift" and moves the state layout between loading, content and error. On success,
 * parseGift fills the text views and stores the code that onClick later copies. setGiftId has to
 * be called before the popup is shown, because the request goes out from onCreate with whatever id
 * is set at that moment, and that id is empty by default.
 */
package auth.u16gw.com.body.tribute.sub_page.bag

import android.content.Context
import android.view.View
import android.widget.TextView

import auth.u16gw.com.R
import auth.u16gw.com.base.apply.hideSysUI
import auth.u16gw.com.base.apply.ToastView
import auth.u16gw.com.base.gadgets.statelayout.StateLayout
import auth.u16gw.com.base.net_work.RestClient
import auth.u16gw.com.base.net_work.bean.DataConvert
import auth.u16gw.com.base.net_work.callback.IError
import auth.u16gw.com.base.net_work.callback.IFailure
import auth.u16gw.com.base.net_work.callback.ISuccessJsonRaw
import auth.u16gw.com.body.entry.U16gwSDK

import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView

import org.json.JSONObject

/**
 * 请求礼包码弹窗
 */
class ReqGiftBagPop(context: Context) :
    CenterPopupView(context), View.OnClickListener {

    private var info: TextView? = null
    private var methods: TextView? = null
    private var copy: TextView? = null
    private var mStateLayout: StateLayout? = null
    /**
     * Empty until setGiftId runs; it is sent as the "id" parameter of the request.
     */
    private var mGiftId = ""
    /**
     * Stays empty until a response is parsed, and while it is empty the copy button does nothing.
     */
    private var code: String = ""
    override fun getImplLayoutId(): Int {
        return R.layout.main_gift_bag_pop
    }


    override fun onCreate() {
        super.onCreate()
        mStateLayout = findViewById(R.id.mLoading)
        info = findViewById(R.id.sw_gb_dia_info)
        methods = findViewById(R.id.sw_gb_dia_methods)
        copy = findViewById(R.id.sw_gb_item_get_text)
        findViewById<View>(R.id.sw_gb_item_get).setOnClickListener(this)
        getGift()
    }

    private fun getGift() {
        mStateLayout?.showLoading()
        RestClient.builder(DataConvert())
            .url("/gift")
            .params("id", mGiftId)
            .successJsonRaw(ISuccessJsonRaw {
                // parseGift throws on malformed JSON or on a missing required field, and catching
                // that here shows the error state instead of crashing. Content is shown only after
                // every field has been set.
                try {
                    // A null body becomes "", which JSONObject rejects, so that case also ends in
                    // the error state.
                    parseGift(it ?: "")
                    mStateLayout?.showContent()
                } catch (e: Exception) {
                    e.printStackTrace()
                    mStateLayout?.showError()
                }
            })
            .error(IError { code, msg ->
                mStateLayout?.setErrorTextEx(msg)
                mStateLayout?.showError()
            })
            .failure(IFailure {
                // Transport failures show a fixed no-network message instead of a server message.
                mStateLayout?.setErrorTextEx(U16gwSDK.getContext().getString(R.string.str_not_network))
                mStateLayout?.showError()
            })
            .build()
            .post()
    }

    private fun parseGift(response: String) {
        val jsonObject = JSONObject(response)
        val content = jsonObject.optString("content")
        // Only "content" is optional and defaults to empty, while getString throws if "explain" or
        // "code" is absent.
        val method = jsonObject.getString("explain")
        code = jsonObject.getString("code")
        copy?.text = U16gwSDK.getContext().getString(R.string.str_copy_conversion_code_1, code)
        methods?.text = method
        info?.text = content
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sw_gb_item_get -> {
                if (code.isEmpty()) return
                ClipboardUtils.copyText(code)
                ToastView.toastInfo(U16gwSDK.getContext(), U16gwSDK.getContext().getString(R.string.sw_copy))
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        hideSysUI(context)
    }

    override fun getMaxWidth(): Int {
        // Caps the popup at half the app screen width, for example 540 px on a screen 1080 px
        // wide.
        return (ScreenUtils.getAppScreenWidth() * 0.5f).toInt()
    }

    /**
     * Returns this so the call can be chained before showing the popup.
     */
    fun setGiftId(mGiftId: String): ReqGiftBagPop {
        this.mGiftId = mGiftId
        return this
    }

}
