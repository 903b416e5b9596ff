/*
 * A registration form shown as a view holder over a parent layout. initView binds the account,
 * password, confirm-password and agreement views, wires the click handlers and mirrors the
 * agreement checkbox into the host context when that context is a UserLoginEventProxy. A register
 * tap checks the fields locally and then posts them to "/register"; a parsed LogInUser is saved,
 * passed to the SDK user event as JSON, and every holder is removed from the parent. The policy
 * and service links open a JPlayV2WebViewViewHolder on top of this one, and removal waits for
 * SignInAnim's exit animation before the base removal runs.
 */
package auth.u16gw.com.body.ring_up.viewholder

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.Toast
import auth.u16gw.com.R
import auth.u16gw.com.base.apply.ToastView
import auth.u16gw.com.base.bean.LogInUser
import auth.u16gw.com.base.bean.UserInfo
import auth.u16gw.com.base.config.ApiPath
import auth.u16gw.com.base.gadgets.EditTextWithDeleteV2
import auth.u16gw.com.base.gadgets.abs_view_holder.AbsViewHolder
import auth.u16gw.com.base.gadgets.abs_view_holder.ViewHolderContentView
import auth.u16gw.com.base.net_work.RestClient
import auth.u16gw.com.base.net_work.bean.DataConvert
import auth.u16gw.com.base.net_work.callback.IError
import auth.u16gw.com.base.net_work.callback.IFailure
import auth.u16gw.com.base.net_work.callback.ISuccess
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.h5.view_holder.JPlayV2WebViewViewHolder
import auth.u16gw.com.body.ring_up.SignInAnim
import auth.u16gw.com.body.ring_up.UserLoginEventProxy
import auth.u16gw.com.neck.common_util.ChannelUtil
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.GsonUtils

