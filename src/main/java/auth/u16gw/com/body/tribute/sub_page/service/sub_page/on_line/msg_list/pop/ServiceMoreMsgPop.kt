/*
 * A bottom popup, capped at 70% of the app screen height, that fetches one service question's
 * title and HTML content for the current user and shows them. onCreate binds the views and starts
 * a POST to /serviceQuestionInfo with uid, token and questionId. questionId must therefore be set
 * before the popup is created. The StateLayout shows loading first. It then shows the content
 * after a successful parse, or an error text for a malformed reply, a server error or a failed
 * request.
 */
package auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.msg_list.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import auth.u16gw.com.R
import auth.u16gw.com.base.apply.hideSysUI
import auth.u16gw.com.base.bean.UserInfo
import auth.u16gw.com.base.gadgets.htmltextview.HtmlFormatter
import auth.u16gw.com.base.gadgets.htmltextview.HtmlFormatterBuilder
import auth.u16gw.com.base.gadgets.htmltextview.HtmlHttpImageGetter
import auth.u16gw.com.base.gadgets.statelayout.StateLayout
import auth.u16gw.com.base.net_work.RestClient
import auth.u16gw.com.base.net_work.bean.DataConvert
import auth.u16gw.com.body.entry.U16gwSDK
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.BottomPopupView
import org.json.JSONObject

class ServiceMoreMsgPop(context: Context): BottomPopupView(context) {


    private var mTitle: TextView? = null
    private var mContent: TextView? = null
    private var mLoading: StateLayout? = null

    /**
     * This is sent as question_id, and an unset value is sent as the empty string.
     */
    var questionId: String = ""

    override fun getImplLayoutId(): Int {
        return R.layout.main_service_more_msg_pop
    }

    /**
     * For example, a 2000-pixel-high screen gives a maximum of 1400.
     */
    override fun getMaxHeight(): Int {
        return (ScreenUtils.getAppScreenHeight() * 0.7f).toInt()
    }

    override fun onCreate() {
        super.onCreate()

        mTitle   = findViewById(R.id.mTitle)
        mContent = findViewById(R.id.mContent)
        mLoading = findViewById(R.id.mLoading)

        findViewById<View>(R.id.mClear).setOnClickListener {
            dismiss()
        }

        getServiceMoreMsgMore()
    }

    private fun getServiceMoreMsgMore() {

        mLoading?.showLoading()
        RestClient
            .builder(DataConvert(String::class.java))
            .url("/serviceQuestionInfo")
            .params("uid", UserInfo.getUserid())
            .params("token", UserInfo.getToken())
            .params("question_id", questionId)
            .successJsonRaw {
                // A malformed response is reported as a data error
                try {
                    parseData(it ?: "")
                    // showContent runs only after parseData returns, so a parse that throws
                    // partway never reveals a half-filled view.
                    mLoading?.showContent()

                }catch (e: Exception) {
                    e.printStackTrace()
                    mLoading?.setErrorTextEx(U16gwSDK.getContext().getString(R.string.data_exception))
                    mLoading?.showError()
                }
            }
            .error { _, msg ->
                mLoading?.setErrorTextEx(msg)
                // Server errors show the message passed back by the error callback.
                mLoading?.showError()
            }
            .failure {
                // Every failure gets the no-network text, whatever its cause.
                mLoading?.setErrorTextEx(U16gwSDK.getContext().getString(R.string.str_not_network))
                mLoading?.showError()
            }
            .build()
            .post()

    }

    private fun parseData(json: String) {

        // getJSONObject throws if info is missing or is not an object, which sends the reply to
        // the data-exception state. The optString calls below fall back to empty text instead.
        val info = JSONObject(json)
            .getJSONObject("info")

        mTitle?.text = info.optString("title", "")
        mContent?.text = HtmlFormatter.formatHtml(
            HtmlFormatterBuilder()
                .setHtml(info.optString("content", ""))
                .setImageGetter(HtmlHttpImageGetter(mContent, true))
        )

    }

    override fun onDismiss() {
        super.onDismiss()
        activity?.apply {
            if (this is AppCompatActivity) {
                hideSysUI(this)
            }
        }
    }
}
