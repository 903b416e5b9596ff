/*
 * Shows a dialog that binds a phone number to the account through an SMS code. The user picks a
 * country code from a side popup, types a number, and taps the code button. After checkMobile
 * passes, onVerify posts to /sms. A good reply is parsed by onVerifyParse, which starts a
 * countdown on mJsTimer; this fragment gets the timer's ticks and its end. onBanding posts the
 * number and code to /bind. isBindOver reports the result to the caller, and onDismiss stops the
 * timer.
 */
package auth.u16gw.com.body.tribute.sub_page.profile.account_band

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import auth.u16gw.com.R
import auth.u16gw.com.base.apply.ToastView
import auth.u16gw.com.base.apply.hideSysUI
import auth.u16gw.com.base.apply.timer.EndTimerListener
import auth.u16gw.com.base.apply.timer.ITimerListener
import auth.u16gw.com.base.apply.timer.TimerDelegate
import auth.u16gw.com.base.gadgets.EditTextWithDeleteV2
import auth.u16gw.com.base.net_work.RestClient
import auth.u16gw.com.base.net_work.bean.DataConvert
import auth.u16gw.com.base.net_work.callback.IError
import auth.u16gw.com.base.net_work.callback.IFailure
import auth.u16gw.com.base.net_work.callback.ISuccessJsonRaw
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.util.JPlayUtil
import auth.u16gw.com.body.util.country_code.CountryCodePanelPop
import auth.u16gw.com.body.util.country_code.CountryCodingV2

import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.RegexUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition

import java.util.Locale

import org.json.JSONObject

/**
 * Acts as both timer listeners, so startTimer can register this instance for per-tick updates and
 * for the end event.
 */
