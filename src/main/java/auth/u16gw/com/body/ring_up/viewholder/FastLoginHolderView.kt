/*
 * Shows a login choice screen with an agreement checkbox, links to the terms and privacy pages,
 * and buttons for quick or account login. When the host context implements UserLoginEventProxy,
 * the checkbox state is kept in sync with it. Choosing a login type sets its flag and removes the
 * view. exitAnim then passes this holder to the registered listener, which reads the flags, and
 * onRemove plays the exit animation before the base removal.
 */
package auth.u16gw.com.body.ring_up.viewholder

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import auth.u16gw.com.R
import auth.u16gw.com.base.apply.ToastView
import auth.u16gw.com.base.config.ApiPath
import auth.u16gw.com.base.gadgets.abs_view_holder.AbsViewHolder
import auth.u16gw.com.base.gadgets.abs_view_holder.ViewHolderContentView
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.h5.SevenGioChiWebViewActivity
import auth.u16gw.com.body.ring_up.SignInAnim
import auth.u16gw.com.body.ring_up.UserLoginEventProxy

class FastLoginHolderView(context: Context, mParentView: ViewGroup) : AbsViewHolder(context, mParentView), View.OnClickListener {

    //账号登陆
    var isAccountLogin = false

    //快捷登陆
    var isQuicklyLogin = false

    private var mCheckBox: CheckBox? = null
    /**
     * Receives this holder from exitAnim, so the caller can check isAccountLogin and
     * isQuicklyLogin.
     */
    private var mListener: ((FastLoginHolderView) -> Unit)? = null

    override fun initView() {
        mCheckBox = mContentView?.findViewById(R.id.main_sw_mobile_reg_rb)

        // The saved agreement is restored before the change listener is attached, so this first
        // restore does not write back to the proxy.
        onReViews()

        // The new state is stored only when the host context implements UserLoginEventProxy.
        mCheckBox?.setOnCheckedChangeListener { _, isChecked ->

            if (mContext is UserLoginEventProxy) {
                (mContext as UserLoginEventProxy).setAgreeUserDeal(isChecked)
            }
        }

        intArrayOf(R.id.sw_mobile_reg_clause, R.id.sw_mobile_reg_policy, R.id.sw_quickly_signIn, R.id.sw_account_signIn,
                R.id.btn_tip, R.id.mNavBack).forEach {
            mContentView?.findViewById<View>(it)?.setOnClickListener(this)
        }

        // The quick sign-in button starts in the selected state.
        mContentView?.findViewById<View>(R.id.sw_quickly_signIn)?.isSelected = true
    }

    override fun getLayoutId(): Int = R.layout.main_fast_login_view_holder

    override fun onClick(v: View?) {
        when (v?.id) {
            // Back sets no flag, so the listener sees both flags false.
            R.id.mNavBack -> removeFromParent()
            R.id.sw_quickly_signIn -> {
                //快速登陆
                if (mCheckBox?.isChecked == false) {
                    ToastView.toastInfo(mContext, U16gwSDK.getContext().getString(R.string.tip))
                    return
                }
                isQuicklyLogin = true
                removeFromParent()
            }
            // The tip button and the clause link open the same service-terms page.
            R.id.btn_tip, R.id.sw_mobile_reg_clause -> {
                //服务条款
                SevenGioChiWebViewActivity.entry(mContext, U16gwSDK.getContext().getString(R.string.str_service_terms), null,
                        ApiPath.serviceUrl())
            }
            R.id.sw_mobile_reg_policy -> {
                //隐私协议
                SevenGioChiWebViewActivity.entry(mContext, U16gwSDK.getContext().getString(R.string.str_privacy_policy),
                        null, ApiPath.registerProtocol())
            }
            R.id.sw_account_signIn -> {
                //账号登陆
                isAccountLogin = true
                removeFromParent()
            }
        }
    }

    /**
     * Calls this again to re-read the agreement from the proxy, so the checkbox matches changes
     * made elsewhere.
     */
    override fun onReViews() {
        super.onReViews()

        if (mContext is UserLoginEventProxy) {
            mCheckBox?.isChecked = (mContext as UserLoginEventProxy).isAgreeUserDeal()
        }
    }

    override fun enterInAnim(mPreView: ViewHolderContentView?) {
        SignInAnim.enterInAnim(mContentView)
    }

    /**
     * Plays no animation here and only notifies the listener.
     */
    override fun exitAnim() {
        mListener?.invoke(this)
    }

    override fun onRemove() {

        // The base removal is passed to the exit animation as its callback rather than run
        // directly.
        SignInAnim.exitAnim(mContentView) {
            super.onRemove()
        }
    }

    /**
     * The view fills its parent and is centered.
     */
    override fun layoutParams(): FrameLayout.LayoutParams {

        return super.layoutParams().apply {
            gravity = Gravity.CENTER
            height = ViewGroup.LayoutParams.MATCH_PARENT
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * Returns this so the call can be chained.
     */
    fun setListener(mListener: ((FastLoginHolderView) -> Unit)?): FastLoginHolderView {
        this.mListener = mListener
        return this
    }

}
