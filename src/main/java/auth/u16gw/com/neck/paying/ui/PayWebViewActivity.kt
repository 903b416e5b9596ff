/*
 * Hosts the payment web page. It is started by an Intent carrying referer, pay type, URL and a
 * half-width flag, and it builds a PayWebViewViewHolder from those extras inside the root panel.
 * It also implements the holder's callbacks as activity results: pageBack sets result code 55 with
 * a PayWebViewBack flag, and paySuccess sets RESULT_OK with the Constants.PAY_WEB_VIEW_RESULT
 * flag. removeAllFromParent finishes the activity.
 */
package auth.u16gw.com.neck.paying.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import auth.u16gw.com.R
import auth.u16gw.com.base.JPlayBaseActivity
import auth.u16gw.com.base.gadgets.abs_view_holder.ContentViewProxy
import auth.u16gw.com.base.gadgets.abs_view_holder.ViewHolderPanelView
import auth.u16gw.com.neck.paying.model.Constants

class PayWebViewActivity : JPlayBaseActivity(),ContentViewProxy,PayWebViewActivityIdeal{

    private var mRootContainer: ViewHolderPanelView? = null

    companion object {
        @JvmStatic
        fun entry(mContext: Context,mReferer: String = "",mPayType: String = "",mUrl: String = "",isHalf:Boolean = false) {
            mContext.startActivity(createIntent(mContext,mReferer, mPayType, mUrl,isHalf))
        }

        @JvmStatic
        fun createIntent(mContext: Context,mReferer: String = "",mPayType: String = "",mUrl: String = "",
            isHalf:Boolean = false): Intent {
            val mIntent = Intent(mContext,PayWebViewActivity::class.java)
            mIntent.putExtra("mReferer",mReferer)
            mIntent.putExtra("mPayType",mPayType)
            mIntent.putExtra("mUrl",mUrl)
            mIntent.putExtra("isHalf",isHalf)
            return mIntent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chanel_seven_play_pay_webview_activity)

        mRootContainer = findViewById(R.id.mRootContainer)

        // The holder is built only when the layout contains mRootContainer. Any missing extras
        // become "" or false.
        mRootContainer?.let {
            PayWebViewViewHolder(this,it)
                .setUrl(intent.getStringExtra("mUrl") ?: "")
                .setPayType(intent.getStringExtra("mPayType") ?: "")
                .isByHalf(intent.getBooleanExtra("isHalf",false))
                .setReferer(intent.getStringExtra("mReferer") ?: "")
                .addToParent(this)
        }
    }

    override fun onBackPressedSupport() {
        // If the last content view has a non-null mPreView, the press is ignored. Otherwise,
        // including when there is no container or view, pageBack sets result 55 before the base
        // handling runs.
        when (mRootContainer?.getLastViewHolderContentView()?.let {
            it.mPreView
        }) {
            null -> {
                pageBack()
                super.onBackPressedSupport()
            }
            else -> {
                //do nothing
            }
        }
    }

    override fun removeAllFromParent() {
        finish()
    }

    override fun pageBack() {
        // Custom result code 55 tells the caller that the user backed out of the page.
        setResult(55,Intent().apply {
            putExtra("PayWebViewBack",true)
        })
    }

    override fun paySuccess() {
        // The result is only set here; the activity closes later, when the holder removes itself
        // or back is pressed.
        setResult(RESULT_OK,Intent().putExtra(Constants.PAY_WEB_VIEW_RESULT,true))
    }
}
