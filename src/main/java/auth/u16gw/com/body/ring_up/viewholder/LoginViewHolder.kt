/*
 * Builds the login screen: an account tab and a mobile tab swapped through a ViewSwitcher, a
 * policy checkbox whose state is mirrored to the hosting context, third-party sign-in buttons and
 * a guest entry. Each third-party manager hands a LoginData to onSuccessData, which posts it to
 * the server; every successful server response, third-party or guest, ends in onLogInUser.
 * onLogInUser saves the user, reports it to the SDK callback and finishes the Activity. initView
 * must run after the content view exists, because every field it fills is looked up there.
 * showIndex and the checkbox are shared state that the tab handling and the child holders read.
 */
package auth.u16gw.com.body.ring_up.viewholder

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.Toast
import android.widget.ViewSwitcher

import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isGone

import auth.u16gw.com.R
import auth.u16gw.com.base.apply.ToastView
import auth.u16gw.com.base.apply.otherlogin.LoginData
import auth.u16gw.com.base.bean.LogInUser
import auth.u16gw.com.base.bean.TabEntity
import auth.u16gw.com.base.bean.UserInfo
import auth.u16gw.com.base.config.ApiPath
import auth.u16gw.com.base.gadgets.abs_view_holder.AbsViewHolder
import auth.u16gw.com.base.net_work.RestClient
import auth.u16gw.com.base.net_work.bean.DataConvert
import auth.u16gw.com.base.net_work.callback.IError
import auth.u16gw.com.base.net_work.callback.IFailure
import auth.u16gw.com.base.net_work.callback.ISuccess
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.h5.view_holder.JPlayV2WebViewViewHolder
import auth.u16gw.com.body.ring_up.LoginAlertDialog
import auth.u16gw.com.body.ring_up.UserLoginEventProxy
import auth.u16gw.com.body.util.DeviceChecks
import auth.u16gw.com.body.util.HttpRequestFrame
import auth.u16gw.com.neck.common_util.ChannelUtil
import auth.u16gw.com.neck.third_log_in.FaceBookSdkManager
import auth.u16gw.com.neck.third_log_in.GoogleSdkManager
import auth.u16gw.com.neck.third_log_in.JPlayTwitterManager
import auth.u16gw.com.neck.third_log_in.LineSdkManager
import auth.u16gw.com.neck.third_log_in.TiktokManager

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.GsonUtils
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

/**
 * 登录具体的内容view
 */