class AccountBandWithMobileDialog : DialogFragment(), ITimerListener,
    EndTimerListener {
    private var mobileBanding: TextView? = null
    private var mobileTvInputFrame: View? = null
    private var mCountryCode: TextView? = null
    /**
     * The code field is sent as sms_area and compared against Locale.CHINA.country ("CN") in
     * checkMobile; onCode is the label shown in the picker field.
     */
    private var mCurrentCountryCode: CountryCodingV2 = JPlayUtil.createCurrentCountryCode()
    private var mAuthCode: TextView? = null
    private var mAuthCodeInput: EditTextWithDeleteV2? = null
    private var mobileTvInput: EditTextWithDeleteV2? = null

    private var mType: String = ""

    //定时器
    private var mJsTimer: TimerDelegate = TimerDelegate.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, because the dialog is built after this and reads the
        // style then.
        setStyle(STYLE_NO_TITLE, R.style.Account_Band_With_Mobile_Dialog)
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog and its window exist by this point, while they do not
        // yet in onCreateView.
        DialogHelper.setDialogTheme(dialog?.window)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.main_account_band_with_mobile_pop, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mobileBanding = view.findViewById(R.id.sw_mobile_banding)
        mobileTvInputFrame = view.findViewById(R.id.mInputMobileFrame)
        mCountryCode = view.findViewById(R.id.tvCountryCode)
        mAuthCode = view.findViewById(R.id.sw_mobile_reg_code)
        mAuthCodeInput = view.findViewById(R.id.sw_mobile_reg_et)
        mobileTvInput = view.findViewById(R.id.mobileTv)

        // A tap on the root view closes the dialog, which also runs onDismiss.
        view.setOnClickListener {
            dismiss()
        }

        mCountryCode?.text = mCurrentCountryCode.onCode
        mCountryCode?.setOnClickListener {
            // DebouncingUtils.isValid ignores rapid repeat taps on the same view, so one burst of
            // taps opens at most one popup or sends at most one request.
            if (DebouncingUtils.isValid(it)) {
                showCountryCode()
            }
        }
        mAuthCode?.setOnClickListener {
            if (DebouncingUtils.isValid(it)) {
                // The number is checked before any SMS request, so an invalid number never reaches
                // /sms.
                if (checkMobile())
                    onVerify()
            }
        }
        mobileBanding?.setOnClickListener {
            if (DebouncingUtils.isValid(it)) {
                onBanding()
            }
        }
        // Both text watchers apply the same rule, so the bind button turns on no matter which
        // field is filled last and turns off as soon as either field is emptied.
        mobileTvInput?.editor?.setOnAfterTextChanged {
            val mobile = mobileTvInput?.textString ?: ""
            val code = mAuthCodeInput?.textString ?: ""
            mobileBanding?.isEnabled = (mobile.isNotEmpty() && code.isNotEmpty())
        }
        mAuthCodeInput?.editor?.setOnAfterTextChanged {
            val mobile = mobileTvInput?.textString ?: ""
            val code = mAuthCodeInput?.textString ?: ""
            mobileBanding?.isEnabled = (mobile.isNotEmpty() && code.isNotEmpty())
        }
    }

    /**
     * 绑定手机
     */
    private fun onBanding() {
        // Only the raw number and code go to /bind; the country area is sent only with the SMS
        // request.
        val mobile = mobileTvInput?.textString
            ?: ""
        val code = mAuthCodeInput?.textString
            ?: ""
        RestClient
            .builder(DataConvert())
            .url("/bind")
            .params("user", mobile)
            .params("code", code)
            .successJsonRaw(object : ISuccessJsonRaw {
                override fun onSuccess(response: String?) {
                    ToastView.toastInfo(U16gwSDK.context, U16gwSDK.context.getString(R.string.str_binding_success_hint))
                    // The caller is told about success before dismiss; dismiss then runs
                    // onDismiss, which stops the countdown.
                    isBindOver?.invoke(true)
                    dismiss()
                }
            })
            .error(object : IError {
                override fun onError(code: Int, msg: String?) {
                    // Server errors show the server's message; a null message gives an empty
                    // toast.
                    ToastView.toastInfo(U16gwSDK.context, msg ?: "")
                }
            })
            .failure(object : IFailure {
                override fun onFailure() {
                    ToastView.toastInfo(U16gwSDK.context, U16gwSDK.context.getString(R.string.str_network_connection_exception))
                }
            })
            .loader(requireActivity())
            .build()
            .post()
    }

    /**
     * 获取验证码
     */
    private fun onVerify() {
        val mobile = mobileTvInput?.textString ?: ""
        RestClient
            .builder(DataConvert())
            .url("/sms")
            .params("user", mobile)
            .params("type", "bind")
            .params("sms_area", mCurrentCountryCode.code)
            .successJsonRaw(object : ISuccessJsonRaw {
                override fun onSuccess(response: String?) {
                    // A null body is dropped without a toast. A body that is not valid JSON falls
                    // into the catch, shows the network error and unlocks the send-code button.
                    if (response != null) {
                        try {
                            onVerifyParse(response)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            mAuthCode?.isClickable = true
                            ToastView.toastInfo(U16gwSDK.context, U16gwSDK.context.getString(R.string.str_network_connection_exception))
                        }
                    }
                }
            })
            .error(object : IError {
                override fun onError(code: Int, msg: String?) {
                    ToastView.toastInfo(U16gwSDK.context, msg ?: "")
                }
            })
            .failure(object : IFailure {
                override fun onFailure() {
                    ToastView.toastInfo(U16gwSDK.context, U16gwSDK.context.getString(R.string.str_network_connection_exception))
                }
            })
            .loader(requireActivity())
            .build()
            .post()
    }

    /**
     * 解析获取验证码
     */
    private fun onVerifyParse(response: String) {
        // The code button is locked before parsing. If JSONObject throws, the catch in onVerify
        // unlocks it again, so a bad body does not leave the button dead.
        mAuthCode?.isClickable = false //获取验证码按钮不可点
        mobileBanding?.isClickable = true

        val jsonObject = JSONObject(response)
        // optInt returns 0 when "time" is missing or not numeric. For example, {"time":60} starts
        // a 60-step countdown, while a missing field passes 0 to the timer.
        val time: Long = jsonObject.optInt("time").toLong()
        mType = jsonObject.optString("type")

        //开始计时
        startTimer(time)
    }

    private fun startTimer(time: Long) {
        // The listeners are set again on each start, so every resend goes through this fragment's
        // onTimer and onTheEnd.
        mJsTimer.setTimerListener(this)
        mJsTimer.setEndTimerListener(this)
        mJsTimer.setDuration(time)
        // In count-down mode, onTimer gets the remaining value rather than the elapsed one.
        mJsTimer.setIsCountDown(true)
        mJsTimer.startTimer()
    }

    private fun stopTimer() {
        mJsTimer.stopTimer()
    }

    override fun onTimer(counter: Long) {
        // Each tick writes the remaining count into the resend label. For example, a counter of 42
        // fills the format string's placeholder with "42".
        mAuthCode?.text = U16gwSDK.context.getString(R.string.str_reget_verification_code_count_down, counter.toString())
    }

    /**
     * When the countdown ends, the code button can be tapped again and the bind button stops
     * taking clicks until a new code is requested.
     */
    override fun onTheEnd() {
        //获取验证码按钮可点
        mAuthCode?.isClickable = true
        mobileBanding?.isClickable = false
        mAuthCode?.setText(R.string.str_reget)
    }

    /**
     * Function:验证手机号码的正确性
     */
    private fun checkMobile(): Boolean {
        val mobile = mobileTvInput?.textString ?: ""
        var state = true
        // Only the "CN" area gets the strict mobile-number regex; every other area just has to be
        // non-empty. For example, "12345" fails under CN but passes under any other area.
        if (mCurrentCountryCode.code == Locale.CHINA.country) {
            if (!RegexUtils.isMobileExact(mobile)) {
                ToastView.toastInfo (U16gwSDK.context, U16gwSDK.context.getString(R.string.str_illegal_phone_number_hint))
                state = false
            }
        } else {
            if (mobile.isEmpty()) {
                ToastView.toastInfo (U16gwSDK.context, U16gwSDK.context.getString(R.string.str_illegal_phone_number_hint_1))
                state = false
            }
        }
        return state
    }

    private fun showCountryCode() {
        val pop = CountryCodePanelPop(requireContext())
        // The popup matches the input frame's width; this is 0 if the frame is missing or not yet
        // laid out.
        pop.w = mobileTvInputFrame?.width ?: 0
        pop.mCurrentCountryCode = mCurrentCountryCode
        // The callback updates both the label and mCurrentCountryCode, so the next SMS request and
        // the next checkMobile use the new area.
        pop.callback = { area ->
            mCountryCode?.text = area.onCode
            mCurrentCountryCode = area
        }
        // The popup slides in from the right without a dimmed or blurred background. It is
        // destroyed on dismiss, so each call builds a fresh one.
        XPopup.Builder(requireContext())
            .hasShadowBg(false)
            .hasBlurBg(false)
            .hasStatusBarShadow(true)
            .hasNavigationBar(false)
            .isDestroyOnDismiss(true)
            .moveUpToKeyboard(false)
            .popupPosition(PopupPosition.Right)
            .asCustom(pop).show()
    }

    companion object {
        /**
         * Arguments are an empty bundle, so the dialog has no creation parameters.
         */
        fun newInstance(): AccountBandWithMobileDialog {
            val args = Bundle()
            val fragment = AccountBandWithMobileDialog()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Gets true from a successful bind and false from onDismiss.
     */
    var isBindOver: ((Boolean) -> Unit)? = null
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // requireActivity throws if the fragment is no longer attached, so this call is wrapped
        // and the error is only logged.
        try {
            requireActivity().hideSysUI()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Stopping the timer here keeps ticks from updating views after the dialog has closed.
        stopTimer()
        isBindOver?.invoke(false)
    }

}
