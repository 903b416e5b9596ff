/*
 * Shows a web page panel stacked into a parent ViewGroup. It stays hidden from construction until
 * enterInAnim reveals it with a zoom-in. initView binds the views, fills the header from
 * leftTitle, starts loading url and then polls until the page finishes so it can fade out the
 * progress bar. setWebUrl and setTitleTxt only take effect if they are called before initView
 * reads those fields. Both removal paths destroy the web view after detaching.
 */
package auth.u16gw.com.body.h5.view_holder

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import auth.u16gw.com.R
import auth.u16gw.com.base.apply.goneAlphaAnimation
import auth.u16gw.com.base.gadgets.abs_view_holder.AbsViewHolder
import auth.u16gw.com.base.gadgets.abs_view_holder.ViewHolderContentView
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.h5.widget.SevenGioChiWebView

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ScreenUtils
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

class JPlayV2WebViewViewHolder(context: Context, mParentView: ViewGroup) : AbsViewHolder(context, mParentView), View.OnClickListener {

    private var mIcon: ImageView? = null
    private var mTitle: TextView? = null
    private var mWebViewSw: TextView? = null
    private var mWebView: SevenGioChiWebView? = null
    private var mProgressBar: ProgressBar? = null

    private var leftTitle = ""
    private var rightTitle = ""
    private var url = ""

    companion object {
        private const val TAG = "V2WebViewViewHold"
    }

    override fun getLayoutId(): Int = R.layout.main_web_view_2

    init {
        // Hidden at construction, so nothing shows before the entry animation makes it visible.
        mContentView?.visibility = View.GONE
    }

    private var isHalfWidth = false

    override fun initView() {
        mProgressBar = mContentView?.findViewById(R.id.mProgressBar)
        mIcon = mContentView?.findViewById(R.id.sw_web_view_icon)
        mTitle = mContentView?.findViewById(R.id.sw_web_view_title)
        mWebView = mContentView?.findViewById(R.id.sw_web_view_frame)
        mWebViewSw = mContentView?.findViewById(R.id.sw_web_view_sw)

        // Clearing both the colour and the drawable alpha lets whatever lies behind the panel show
        // through until the page paints.
        mWebView?.setBackgroundColor(Color.TRANSPARENT)
        mWebView?.background?.alpha = 0

        setUi()
        Log.d(TAG, "initView: $url")
        // Loads whatever url holds at this moment; it is an empty string if setWebUrl was not
        // called first.
        mWebView?.withLoad(url)

        arrayOf(R.id.sw_web_view_back, R.id.sw_web_view_sw).forEach {
            mContentView?.findViewById<View>(it)?.setOnClickListener(this)
        }

        // Errors from the first poll are only printed, so the click listeners above are already
        // set up and initView finishes.
        try {
            this.onWebViewStyle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Polls until the page has finished loading, then hides the progress bar.
    private fun onWebViewStyle() {
        // A null web view makes this test false, so the bar is hidden at once. For example, a page
        // that finishes at 1.2 s is seen at the 1.5 s check, and the bar fades then.
        if (mWebView?.onPageFinished == false) {
            mWebView?.postDelayed({
                onWebViewStyle()
            }, 500)
        }else{
            mProgressBar?.goneAlphaAnimation()
        }

    }

    private fun setUi() {
        mIcon?.setImageResource(AppUtils.getAppIconId())
        mTitle?.text = leftTitle
        mWebViewSw?.text = rightTitle
        // The right-hand action is hidden when it has no label, so an empty title leaves no blank
        // tappable area.
        if (rightTitle.isEmpty()) {
            mWebViewSw?.visibility = View.GONE
        } else {
            mWebViewSw?.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sw_web_view_back -> removeFromParent()


            R.id.sw_web_view_sw -> {
                // This cast throws if the holder was built with a non-Activity context. The
                // hosting activity is finished after userClear, not just this panel.
                val mActivity = (mContext as Activity)
                U16gwSDK.userEvent().userClear(mActivity)
                mActivity.finish()
            }

        }
    }

    /**
     * The panel always fills the full height. With isHalfWidth set on a 1080 px wide screen, the
     * width becomes 540 px.
     */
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

    /**
     * mPreView is ignored; the panel is shown first so the zoom is visible.
     */
    override fun enterInAnim(mPreView: ViewHolderContentView?) {
        mContentView?.visibility = View.VISIBLE
        YoYo.with(Techniques.ZoomIn)
            .duration(500)
            .interpolate(AccelerateDecelerateInterpolator())
            .playOn(mContentView)
    }

    override fun removeFromParent() {
        super.removeFromParent()
        mWebView?.onDestroy()
    }

    override fun removeAllFromParent() {
        super.removeAllFromParent()
        mWebView?.onDestroy()
    }

    /**
     * Returns this so that setTitleTxt can be chained in the same expression.
     */
    fun setWebUrl(url: String): JPlayV2WebViewViewHolder {
        this.url = url
        return this
    }

    fun setTitleTxt(leftTitle: String): JPlayV2WebViewViewHolder {
        this.leftTitle = leftTitle
        return this
    }

}
