/*
 * Builds the pay panel: a header with the app's icon and name, a back button, and a PayWebView
 * filling the web container, sized full screen or to the left half. initView passes the referer,
 * pay type and URL to withLoad when it runs, so the setters must be called before that. On pay
 * success, or when the back button finds no web history, the holder calls the matching method on
 * its context and removes itself. Either removal path destroys the web view.
 */
package auth.u16gw.com.neck.paying.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import auth.u16gw.com.R
import auth.u16gw.com.base.gadgets.abs_view_holder.AbsViewHolder
import auth.u16gw.com.neck.paying.ui.widgets.PayWebView

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ScreenUtils

class PayWebViewViewHolder(context: Context, mParentView: ViewGroup)
    : AbsViewHolder(context, mParentView) ,View.OnClickListener{

    /**
     * Created in initView, so it stays null until then.
     */
    private var mPayWebView:PayWebView? = null

    private var mReferer = ""
    private var mPayType = ""
    private var mUrl = ""

    /**
     * Read in layoutParams to choose between full width and half width.
     */
    private var isHalf = false

    fun isByHalf(isHalf:Boolean): PayWebViewViewHolder {
        this.isHalf = isHalf
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.chanel_seven_play_pay_web_view
    }

    override fun initView() {
        mContentView?.findViewById<ImageView?>(R.id.sw_web_view_icon)?.setImageResource(AppUtils.getAppIconId())
        mContentView?.findViewById<TextView?>(R.id.sw_web_view_title)?.setText(AppUtils.getAppName())

        val mWebContainer = mContentView?.findViewById<ViewGroup?>(R.id.web_container)
        mPayWebView = PayWebView(mContext)
        mWebContainer?.addView(mPayWebView,ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT
        ))
        // If the context does not implement PayWebViewActivityIdeal, the result call is skipped,
        // but the holder still removes itself.
        mPayWebView?.onPaySuccess = { (mContext as? PayWebViewActivityIdeal)?.paySuccess(); removeFromParent() }
        // Loads with whatever referer, pay type and URL are set at this moment.
        mPayWebView?.withLoad(mReferer,mPayType,mUrl)

        mContentView?.findViewById<View?>(R.id.sw_web_view_back)?.setOnClickListener(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
    }

    override fun layoutParams(): FrameLayout.LayoutParams {
        val mLayoutParams =  super.layoutParams()

        // For example, on a 1080-pixel-wide screen the half layout is 540 wide, at full height,
        // aligned to the start edge. An odd width such as 1081 also gives 540 because toInt
        // truncates.
        if(isHalf){
            mLayoutParams?.let {
                it.gravity = Gravity.START
                it.height = ScreenUtils.getAppScreenHeight()
                it.width = (ScreenUtils.getAppScreenWidth()*0.5f).toInt()
            }
        }else {
            mLayoutParams?.let {
                it.height = ScreenUtils.getAppScreenHeight()
                it.width = ScreenUtils.getAppScreenWidth()
            }
        }

        return mLayoutParams
    }

    fun setReferer(mReferer: String): PayWebViewViewHolder {
        this.mReferer = mReferer
        return this
    }

    fun setPayType(mPayType: String): PayWebViewViewHolder {
        this.mPayType = mPayType
        return this
    }

    fun setUrl(mUrl: String): PayWebViewViewHolder {
        this.mUrl = mUrl
        return this
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.sw_web_view_back->{
                // The back button walks the web history first. Only when there is no history left
                // does it report pageBack and remove the panel.
                if(mPayWebView?.canGoBack() == true) {
                    mPayWebView?.goBack()
                }else{
                    (mContext as? PayWebViewActivityIdeal)?.pageBack()
                    removeFromParent()
                }
            }
        }
    }

    override fun removeAllFromParent() {
        super.removeAllFromParent()
        // The web view is destroyed after the base removal, on both removal paths.
        mPayWebView?.onDestroy()
    }

    override fun removeFromParent() {
        super.removeFromParent()
        mPayWebView?.onDestroy()
    }

}
