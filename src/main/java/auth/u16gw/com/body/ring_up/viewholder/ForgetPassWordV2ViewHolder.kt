/*
 * Runs a password-reset screen where the user enters a phone number, requests an SMS code, then
 * submits that code with a new password. Clicks go through onClick, which runs checkMobile and
 * checkOther before any request is sent. A successful "/sms" request goes to onVerifyCodingParse,
 * which locks the code button and starts a countdown on mJsTimer; onTimer and onTheEnd then drive
 * the button label and the clickability of both buttons. mCurrentCountryCode is set by the country
 * popup and read both by the phone check and by the SMS request. The agreement checkbox is kept in
 * step with the context whenever that context implements UserLoginEventProxy.
 */
package auth.u16gw.com.body.ring_up.viewholder

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import auth.u16gw.com.R
import auth.u16gw.com.base.apply.ToastView
import auth.u16gw.com.base.apply.timer.EndTimerListener
import auth.u16gw.com.base.apply.timer.ITimerListener
import auth.u16gw.com.base.apply.timer.TimerDelegate
import auth.u16gw.com.base.config.ApiPath
import auth.u16gw.com.base.gadgets.EditTextWithDeleteV2
import auth.u16gw.com.base.gadgets.abs_view_holder.AbsViewHolder
import auth.u16gw.com.base.gadgets.abs_view_holder.ViewHolderContentView
import auth.u16gw.com.base.net_work.RestClient
import auth.u16gw.com.base.net_work.bean.DataConvert
import auth.u16gw.com.base.net_work.callback.IError
import auth.u16gw.com.base.net_work.callback.IFailure
import auth.u16gw.com.base.net_work.callback.ISuccessJsonRaw
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.h5.view_holder.JPlayV2WebViewViewHolder
import auth.u16gw.com.body.ring_up.SignInAnim
import auth.u16gw.com.body.ring_up.UserLoginEventProxy
import auth.u16gw.com.body.util.JPlayUtil
import auth.u16gw.com.body.util.country_code.CountryCodePanelPop
import auth.u16gw.com.body.util.country_code.CountryCodingV2

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.RegexUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition

import java.util.Locale

import org.json.JSONObject

/**
 * Acts as its own click handler and as the tick and end listener of its countdown timer.
 */
