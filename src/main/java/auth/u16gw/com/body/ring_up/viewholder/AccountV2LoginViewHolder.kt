/*
 * Builds an account-and-password login screen as a view holder. initView wires the fields, the
 * agreement checkbox and the click targets, prefills the account, and marks the login button
 * selected only while both fields hold text. A login tap re-runs that check, asks the policy
 * callback, then posts user and pass to /login. A parsed LogInUser is saved, sent to the SDK user
 * event as JSON, and the host Activity is finished. When the context is a UserLoginEventProxy, the
 * checkbox is kept in step with its agreement flag in both directions.
 */
package auth.u16gw.com.body.ring_up.viewholder

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView

import auth.u16gw.com.R
import auth.u16gw.com.base.apply.ToastView
import auth.u16gw.com.base.bean.LogInUser
import auth.u16gw.com.base.bean.UserInfo
import auth.u16gw.com.base.gadgets.EditTextWithDeleteV2
import auth.u16gw.com.base.gadgets.abs_view_holder.AbsViewHolder
import auth.u16gw.com.base.gadgets.abs_view_holder.ViewHolderContentView
import auth.u16gw.com.base.net_work.RestClient
import auth.u16gw.com.base.net_work.bean.DataConvert
import auth.u16gw.com.base.net_work.callback.IError
import auth.u16gw.com.base.net_work.callback.ISuccess
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.ring_up.UserLoginEventProxy

import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.GsonUtils
import com.lxj.xpopup.XPopup

