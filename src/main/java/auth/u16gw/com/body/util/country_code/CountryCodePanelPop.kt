/*
 * Shows the country-code picker as a drawer popup half the app screen wide and as tall as the app
 * screen. In onCreate it builds a CountryCodePanelViewHolder inside mPopContainer and copies
 * anchorHeight and mCurrentCountryCode into it, so both must be set before the popup is created. A
 * pick goes to callback and then closes the drawer. On show, the status bar height is passed to
 * the panel, and on dismiss hideSysUI runs.
 */
package auth.u16gw.com.body.util.country_code

import android.content.Context
import auth.u16gw.com.R
import auth.u16gw.com.base.apply.hideSysUI
import auth.u16gw.com.base.gadgets.abs_view_holder.ContentViewProxy
import auth.u16gw.com.base.gadgets.abs_view_holder.ViewHolderPanelView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.lxj.xpopup.core.DrawerPopupView
import com.lxj.xpopup.util.XPopupUtils

class CountryCodePanelPop(context: Context) :
    DrawerPopupView(context) ,ContentViewProxy {

    override fun getImplLayoutId(): Int = R.layout.main_dialog_country_picker_pop
    var callback: ((CountryCodingV2) -> Unit)? = null
    private val h = SizeUtils.dp2px(180f)
    var w = SizeUtils.dp2px(80f)
    var mCurrentCountryCode: CountryCodingV2? = null
    private var mCountryCodePanel: CountryCodePanelViewHolder? = null
    var anchorHeight = 0

    override fun onCreate() {
        super.onCreate()
        mCountryCodePanel =
            CountryCodePanelViewHolder(context, findViewById<ViewHolderPanelView>(R.id.mPopContainer))
        mCountryCodePanel?.anchorHeight = anchorHeight
        mCountryCodePanel?.mCurrentCountryCode = mCurrentCountryCode
        mCountryCodePanel?.let { findViewById<ViewHolderPanelView>(R.id.mPopContainer).addViewHolder(this,it) }
        // Auto dismiss is turned off so the panel stays attached, and the callback below closes
        // the whole drawer with dismiss() instead.
        mCountryCodePanel?.isAutoDismiss = false
        mCountryCodePanel?.callback = {
            callback?.invoke(it)
            dismiss()
        }
    }

    override fun getMaxWidth(): Int {
        return (ScreenUtils.getAppScreenWidth() * 0.5f).toInt()
    }


    override fun getPopupWidth(): Int {
        return (ScreenUtils.getAppScreenWidth() * 0.5f).toInt()
    }

    override fun getPopupHeight(): Int {
        return ScreenUtils.getAppScreenHeight()
    }

    override fun onDismiss() {
        super.onDismiss()
        hideSysUI(context)
    }

    override fun onShow() {
        super.onShow()
        // With no host window the height falls back to 0, which leaves the panel's anchor with
        // zero height.
        val statusBarHeight = getHostWindow()?.let { XPopupUtils.getStatusBarHeight(it) } ?: 0

        mCountryCodePanel?.onStatusBar(statusBarHeight)
    }
}