class ForgetPassWordV2ViewHolder (context: Context, mParentView: ViewGroup): AbsViewHolder(context,mParentView),
    View.OnClickListener, ITimerListener,EndTimerListener {

    /**
     * The popup callback replaces this value; code is compared with the China locale country in
     * checkMobile, and onCode is both shown and sent as sms_area.
     */
    private var mCurrentCountryCode: CountryCodingV2 = JPlayUtil.createCurrentCountryCode()
    private var mCheckbox: CheckBox?=null
    private var getAuthCodeBtn: Button? = null
    private var mLogin: Button? = null
    private var mobileTv: EditTextWithDeleteV2? = null
    private var authCodeTv: EditTextWithDeleteV2? = null
    private var passWordTv: EditTextWithDeleteV2? = null
    private var tvCountryCode: TextView? = null
    private var mInputMobileFrame: View? =null




    /**
     * One timer instance serves every countdown; the removal methods stop it.
     */
    private var mJsTimer = TimerDelegate.newInstance()
    override fun getLayoutId(): Int {
        return R.layout.main_forget_pass_word_v2_view_holder
    }

    /**
     * Fills the parent and centres its content.
     */
    override fun layoutParams(): FrameLayout.LayoutParams {
        val layoutParams = super.layoutParams()
        layoutParams.gravity= Gravity.CENTER
        layoutParams.height=ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.width=ViewGroup.LayoutParams.MATCH_PARENT
        return layoutParams
    }

    override fun initView() {
        mCheckbox =mContentView?.findViewById(R.id.checkbox)
        mInputMobileFrame =mContentView?.findViewById(R.id.mInputMobileFrame)
        tvCountryCode =mContentView?.findViewById(R.id.tvCountryCode)
        getAuthCodeBtn = mContentView?.findViewById(R.id.sw_auth_code_btn)
        mLogin = mContentView?.findViewById(R.id.sw_login)
        mobileTv = mContentView?.findViewById(R.id.mobileTv)
        passWordTv = mContentView?.findViewById(R.id.sw_pass)
        authCodeTv = mContentView?.findViewById(R.id.sw_auth_code)
        // Shows the default dialing code before the user picks one.
        tvCountryCode?.text=mCurrentCountryCode.onCode
        // Sets the checkbox from the agreement flag stored on the context.
        onReViews()
        // Writes each checkbox change back to the context so that the stored agreement flag
        // follows the user's choice.
        mCheckbox?.setOnCheckedChangeListener { _, isChecked ->
            if (mContext is UserLoginEventProxy){
                (mContext as UserLoginEventProxy).setAgreeUserDeal(isChecked)
            }

        }
        // All five of these views send their clicks to onClick below.
        val ids = intArrayOf(R.id.btn_tip,R.id.sw_page_back,R.id.sw_auth_code_btn,R.id.mCountryCode, R.id.sw_login)
        for (id in ids) {
            mContentView?.findViewById<View>(id)?.setOnClickListener(this)
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.sw_page_back->removeFromParent()
            // Debounced so a quick double tap does not open the policy page twice.
            R.id.btn_tip-> if (DebouncingUtils.isValid(v))onPolicy()
            // checkOther runs first and && stops at the first failure, so only one hint toast
            // shows per tap.
            R.id.sw_login->if (checkOther()&&checkMobile())onReset()
            // Requesting a code checks only the phone number, not the agreement checkbox.
            R.id.sw_auth_code_btn->if (checkMobile())getAuthCoding()
            R.id.mCountryCode->if (DebouncingUtils.isValid(v))showCountryCode(v)
        }
    }

    /**
     * Missing views read as empty strings, and the three values are posted to "/resets". The
     * loader is bound to mContext. Any non-null body counts as success: a toast is shown and the
     * screen closes, which also stops the timer. Server errors show the server message, and
     * transport failures show a generic network hint.
     */
    private fun onReset() {
        val mobile=mobileTv?.textString?:""
        val code=authCodeTv?.textString?:""
        val pass=passWordTv?.textString?:""
        RestClient.builder(DataConvert<String>())
                .url("/resets")
                .params("user",mobile)
                .params("code",code)
                .params("pass",pass)
                .successJsonRaw(object : ISuccessJsonRaw {
                    override fun onSuccess(response: String?) {
                        // A null body is dropped with no message to the user.
                        if (response==null)return
                        try {
                            ToastView.toastInfo(mContext,U16gwSDK.getContext().getString(R.string.str_reset_password_success_hint))
                            removeFromParent()
                        }catch (ex:Exception){
                            ex.printStackTrace()
                            ToastView.toastInfo(mContext,U16gwSDK.getContext().getString(R.string.str_network_connection_exception))
                        }


                    }

                }).error(object : IError {
                    override fun onError(code: Int, msg: String) {
                        ToastView.toastInfo(mContext,msg)
                    }

                }).failure(object : IFailure {
                    override fun onFailure() {
                        ToastView.toastInfo(mContext,mContext.getString(R.string.str_network_connection_exception))
                    }

                }).loader(mContext)
                .build()
                .post()
    }

    /**
     * Returns false with a long system toast when the agreement box is unchecked. A missing
     * checkbox makes the comparison with false fail, so it does not block. Next it requires both
     * fields to be non-empty: for example, password "abc" with an empty code returns false and
     * shows the not-null hint.
     */
    private fun checkOther(): Boolean {
        val password=passWordTv?.textString?:""
        val code=authCodeTv?.textString?:""
        if (mCheckbox?.isChecked==false){
            Toast.makeText(mContext, mContext.getString(R.string.tip), Toast.LENGTH_LONG).show()
            return false
        }
        val isCheck=password.isNotEmpty()&&code.isNotEmpty()
        if (!isCheck){
            ToastView.toastInfo(mContext,U16gwSDK.getContext()
                    .getString(R.string.str_account_or_password_verification_code_not_null_hint))
        }
        return isCheck
    }

    /**
     * When the selected country code equals the China locale country, the number must pass
     * RegexUtils.isMobileExact; otherwise any non-empty text passes. For example, "12345" fails
     * under the China code but passes under any other.
     */
    private fun checkMobile(): Boolean {
        val mobile=mobileTv?.textString?:""
        val isMobile :Boolean
        if (mCurrentCountryCode.code==Locale.CHINA.country){
            isMobile = RegexUtils.isMobileExact(mobile)
            if (!isMobile)
                ToastView.toastInfo(mContext,mContext.getString(R.string.str_illegal_phone_number_hint))
        }else{
            isMobile=mobile.isNotEmpty()
            if (!isMobile)
                ToastView.toastInfo(mContext,mContext.getString(R.string.str_illegal_phone_number_hint_1))
        }

        return isMobile
    }
    /**
     * Posts the number with type "reset" and the dialing prefix as sms_area. A parse exception
     * thrown by onVerifyCodingParse is caught and shown as a network hint.
     */
    private fun getAuthCoding() {
        val mobile=mobileTv?.textString?:""
        RestClient.builder(DataConvert<String>())
                .url("/sms")
                .params("user",mobile)
                .params("type","reset")
                .params("sms_area",mCurrentCountryCode.onCode)
                .successJsonRaw(object : ISuccessJsonRaw {
                    override fun onSuccess(response: String?) {
                        if (response==null)return
                        try {
                            onVerifyCodingParse(response)
                        }catch (ex:Exception){
                            ex.printStackTrace()
                            ToastView.toastInfo(mContext,U16gwSDK.getContext().getString(R.string.str_network_connection_exception))
                        }


                    }

                }).error(object : IError {
                    override fun onError(code: Int, msg: String) {
                        ToastView.toastInfo(mContext,msg)
                    }

                }).failure(object : IFailure {
                    override fun onFailure() {
                        ToastView.toastInfo(mContext,mContext.getString(R.string.str_network_connection_exception))
                    }

                }).loader(mContext)
                .build()
                .post()
    }

    /**
     * optInt falls back to the base_waiting_time resource when "time" is missing or not numeric;
     * for example, {"time":60} gives a duration of 60. A body that is not JSON makes the
     * JSONObject constructor throw to the caller.
     */
    private fun onVerifyCodingParse(response: String) {
        getAuthCodeBtn?.isClickable=false
        mLogin?.isClickable=true
        val time:Long = JSONObject(response)
                .optInt("time", U16gwSDK.getContext().resources.getInteger(R.integer.base_waiting_time)).toLong()
        startTimer(time)
    }

    /**
     * Listeners and duration are set again before every start because the same delegate is reused.
     */
    private fun startTimer(time: Long) {
        mJsTimer.setTimerListener(this);
        mJsTimer.setEndTimerListener(this)
        mJsTimer.setDuration(time)
        mJsTimer.setIsCountDown(true)
        mJsTimer.startTimer()
    }

    /**
     * Called on both removal paths so that ticks stop updating a button that has left the screen.
     */
    private fun stopTimer(){
        mJsTimer.stopTimer()
    }

    /**
     * The popup width follows the phone input frame, or 0 before layout. The callback updates both
     * the label and the stored country code. Because the popup is destroyed on dismiss, each tap
     * builds a new one.
     */
    private fun showCountryCode(v:View?){
        val pop = CountryCodePanelPop(mContext)
        pop.w = mInputMobileFrame?.width?:0
        pop.mCurrentCountryCode = mCurrentCountryCode
        pop.callback = {
            tvCountryCode?.text = it.onCode
            mCurrentCountryCode = it
        }
        XPopup.Builder(mContext)
                .hasShadowBg(false) // 去掉半透明背景
                .hasBlurBg(false)
                .hasStatusBarShadow(true)
                .hasNavigationBar(false)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .moveUpToKeyboard(false)
                .popupPosition(PopupPosition.Right)
                .asCustom(pop).show()
    }

    /**
     * Opens the policy page as a new view holder over this one, titled with the app name.
     */
    private fun onPolicy() {
        JPlayV2WebViewViewHolder(mContext,mParentView).setWebUrl(ApiPath.policyUrl()).setTitleTxt(AppUtils.getAppName())
                .addToParent(mContentView)
    }

    /**
     * Writes the remaining count into the re-get label on each tick.
     */
    override fun onTimer(times: Long) {
        getAuthCodeBtn?.text=U16gwSDK.getContext()
                .getString(R.string.str_reget_verification_code_count_down,times.toString())
    }

    /**
     * Restores code requests and makes the reset button unclickable again until a new code is
     * obtained.
     */
    override fun onTheEnd() {
        getAuthCodeBtn?.isClickable=true
        mLogin?.isClickable=false
        getAuthCodeBtn?.setText(R.string.str_reget)
    }

    override fun removeFromParent() {
        super.removeFromParent()
        stopTimer()
    }

    override fun removeAllFromParent() {
        super.removeAllFromParent()
        stopTimer()
    }

    /**
     * Plays the sign-in enter animation whatever the previous view was.
     */
    override fun enterInAnim(mPreView: ViewHolderContentView?) {
        SignInAnim.enterInAnim(mContentView)
    }

    /**
     * Left empty; the exit animation runs in onRemove instead.
     */
    override fun exitAnim(){

    }

    /**
     * The parent removal runs only after the exit animation finishes, so the view stays visible
     * while it animates.
     */
    override fun onRemove() {
        SignInAnim.exitAnim(mContentView){
            super.onRemove()
        }
    }

    /**
     * Re-reads the shared agreement flag each time the view is shown again, so a change made
     * elsewhere on the same context appears here.
     */
    override fun onReViews() {
        super.onReViews()
        if (mContext is UserLoginEventProxy) {
            mCheckbox?.isChecked = (mContext as UserLoginEventProxy).isAgreeUserDeal()
        }
    }


}