class LoginViewHolder(context: Context, mParentView: ViewGroup) : AbsViewHolder(context, mParentView),
    View.OnClickListener, OnTabSelectListener {
    override fun getLayoutId(): Int = R.layout.main_login
    /**
     * Launcher released by onUnRegisterForSignInResult when this holder is removed; it is set to
     * null afterwards, so a second removal call does nothing more.
     */
    private var mIdGameInSignInResult: ActivityResultLauncher<String>? = null
    override fun initView() {


        // These lookups come first because onReViews reads mCheckbox and the child holders below
        // capture it.
        mLoading = mContentView?.findViewById(R.id.mLoading)
        mViewSwitcher = mContentView?.findViewById(R.id.mViewSwitcher)
        mCommonTabLayout = mContentView?.findViewById(R.id.mCommonTabLayout)
        mCheckbox = mContentView?.findViewById(R.id.checkbox)
        mLoginFl = mContentView?.findViewById(R.id.sw_login_fl)
        // The checkbox is loaded from the host before its listener is attached, so this initial
        // assignment is not echoed back to the host.
        onReViews()
        // Pushes every change to the host when it implements UserLoginEventProxy, so onReViews can
        // restore the same value later.
        mCheckbox?.setOnCheckedChangeListener { _, isChecked ->
            if (mContext is UserLoginEventProxy) {
                (mContext as UserLoginEventProxy).setAgreeUserDeal(isChecked)
            }
        }

        initListener()

        mContentView?.findViewById<ViewGroup>(R.id.mMobileLayout)?.let { rootView ->
            mMobileLogin = MobileV2LoginViewHolder(mContext, rootView).apply {
                // Gate used by the mobile holder: it returns the checkbox state and shows a toast
                // when unchecked; a missing checkbox counts as not agreed.
                onPolicyAgree = {
                    val isRead = mCheckbox?.isChecked ?: false
                    if (!isRead) {
                        ToastView.toastInfo(mContext,mContext.getString(R.string.tip))
                    }
                    isRead
                }
            }
            mMobileLogin?.addToParent(this)
        }
        mContentView?.findViewById<ViewGroup>(R.id.mAccountLayout)?.let { rootView ->
            mAccount = AccountV2LoginViewHolder(mContext, rootView).apply {
                // The supplier reads mAccountUser at call time, so a user passed to setUser after
                // initView is still seen.
                onAccountUser = {
                    mAccountUser
                }
            }
            mAccount?.addToParent(this)
            // Same agreement gate as the mobile tab: a toast is shown and false is returned when
            // the box is unchecked.
            mAccount?.onPolicyAgree = {
                val isRead = mCheckbox?.isChecked ?: false
                if (!isRead) {
                    ToastView.toastInfo(mContext,mContext.getString(R.string.tip))
                }
                isRead
            }
            // Register and forget-password screens open as overlays attached over this content
            // view.
            mAccount?.registerAction = {
                onToRegister()
            }
            mAccount?.forgetAction = {
                onToForget()
            }
        }
        // Tab index doubles as the ViewSwitcher child index in showLayer, so tab 0 (account) and
        // tab 1 (mobile) must follow the switcher's child order.
        mCommonTabLayout?.setTabData(arrayListOf(TabEntity(R.string.account_log_in), TabEntity(R.string.mobile_log_in)))
        // Restores the tab that was last shown before any selection listener is set.
        mCommonTabLayout?.currentTab = showIndex
        mCommonTabLayout?.setOnTabSelectListener(this)
        showLayer()
    }

    override fun onTabSelect(position: Int) {
        showLayer()
    }

    /**
     * Picks the switch from the difference between the selected tab and the shown child, e.g.
     * showIndex 0 and tab 1 give 1, so showNext; 1 to 0 gives -1, so showPrevious; 0 leaves the
     * switcher as it is.
     */
    private fun showLayer() {
        val currentIndex = mCommonTabLayout?.currentTab ?: 0
        when (currentIndex - showIndex) {
            1 -> mViewSwitcher?.showNext()
            -1 -> mViewSwitcher?.showPrevious()
            0 -> {
            }

            else -> mViewSwitcher?.displayedChild = currentIndex
        }
        // Records the shown child so the next call measures its difference from here.
        showIndex = currentIndex
    }

    private fun onToForget() {
        ForgetPassWordV2ViewHolder(mContext, mParentView).addToParent(mContentView)
    }

    private fun onToRegister() {
        RegisterViewHolder(mContext, mParentView).addToParent(mContentView)
    }

    private fun initListener() {
        // A missing game background config counts as non-tourist, which hides the guest entry.
        val isSDKTourist = U16gwSDK.getConfigurator().getGameBackground()?.isTourist_2() ?: false
        intArrayOf(
            R.id.btn_tip,
            R.id.tv_server,
            R.id.tv_policy,
            R.id.sw_google,
            R.id.sw_facebook,
            R.id.sw_twitter,
            R.id.sw_line,
            R.id.sw_tiktok,
            R.id.tv_other_login_frame
        ).forEach {
            // Each listed view gets the click listener, including ones hidden just below.
            val pendingView = mContentView?.findViewById<View>(it)?.apply {
                setOnClickListener(this@LoginViewHolder)
            }
            // On the Google channel the Facebook, Twitter and Line buttons are hidden.
            if (DeviceChecks.getInstance().isGoogleChannel() && googleChannelHiddenIds().contains(it)) {
                pendingView?.isGone = true
            }
            // The other-login entry stays visible only when the tourist mode is enabled.
            if (!isSDKTourist && touristOnlyIds().contains(it)) {
                pendingView?.isGone = true
            }
        }

    }

    private fun touristOnlyIds(): IntArray {
        return intArrayOf(R.id.tv_other_login_frame)
    }

    private fun googleChannelHiddenIds(): ArrayList<Int> = arrayListOf(R.id.sw_facebook, R.id.sw_twitter,R.id.sw_line)

    /**
     * Fills the parent and centres the content.
     */
    override fun layoutParams(): FrameLayout.LayoutParams {
        val layoutParams = super.layoutParams()
        layoutParams.gravity = Gravity.CENTER
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
        return layoutParams
    }

    override fun onClick(v: View?) {
        // Each branch runs only when DebouncingUtils.isValid(v) passes, so quick repeated taps on
        // one view are dropped; btn_tip and tv_policy open the same policy page.
        when (v?.id) {
            R.id.tv_other_login_frame -> {
                if (DebouncingUtils.isValid(v)){
                    showFastLoginDialog()
                }
            }

            R.id.btn_tip, R.id.tv_policy -> {
                if (DebouncingUtils.isValid(v)){
                    onPolicy()
                }
            }

            R.id.sw_google -> {
                if (DebouncingUtils.isValid(v)){
                    onSignByGoogle(v.id)
                }

            }

            R.id.tv_server -> {
                if (DebouncingUtils.isValid(v)){
                    onServer()
                }
            }

            R.id.sw_facebook -> {
                if (DebouncingUtils.isValid(v)){
                    onFacebookLogIn()
                }
            }

            R.id.sw_twitter -> {
                if (DebouncingUtils.isValid(v)){
                    onTwitterLogIn()
                }
            }

            R.id.sw_line -> {
                if (DebouncingUtils.isValid(v)){
                    onLineLogIn()
                }
            }

            R.id.sw_tiktok -> {
                if (DebouncingUtils.isValid(v)){
                    enterTiktok()
                }
            }
        }

    }

    private fun onTwitterLogIn() {
        // Requires mContext to be an Activity; the LoginData from the callback goes to
        // onSuccessData.
        JPlayTwitterManager.getInstance().logIn(mContext as Activity,object :JPlayTwitterManager.AuthTwitterCallback{
            override fun success(mLoginData: LoginData) {
                onSuccessData(mLoginData)
            }
        })
    }

    /**
     * 用户登录
     */
    private fun enterTiktok() {
        // Same flow as Twitter: the access-token callback forwards its LoginData to onSuccessData.
        TiktokManager.instance.logIn(mContext as Activity,object :TiktokManager.TiktokLoginCallBack{
            override fun onAccessToken(loginData: LoginData) {
                onSuccessData(loginData)
            }
        })
    }

    /**
     * The policy page opens in a web-view holder titled with the app name; onServer below does the
     * same with the service URL.
     */
    private fun onPolicy() {
        JPlayV2WebViewViewHolder(mContext,mParentView).setWebUrl(ApiPath.policyUrl())
            .setTitleTxt(AppUtils.getAppName()).addToParent(mContentView)
    }

    private fun onServer() {
        JPlayV2WebViewViewHolder(mContext,mParentView).setWebUrl(ApiPath.serviceUrl())
            .setTitleTxt(AppUtils.getAppName()).addToParent(mContentView)
    }

    private fun onLineLogIn() {
        // The function reference passes the LoginData from Line straight to onSuccessData.
        LineSdkManager.instance.auth(mContext, ::onSuccessData)
    }

    /**
     * Both removal paths release the launcher.
     */
    override fun removeAllFromParent() {
        super.removeAllFromParent()
        onUnRegisterForSignInResult()
    }

    override fun removeFromParent() {
        super.removeFromParent()
        onUnRegisterForSignInResult()

    }

    private fun onUnRegisterForSignInResult() {
        mIdGameInSignInResult?.unregister()
        mIdGameInSignInResult = null
    }


    /**
     * Set through setUser and read lazily by the account holder's supplier.
     */
    private var mAccountUser: LogInUser? = null
    private var mAccount: AccountV2LoginViewHolder? = null
    /**
     * Index of the ViewSwitcher child currently displayed.
     */
    private var showIndex = 0
    private var mMobileLogin: MobileV2LoginViewHolder? = null
    /**
     * Loading frame whose in-request flag blocks a second third-party login while one is pending.
     */
    private var mLoading: HttpRequestFrame? = null
    private var mViewSwitcher: ViewSwitcher? = null
    private var mCommonTabLayout: CommonTabLayout? = null

    private var mCheckbox: CheckBox? = null

    private var mLoginFl: FrameLayout? = null
    private fun onFacebookLogIn() {
        FaceBookSdkManager.instance.resultRegister(mContext, ::onSuccessData)
    }

    private fun onSignByGoogle(clickId: Int) {
        // Here a missing checkbox counts as agreed, unlike in the tab gates, where it counts as
        // not agreed.
        val isRead = mCheckbox?.isChecked ?: true
        if (!isRead) {
            Toast.makeText(mContext, mContext.getString(R.string.tip), Toast.LENGTH_LONG).show()
            return
        }
        GoogleSdkManager.instance.auth(mContext) {
            onSuccessData(it)
        }
    }




    /**
     * If a request is still pending, the new LoginData is dropped with a waiting toast instead of
     * being posted twice.
     */
    private fun onSuccessData(loginData: LoginData) {
        if (mLoading?.isHttpsRequest() == true) {
            ToastView.toastInfo(
                U16gwSDK.getContext(),
                U16gwSDK.getContext().getString(R.string.on_request_waiting)
            )
            return
        }
        mLoading?.showLoading()
        // Sends the channel, or an empty string, with the open id, the login type and the
        // nickname, which is empty when null.
        RestClient.builder(DataConvert<LogInUser>(LogInUser::class.java))
            .url("/loginthird")
            .params("inv", ChannelUtil.getChannel(mContext) ?: "")
            .params("openid_login_type", loginData.getMOpenID())
            .params("login_type", loginData.getMType())
            .params("nickname", loginData.getMNickName() ?: "")
            .success(object : ISuccess<LogInUser?> {
                // Every outcome calls showContent to clear the loading state; on success the
                // provider type is written onto the user before it is saved.
                override fun onSuccess(response: LogInUser?) {
                    mLoading?.showContent()
                    response?.mLogInType = loginData.getMType()
                    onLogInUser(response)
                }
            })
            .error(object : IError {
                override fun onError(code: Int, msg: String) {
                    mLoading?.showContent()
                    ToastView.toastInfo(U16gwSDK.getContext(), msg)
                }
            })
            .failure(object : IFailure {
                override fun onFailure() {
                    mLoading?.showContent()
                    ToastView.toastInfo(
                        U16gwSDK.getContext(),
                        U16gwSDK.getContext().getString(R.string.str_network_connection_exception)
                    )
                }
            }).build().post()
    }


    private fun onBeforeLogin(ignoredCheckbox: Boolean = false, callback: (() -> Unit)?) {
        val isRead = mCheckbox?.isChecked ?: true
        if (!isRead && !ignoredCheckbox) {
            ToastView.toastInfo(
                U16gwSDK.getContext(),
                U16gwSDK.getContext().getResources().getString(R.string.tip)
            )
            return
        }
        if (U16gwSDK.getConfigurator().isFirstLaunched()) {
            val contentDialogView = LoginAlertDialog(mContext)
            XPopup.Builder(mContext)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView) {
                        callback?.invoke()
                    }
                })
                .hasBlurBg(true)
                .asCustom(contentDialogView).show()
        } else {
            callback?.invoke()
        }
    }

    /**
     * The overlay's choice: account login switches to tab 0, quick login starts a guest login; if
     * both flags are set, both actions run.
     */
    private fun showFastLoginDialog() {
        FastLoginHolderView(mContext,mParentView).apply {
            setListener {
                holder->
                if (holder.isAccountLogin) {
                    mCommonTabLayout?.currentTab = 0
                }
                if (holder.isQuicklyLogin) {
                    touristLogin()
                }
            }
        }.addToParent(mContentView)
    }

    private fun touristLogin() {
        // Uses the RestClient loader instead of mLoading, so the pending-request guard in
        // onSuccessData does not cover this call.
        RestClient.builder(DataConvert<LogInUser>(LogInUser::class.java))
            .url("/tourist")
            .params("inv", ChannelUtil.getChannel(mContext) ?: "")
            .loader(mContext)
            .success(object : ISuccess<LogInUser?> {
                override fun onSuccess(response: LogInUser?) {
                    onLogInUser(response)
                }
            })
            .error(object : IError {
                override fun onError(code: Int, msg: String) {
                    ToastView.toastInfo(U16gwSDK.getContext(), msg)
                }
            })
            .failure(object : IFailure {
                override fun onFailure() {
                    ToastView.toastInfo(
                        U16gwSDK.getContext(),
                        U16gwSDK.getContext().getString(R.string.str_network_connection_exception)
                    )
                }
            }).build().post()
    }

    /**
     * Saves the user, shows a success toast, hides the login frame, passes the response as JSON to
     * the SDK login callback and closes the Activity, which must be an Activity instance.
     */
    private fun onLogInUser(response: LogInUser?) {
        UserInfo.saveLogInUser(response)
        ToastView.toastInfo(
            mContext,
            mContext.getString(R.string.str_login_success_hint)
        )
        mLoginFl?.isGone = true
        U16gwSDK.userEvent().onLogInCallBack(GsonUtils.toJson(response))
        (mContext as Activity).finish()
    }


    /**
     * Returns this for chaining; the stored user is what the account tab's supplier returns.
     */
    fun setUser(account: LogInUser): LoginViewHolder {
        this.mAccountUser = account
        return this
    }

    /**
     * Copies the host's agreement flag back into the checkbox each time the view is shown again.
     */
    override fun onReViews() {
        super.onReViews()
        if (mContext is UserLoginEventProxy){
            mCheckbox?.isChecked = (mContext as UserLoginEventProxy).isAgreeUserDeal()
        }
    }

    private fun logInByBoxLogin(index: Int) {

    }

    /**
     * Stops the loading frame's timer when the holder is removed.
     */
    override fun onRemove() {
        super.onRemove()
        mLoading?.endTimer()
    }

    /**
     * Reselecting a tab does nothing because its child is already shown.
     */
    override fun onTabReselect(position: Int) {
    }
}