class AccountV2LoginViewHolder(context: Context, mParentView: ViewGroup) :
    AbsViewHolder(context, mParentView), View.OnClickListener {
    /**
     * Host callbacks invoked through safe calls, so leaving one null makes its tap do nothing.
     */
    var forgetAction: (() -> Unit)? =null
    var registerAction:( ()->Unit)? =null
    /**
     * Consulted before every login request: returning false aborts it, while a null callback lets
     * the login go ahead.
     */
    var onPolicyAgree :( ()->Boolean)?=null

    private var loginPass: EditTextWithDeleteV2 ? = null
    private var loginAccount: EditTextWithDeleteV2? = null
    private var btnLogin: TextView? = null
    private var mCheckbox :CheckBox?=null
    /**
     * Read only inside initView, so it has an effect only if it is set before that call.
     */
    var onAccountUser :(()->LogInUser?)? =null


    override fun initView() {
        btnLogin = mContentView?.findViewById(R.id.btn_login)
        loginPass = mContentView?.findViewById(R.id.sw_pass)
        loginAccount = mContentView?.findViewById(R.id.sw_account)
        mCheckbox = mContentView?.findViewById(R.id.checkbox)

        onAccountUser?.invoke()?.apply {
            loginAccount?.setText(this.user ?:"")
        }
        // For an auth login, the first saved account overwrites any account set from onAccountUser
        // just above, because it is applied afterwards.
        if((mContext is UserLoginEventProxy)){
            if((mContext as UserLoginEventProxy).isAuthLogin()){
                UserInfo.getAccountList().let {
                    if(it.isNotEmpty()){
                        loginAccount?.apply {
                            this.setText(it[0].user ?:"")
                        }
                    }
                }
            }
        }


        // Both text listeners recompute check(). For example, account "a" with an empty password
        // leaves the button unselected.
        loginAccount?.setOnAfterTextChanged{
            btnLogin?.isSelected = check()
        }
        // Reads the proxy's agreement flag into the checkbox before the change listener is
        // attached, so this initial state is not written back to the proxy.
        onReViews()

        mCheckbox?.setOnCheckedChangeListener { _, isChecked ->
            if((mContext is UserLoginEventProxy)){
                (mContext as UserLoginEventProxy).setAgreeUserDeal(isChecked)
            }
        }

        loginPass?.setOnAfterTextChanged {
            btnLogin?.isSelected = check()
        }
        // Routes all six click targets to onClick. An id absent from the layout is skipped by the
        // safe call.
        intArrayOf(R.id.sw_page_back,R.id.ll_forget,R.id.ll_register,R.id.btn_login,R.id.btn_tip,R.id.contact_sever).forEach {
            mContentView?.findViewById<View>(it)?.setOnClickListener(this)
        }
    }

    override fun getLayoutId(): Int {
      return R.layout.main_account_v2_login_view_holder
    }
    fun clear (){
        loginPass?.setText("")
        loginAccount?.setText("")
    }

    override fun layoutParams(): FrameLayout.LayoutParams {
        val params = super.layoutParams()
        params.gravity = Gravity.CENTER
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        return params
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.sw_page_back->{
                removeFromParent()
            }
            // The register link and the tip button share one action. DebouncingUtils ignores
            // repeated taps on the same view within its interval.
            R.id.ll_register ,R.id.btn_tip->{
                if(DebouncingUtils.isValid(v)){
                    registerAction?.invoke()
                }
            }
            R.id.ll_forget->{
                if(DebouncingUtils.isValid(v)){
                    forgetAction?.invoke()
                }

            }
            R.id.contact_sever->{
                if(DebouncingUtils.isValid(v)){
                    showContactServer()
                }
            }
            R.id.btn_login->{
                 // Checked again here because isSelected only changes the button's state and does
                 // not stop clicks.
                 if(check()){
                     onLogin()
                 }
            }

        }
    }

    private fun showContactServer(){
        XPopup.Builder(mContext)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .hasBlurBg(true)
            .asCustom(ContactServerPop(mContext))
            .show()
    }
    /**
     * Elvis binds tighter than &&, so this is true only when both fields have text. A field view
     * that was not found counts as empty.
     */
    private fun check (): Boolean{
    return loginPass?.getTextString()?.isNotEmpty() ?:false && loginAccount?.getTextString()?.isNotEmpty() ?:false

  }
    private fun onLogin(){
        var b = true
        if(onPolicyAgree != null){
            b = onPolicyAgree!!.invoke()
        }
        if(!b){
            return
        }
        // A missing field sends an empty string. An error shows the server's msg, while a failure
        // shows a fixed network-interruption string read through the SDK context.
        val builder = RestClient.builder(DataConvert<LogInUser>(LogInUser::class.java,false)).url("/login")
            .params("user",loginAccount?.getTextString() ?: "")
            .params("pass",loginPass?.getTextString() ?: "")
            .loader(mContext)
            .success (object  : ISuccess<LogInUser>{
                override fun onSuccess(response: LogInUser) {
                    onLogInUser(response)
                }
            }).error (object : IError {
                override fun onError(code: Int, msg: String) {
                    ToastView.toastInfo(mContext,msg)
                }
            }).failure {
                ToastView.toastInfo(mContext,U16gwSDK.getContext().getString(R.string.str_network_intgerruption_and_check__hint))
            }.build()
        builder.post()
    }

    /**
     * The user is saved and reported before finish(). The cast needs mContext to be an Activity,
     * otherwise it throws after the callback has already run.
     */
    private fun onLogInUser(response: LogInUser){
        UserInfo.saveLogInUser(response)
        U16gwSDK.userEvent().onLogInCallBack(GsonUtils.toJson(response))
        (mContext as Activity).finish()
    }

    /**
     * Swaps visibility between this holder and the previous one, and exitAnim reverses the swap
     * through mContentView's mPreView.
     */
    override fun enterInAnim(mPreView: ViewHolderContentView?) {
        mPreView?.visibility = View.GONE
        mContentView?.visibility = View.VISIBLE

    }

    override fun exitAnim() {
        mContentView?.mPreView?.visibility = View.VISIBLE
        mContentView?.visibility = View.GONE

    }

    /**
     * Runs from initView and again whenever the base class calls it, so the checkbox picks up
     * agreement changes made elsewhere.
     */
    override fun onReViews() {
        super.onReViews()
        if((mContext is UserLoginEventProxy)){
            mCheckbox?.isChecked = (mContext as UserLoginEventProxy).isAgreeUserDeal()
        }
    }
}
