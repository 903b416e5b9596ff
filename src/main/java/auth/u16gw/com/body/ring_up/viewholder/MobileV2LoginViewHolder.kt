/*
 * Runs a phone-number login screen. The user picks a country code, asks for an SMS code, then
 * sends the number and code to log in. Taps go through onClick to checkMobile, onVerify and
 * onLogIn. The SMS reply sets the length of a countdown on the shared TimerDelegate, which keeps
 * the resend button locked until onTheEnd unlocks it. When the host context is a
 * UserLoginEventProxy, the policy checkbox follows its agreement flag. Leaving the screen stops
 * the timer.
 */
package auth.u16gw.com.body.ring_up.viewholder

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView

import auth.u16gw.com.R
import auth.u16gw.com.base.apply.ToastView
import auth.u16gw.com.base.apply.timer.EndTimerListener
import auth.u16gw.com.base.apply.timer.ITimerListener
import auth.u16gw.com.base.apply.timer.TimerDelegate
import auth.u16gw.com.base.bean.LogInUser
import auth.u16gw.com.base.bean.UserInfo
import auth.u16gw.com.base.config.ApiPath
import auth.u16gw.com.base.gadgets.EditTextWithDeleteV2
import auth.u16gw.com.base.gadgets.abs_view_holder.AbsViewHolder
import auth.u16gw.com.base.gadgets.abs_view_holder.ViewHolderContentView
import auth.u16gw.com.base.net_work.RestClient
import auth.u16gw.com.base.net_work.bean.DataConvert
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.h5.view_holder.JPlayV2WebViewViewHolder
import auth.u16gw.com.body.ring_up.UserLoginEventProxy
import auth.u16gw.com.body.util.JPlayUtil
import auth.u16gw.com.body.util.country_code.CountryCodePanelPop
import auth.u16gw.com.body.util.country_code.CountryCodingV2
import auth.u16gw.com.neck.common_util.ChannelUtil

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.RegexUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition

import java.util.Locale

import org.json.JSONObject