class RegisterViewHolder(context: Context,mParentView:ViewGroup) :
    AbsViewHolder(context,mParentView),View.OnClickListener {

    private var mAccountTv:EditTextWithDeleteV2? = null
    private var mPassTv:EditTextWithDeleteV2? = null
    private var mConfirmPassTv:EditTextWithDeleteV2? = null
    private var mCheckbox: CheckBox? = null

    override fun initView() {
        mAccountTv = mContentView?.findViewById(R.id.mAccountTv)
        mPassTv = mContentView?.findViewById(R.id.sw_pass)
        mConfirmPassTv = mContentView?.findViewById(R.id.sw_confirm_pass)
        mCheckbox = mContentView?.findViewById(R.id.checkbox)
        // The checkbox state is written to the host proxy so it lasts across holders; onReViews
        // reads it back from the proxy.
        mCheckbox?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (mContext is UserLoginEventProxy) (mContext as UserLoginEventProxy).setAgreeUserDeal(isChecked)
        }

        // This must run after the checkbox is found, or the stored agreement state cannot be
        // restored into it.
        onReViews()

        // btn_tip and tv_policy both lead to onPolicy, so two views open the same page.
        intArrayOf(R.id.sw_page_back, R.id.sw_login, R.id.btn_tip,
            R.id.tv_server,R.id.tv_policy).forEach {
            mContentView?.findViewById<View>(it)?.setOnClickListener(this)
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.main_register_login_view_holder
    }

    override fun layoutParams(): FrameLayout.LayoutParams {
        return super.layoutParams().also {
            it.gravity = Gravity.CENTER
            it.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.sw_page_back->{
                removeFromParent()
            }
            R.id.sw_login->{
                onRegister()
            }
            R.id.btn_tip->{
                // DebouncingUtils.isValid rejects a repeated click on the same view within its
                // debounce window, so a double tap opens one web page, not two.
                if(DebouncingUtils.isValid(v)) {
                    onPolicy()
                }
            }
            R.id.tv_server->{
                if(DebouncingUtils.isValid(v)) {
                    onServer()
                }
            }
            R.id.tv_policy->{
                if(DebouncingUtils.isValid(v)) {
                    onPolicy()
                }
            }
        }
    }

    private fun onRegister() {
        // A missing field view yields an empty string, which the emptiness check below then
        // rejects.
        val user = mAccountTv?.getTextString() ?: ""
        val pass = mPassTv?.getTextString() ?: ""
        val verify = mConfirmPassTv?.getTextString() ?: ""

        // The user agreement must be accepted before registering
        if(mCheckbox?.isChecked == false){
            Toast.makeText(mContext,mContext.getString(R.string.tip), Toast.LENGTH_LONG).show()
            return
        }

        // The confirmation is not checked for emptiness here; an empty confirmation with a
        // non-empty password fails the equality check instead.
        if(user.isEmpty() || pass.isEmpty()){
            ToastView.toastInfo(mContext,U16gwSDK.getContext().getString(R.string.str_name_or_password_not_null_hint))
            return
        }

        if(verify != pass){
            ToastView.toastInfo(mContext,U16gwSDK.getContext().getString(R.string.str_password_unequal_hint))
            return
        }

        // The channel is sent as "inv", with an empty string when none is found.
        val inv = ChannelUtil.getChannel(mContext) ?: ""

        // DataConvert turns the response body into a LogInUser for onSuccess, IError receives the
        // server's code and message, and IFailure covers requests that got no usable reply.
        RestClient.builder(DataConvert<LogInUser>(LogInUser::class.java))
            .url("/register")
            .params("user",user)
            .params("pass",pass)
            .params("verify",verify)
            .params("inv",inv)
            .success(object : ISuccess<LogInUser>{
                override fun onSuccess(response: LogInUser) {
                    onLogInUser(response)
                }
            })
            .error(object : IError {
                override fun onError(code: Int, msg: String?) {
                    ToastView.toastInfo(mContext, msg ?: "")
                }
            })
            .failure(object : IFailure {
                override fun onFailure() {
                    ToastView.toastInfo(mContext, mContext.getString(R.string.str_network_connection_exception))
                }
            })
            .build().also {
                it.post()
            }
    }

    private fun onPolicy(){
        JPlayV2WebViewViewHolder(mContext,mParentView)
            .setWebUrl(ApiPath.policyUrl())
            .setTitleTxt(AppUtils.getAppName())
            .addToParent(mContentView)
    }

    private fun onServer(){
        JPlayV2WebViewViewHolder(mContext,mParentView)
            .setWebUrl(ApiPath.serviceUrl())
            .setTitleTxt(AppUtils.getAppName())
            .addToParent(mContentView)
    }

    /**
     * The user is saved before its JSON is passed to onLogInCallBack, and the holders are removed
     * only after both.
     */
    private fun onLogInUser(logInUser: LogInUser){
        UserInfo.saveLogInUser(logInUser)
        ToastView.toastInfo(mContext,U16gwSDK.getContext().getString(R.string.str_register_success))
        U16gwSDK.userEvent().onLogInCallBack(GsonUtils.toJson(logInUser))
        removeAllFromParent()
    }

    /**
     * The previous view is ignored; the entry animation depends only on this holder's content
     * view.
     */
    override fun enterInAnim(mPreView: ViewHolderContentView?) {
        SignInAnim.enterInAnim(mContentView)
    }

    /**
     * Left empty because onRemove plays the exit animation itself.
     */
    override fun exitAnim() {
    }

    override fun onRemove() {
        // super.onRemove is passed as the callback, so base removal is deferred to SignInAnim
        // rather than happening at once.
        SignInAnim.exitAnim(mContentView){
            super.onRemove()
        }
    }

    override fun onReViews() {
        super.onReViews()
        // Setting isChecked fires the change listener, which writes the same value back to the
        // proxy.
        if(mContext is UserLoginEventProxy) mCheckbox?.isChecked = ((mContext as UserLoginEventProxy).isAgreeUserDeal())
    }

}
