/*
 * Shows a web page panel used by SevenGioChiWebViewActivity. The caller sets the public leftTitle,
 * rightTitle, url and isHalfWidth after construction. initView, setUi and layoutParams then read
 * them to bind the header, load the page and size the panel. The panel is hidden from construction
 * until enterInAnim slides it in from the left. Its back button removes only this panel, while the
 * right-hand action calls userClear and finishes the activity. Either removal path destroys the
 * web view.
 */
package auth.u16gw.com.body.h5.view_holder

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import auth.u16gw.com.R
import auth.u16gw.com.base.apply.visibleFromLeftAnimation
import auth.u16gw.com.base.gadgets.abs_view_holder.AbsViewHolder
import auth.u16gw.com.base.gadgets.abs_view_holder.ViewHolderContentView
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.h5.widget.SevenGioChiWebView

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ScreenUtils

class JPlayWebViewViewHolder(context: Context, mParentView: ViewGroup) : AbsViewHolder(context, mParentView), View.OnClickListener {

    private var mIcon: ImageView? = null
    private var mTitle: TextView? = null
    private var mWebViewSw: TextView? = null
    private var mWebView: SevenGioChiWebView? = null

    /**
     * Read only in setUi and initView, so a change made after initView does not update the screen.
     */
    var leftTitle = ""
    var rightTitle = ""
    var url = ""

    override fun getLayoutId(): Int = R.layout.main_web_view_1

    init {
        // Kept hidden until the slide-in animation reveals it.
        mContentView?.visibility = View.GONE
    }

    /**
     * Read each time layoutParams runs; true gives half the screen width, for example 540 px on a
     * 1080 px wide screen.
     */
    var isHalfWidth = false

    override fun initView() {
        mIcon = mContentView?.findViewById(R.id.seven_pay_webview_icon)
        mTitle = mContentView?.findViewById(R.id.seven_pay_webview_title)
        mWebView = mContentView?.findViewById(R.id.seven_pay_WebViewFrame)
        mWebViewSw = mContentView?.findViewById(R.id.seven_pay_webview_sw)
        setUi()
        // An empty url is passed through unchanged when the caller set none.
        mWebView?.withLoad(url)


        arrayOf(R.id.seven_pay_webview_back, R.id.seven_pay_webview_sw).forEach {
            mContentView?.findViewById<View>(it)?.setOnClickListener(this)
        }
    }

    private fun setUi() {
        mIcon?.setImageResource(AppUtils.getAppIconId())
        mTitle?.text = leftTitle
        mWebViewSw?.text = rightTitle
        // With no label, the right-hand action is removed from view so it cannot be tapped.
        if (rightTitle.isEmpty()) {
            mWebViewSw?.visibility = View.GONE
        } else {
            mWebViewSw?.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.seven_pay_webview_back -> removeFromParent()


            R.id.seven_pay_webview_sw -> {
                // This cast fails if the context is not an Activity. The activity is finished
                // right after userClear.
                val mActivity = (mContext as Activity)
                U16gwSDK.userEvent().userClear(mActivity)
                mActivity.finish()
            }

        }
    }

    override fun layoutParams(): FrameLayout.LayoutParams {
        return super.layoutParams().apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
            width = if (isHalfWidth) {
                (0.5f * ScreenUtils.getScreenWidth()).toInt()
            } else {
                ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    override fun enterInAnim(mPreView: ViewHolderContentView?) {
        // mPreView is ignored; entry is always a slide from the left.
        mContentView?.visibleFromLeftAnimation()
    }

    override fun removeFromParent() {
        // Detaches first through the base class, then destroys the web view; removeAllFromParent
        // keeps the same order.
        super.removeFromParent()
        mWebView?.onDestroy()
    }

    override fun removeAllFromParent() {
        super.removeAllFromParent()
        mWebView?.onDestroy()
    }
}