class MobileV2LoginViewHolder(context: Context, mParentView: ViewGroup) : AbsViewHolder(context, mParentView), View.OnClickListener, ITimerListener,
        EndTimerListener {

    private var verifyNext: TextView? = null
    private var mCheckbox: CheckBox? = null

    private var mobileTv: EditTextWithDeleteV2? = null
    private var mAuthCode: EditTextWithDeleteV2? = null
    private var getAuthCodeBtn: Button? = null

    private var tvCountryCode: TextView? = null

    /**
     * Starts from the JPlayUtil default and is replaced only by the country picker callback. Its
     * code is compared in checkMobile and sent with the login, while its onCode is shown on screen
     * and sent with the SMS request.
     */
    private var mCurrentCountryCode: CountryCodingV2 = JPlayUtil.createCurrentCountryCode()
    private var mInputMobileFrame: View? = null

    /**
     * One timer instance shared by startTimer, stopTimer and clear, so a new countdown reuses the
     * same delegate.
     */
    private val mJsTimer: TimerDelegate = TimerDelegate.newInstance()

    /**
     * Login goes ahead only when this is set and returns true. If it is null, a valid login tap
     * does nothing.
     */
    var onPolicyAgree: (() -> Boolean)? = null

    override fun getLayoutId(): Int {
        return R.layout.main_mobile_v2_login_view_holder
    }

    override fun initView() {

        mCheckbox = mContentView?.findViewById<CheckBox>(R.id.checkbox)

        mAuthCode = mContentView?.findViewById<EditTextWithDeleteV2>(R.id.sw_mobile_reg_et)

        getAuthCodeBtn = mContentView?.findViewById<Button>(R.id.sw_mobile_reg_code)

        mInputMobileFrame = mContentView?.findViewById<View>(R.id.mInputMobileFrame)

        tvCountryCode = mContentView?.findViewById<TextView>(R.id.tvCountryCode)
        // Shows the default country before any pick is made.
        tvCountryCode?.text = mCurrentCountryCode.onCode

        mobileTv = mContentView?.findViewById<EditTextWithDeleteV2>(R.id.mobileTv)

        verifyNext = mContentView?.findViewById<TextView>(R.id.sw_mobile_verify_next)

        // Both watchers use the same rule: the next button looks selected only when both fields
        // are non-empty. For example, a filled number with an empty code gives false. This is only
        // visual, because onClick does not read isSelected.
        mAuthCode?.setOnAfterTextChanged {
            val mobile = mobileTv?.textString
            val code = mAuthCode?.textString
            val show = mobileTv != null
                    && mobile != null
                    && mobile.isNotEmpty()
                    && mAuthCode != null
                    && code != null
                    && code.isNotEmpty()
            verifyNext?.isSelected = show
        }

        mobileTv?.setOnAfterTextChanged {
            val mobile = mobileTv?.textString
            val code = mAuthCode?.textString
            val show = mobileTv != null
                    && mobile != null
                    && mobile.isNotEmpty()
                    && mAuthCode != null
                    && code != null
                    && code.isNotEmpty()
            verifyNext?.isSelected = show
        }

        // Stores the choice on the proxy context, so onReViews can restore it when this holder is
        // shown again.
        mCheckbox?.setOnCheckedChangeListener { _, isChecked ->
            if (mContext is UserLoginEventProxy) {
                (mContext as UserLoginEventProxy).isAgreeUserDeal = isChecked
            }
        }

        // Syncs the checkbox from the proxy flag before any clicks are possible.
        onReViews()

        // All six views share this holder as their listener and are told apart by id in onClick.
        intArrayOf(
                R.id.sw_mobile_verify_next,
                R.id.mCountryCode,
                R.id.sw_mobile_reg_code,
                R.id.sw_page_back,
                R.id.btn_tip,
                R.id.contact_sever).forEach {
            mContentView?.findViewById<View>(it)?.setOnClickListener(this)
        }
    }

    /**
     * Resets the form for reuse: stops any running countdown, unlocks the code button and empties
     * both fields.
     */
    fun clear(){
        stopTimer()
        getAuthCodeBtn?.isClickable = true
        mobileTv?.setText("")
        mAuthCode?.setText("")
    }

    override fun layoutParams(): FrameLayout.LayoutParams {
        // Keeps the base parameters but centres the holder and fills the parent's width.
        return super.layoutParams().apply {
            gravity = Gravity.CENTER
            width = FrameLayout.LayoutParams.MATCH_PARENT
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.contact_sever -> {
                // The debounce check ignores quick repeat taps so the popup does not open twice.
                if (DebouncingUtils.isValid(v))
                    showContactServer()
            }
            R.id.mCountryCode -> {
                showCountryCode(v)
            }
            R.id.sw_page_back -> {
                removeFromParent()
            }
            // Only the phone number is checked before asking for a code. The code field is not
            // looked at here.
            R.id.sw_mobile_reg_code -> {  //获取验证码
                if (checkMobile()) {
                    onVerify()
                }
            }
            R.id.btn_tip -> {
                if (DebouncingUtils.isValid(v))
                    onPolicy()
            }
            R.id.sw_mobile_verify_next -> {        //登录
                // An unchecked box stops the login with a tip toast. If the layout has no
                // checkbox, this gate is skipped.
                if (mCheckbox != null && mCheckbox!!.isChecked.not()){
                    ToastView.toastInfo(mContext, mContext.getString(R.string.tip))
                    return
                }
                // After the phone check comes the onPolicyAgree gate. onLogIn then checks the code
                // field before sending anything.
                if (checkMobile() && checkMobile()) {
                    if (onPolicyAgree != null && onPolicyAgree!!() == true)
                        onLogIn()
                }
            }
        }
    }

    /**
     * Shows the contact popup full-screen with a blurred background.
     */
    private fun showContactServer(){
        XPopup.Builder(mContext)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .hasBlurBg(true)
                .asCustom(ContactServerPop(mContext))
                .show()
    }

    private fun onPolicy() {
        // Opens the policy page on top of this holder, titled with the app name.
        JPlayV2WebViewViewHolder(mContext, mParentView)
                .setWebUrl(ApiPath.policyUrl())
                .setTitleTxt(AppUtils.getAppName())
                .addToParent(mContentView)
    }

    /**
     * For China, the number must match the exact mobile regex. For other countries, any non-empty
     * text passes. For example, "12345" fails with the China code but passes with another code.
     * Every failure shows its own toast.
     */
    private fun checkMobile(): Boolean {
        val mobile = mobileTv?.textString ?: ""
        return if (mCurrentCountryCode.code == Locale.CHINA.country) {
            RegexUtils.isMobileExact(mobile).also {
                if (!it)
                    ToastView.toastInfo(mContext, mContext.getString(R.string.str_illegal_phone_number_hint))
            }
        } else {
            if (mobile.isEmpty()) {
                ToastView.toastInfo(mContext, mContext.getString(R.string.str_illegal_phone_number_hint_1))
                false
            } else {
                true
            }
        }
    }

    /**
     * Null and empty code both count as missing and show the enter-code toast.
     */
    private fun checkAuthCode(): Boolean {
        val code = mAuthCode?.textString ?: ""
        return if (TextUtils.isEmpty(code)) {
            ToastView.toastInfo(mContext, U16gwSDK.getContext().getString(R.string.str_enter_verification_code_alert))//请输入验证码
            false
        } else {
            true
        }
    }

    private fun onLogIn() {
        if (!checkAuthCode()) {
            return
        }
        onRegister()
    }

    /**
     * Posts number, code, country code and channel to /mobile while a loader is shown. The
     * response is parsed into LogInUser and passed to onLogInUser. A server error toasts its
     * message, and a network failure toasts an interruption hint.
     */
    private fun onRegister() {
        val code = mAuthCode?.textString ?: ""
        val mobile = mobileTv?.textString ?: ""
        RestClient.builder(DataConvert<LogInUser>(LogInUser::class.java))
                .url("/mobile")
                .params("user", mobile)
                .params("code", code)
                .params("sms_area", mCurrentCountryCode.code.toString())
                .params("inv", ChannelUtil.getChannel(mContext) ?: "")
                .loader(mContext)
                .success { response: LogInUser ->
                    onLogInUser(response)
                }
                .error { code, msg ->
                    ToastView.toastInfo(mContext, msg!!)
                }
                .failure {
                    ToastView.toastInfo(mContext, U16gwSDK.getContext().getString(R.string.str_network_intgerruption_and_check__hint))
                }
                .build()
                .post()
    }

    private fun onLogInUser(response: LogInUser) {
        // The user is saved before the SDK callback gets its JSON, and the host context is then
        // finished as an Activity.
        UserInfo.saveLogInUser(response)
        U16gwSDK.userEvent().onLogInCallBack(GsonUtils.toJson(response))
        (mContext as Activity).finish()
    }

    private fun onWeb(title:String,url: String) {
        JPlayV2WebViewViewHolder(mContext, mParentView)
                .setWebUrl(url)
                .setTitleTxt(title)
                .addToParent(mContentView)
    }

    /**
     * Asks for a login SMS code. Parse errors in the success body are caught, shown as a
     * connection toast and unlock the resend button, and a null body is ignored.
     */
    private fun onVerify() {
        val mobile = mobileTv?.textString ?: ""
        // The raw JSON text is kept so onVerifyParse can read the optional countdown length.
        RestClient.builder(DataConvert<String>())
                .url("/sms")
                .params("user", mobile)
                .params("type", "login")
                .params("sms_area", mCurrentCountryCode.onCode)
                .successJsonRaw { response ->
                    if (response != null)
                        try {
                            onVerifyParse(response)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            getAuthCodeBtn?.isClickable = true
                            ToastView.toastInfo(
                                    mContext,
                                    U16gwSDK.getContext().getString(R.string.str_network_connection_exception)
                            )
                        }
                }
                .error { code, msg ->
                    ToastView.toastInfo(mContext, msg!!)
                }
                .failure {
                    ToastView.toastInfo(mContext, mContext.getString(R.string.str_network_connection_exception))
                }
                .loader(mContext)
                .build()
                .post()
    }

    private fun onVerifyParse(response: String) {
        // The button is locked only after the server accepts the request. onTheEnd or clear
        // unlocks it again.
        getAuthCodeBtn?.isClickable = false
        // Uses the reply's time field, falling back to the base_waiting_time resource. For
        // example, {"time":60} gives 60, and {} gives the resource value. A reply that is not JSON
        // throws here and is handled in onVerify.
        val time = JSONObject(response).optInt("time", U16gwSDK.getContext().resources.getInteger(R.integer.base_waiting_time))
        startTimer(time.toLong())
    }

    private fun startTimer(time: Long) {
        // Listeners and duration are set again on every start, and count-down mode makes onTimer
        // report a falling counter.
        mJsTimer.setTimerListener(this)
        mJsTimer.setEndTimerListener(this)
        mJsTimer.setDuration(time)
        mJsTimer.setIsCountDown(true)
        mJsTimer.startTimer()
    }

    private fun stopTimer() {
        mJsTimer.stopTimer()
    }

    private fun showCountryCode(v: View?) {
        val pop = CountryCodePanelPop(mContext)
        // The popup is as wide as the number input frame, and its anchor height is twice the
        // frame's height. Both are 0 if the frame is missing.
        pop.w = mInputMobileFrame?.width ?: 0
        pop.mCurrentCountryCode = mCurrentCountryCode
        pop.anchorHeight = (mInputMobileFrame?.height ?: 0) * 2
        // A pick updates the label and the stored code, which later SMS and login requests use.
        pop.callback = {
            tvCountryCode?.text = it!!.onCode
            mCurrentCountryCode = it
        }
        XPopup.Builder(mContext)
                .hasShadowBg(false)
                .hasBlurBg(false)
                .hasStatusBarShadow(true)
                .hasNavigationBar(false)
                .isDestroyOnDismiss(true)
                .moveUpToKeyboard(false)
                .popupPosition(PopupPosition.Right)
                .asCustom(pop)
                .show()
    }

    /**
     * Stops the countdown when the holder leaves its parent, so the timer does not keep updating
     * the button.
     */
    override fun removeFromParent() {
        super.removeFromParent()
        stopTimer()
    }

    override fun removeAllFromParent() {
        super.removeAllFromParent()
        stopTimer()
    }

    override fun onTimer(counter: Long) {
        // Shows each counter value in the resend text.
        getAuthCodeBtn?.setText(U16gwSDK.getContext().getString(R.string.str_reget_verification_code_count_down, counter.toString()))
    }

    override fun onTheEnd() {
        // Runs when the countdown ends and lets the user ask for a new code.
        getAuthCodeBtn?.isClickable = true
        getAuthCodeBtn?.setText(R.string.str_reget)
    }

    /**
     * No animation is used: the previous holder is hidden and this one shown. exitAnim reverses
     * this through mContentView's mPreView.
     */
    override fun enterInAnim(mPreView: ViewHolderContentView?) {
        mPreView?.visibility = View.GONE
        mContentView?.visibility = View.VISIBLE
    }

    override fun exitAnim() {
        mContentView?.mPreView?.visibility = View.VISIBLE
        mContentView?.visibility = View.GONE
    }

    override fun onReViews() {
        // Reads the agreement flag again, since another screen on the same context may have
        // changed it.
        super.onReViews()
        if (mContext is UserLoginEventProxy) {
            mCheckbox?.isChecked = (mContext as UserLoginEventProxy).isAgreeUserDeal
        }
    }
}
