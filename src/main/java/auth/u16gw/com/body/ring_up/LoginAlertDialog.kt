/*
 * Shows a centered popup whose message is the configured protocol text followed by a localized
 * notice. The notice is bolded, and the button label inside it is colored and made clickable to
 * open the privacy policy page. Tapping agree sets isAgree to true and dismisses the popup.
 * Tapping disagree sets it to false and swaps the first layout for the second without closing.
 */
package auth.u16gw.com.body.ring_up

import android.annotation.SuppressLint
import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import auth.u16gw.com.R
import auth.u16gw.com.base.apply.JssSpannableString
import auth.u16gw.com.base.config.ApiPath
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.h5.SevenGioChiWebViewActivity

import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class LoginAlertDialog(context: Context) : CenterPopupView(context), View.OnClickListener {

    private var mFirstLayout: View? = null
    private var mSecondLayout: View? = null

    /**
     * Within this class only the two buttons write this, and it stays false until agree is tapped.
     */
    var isAgree = false

    override fun onCreate() {
        super.onCreate()
        mFirstLayout = findViewById(R.id.mFirstLayout)
        mSecondLayout = findViewById(R.id.mSecondLayout)

        // 按钮
        for (id in intArrayOf(R.id.btn_agree, R.id.btn_nu_agree)) {
            findViewById<View>(id).setOnClickListener(this)
        }

        val tvContent: TextView = findViewById(R.id.tv_message_content)
        // LinkMovementMethod is what lets the clickable span added below receive taps inside the
        // TextView.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        val protocol = U16gwSDK.configurator.getGameApiUrl()?.protocol ?: ""
        // The protocol text may contain literal backslash-n pairs, which become real line breaks,
        // so "A\\nB" shows as two lines. A missing protocol becomes an empty string and leaves
        // only the notice.
        val escapedNewline = "\\n"
        val proContent = if (protocol.length > 0) protocol.replace(escapedNewline, "\n") else protocol

        val button = U16gwSDK.context.getString(R.string.login_tip_2)

        val message = U16gwSDK.context.getString(R.string.str_login_alert_dialog_content, button)

        // The button label is formatted into message, so both styled ranges fall inside the text
        // that follows the protocol part.
        val build = JssSpannableString(
            context, proContent + message
        )
            .first(message)
            .bold()
            .first(button)
            .textColor(R.color.j_user_ideal)
            .onClick(tvContent, R.color.j_user_ideal) {
                SevenGioChiWebViewActivity.entry(
                    U16gwSDK.context,
                    U16gwSDK.context.getString(R.string.str_privacy_policy),
                    url = ApiPath.policyUrl()
                )
            }

        tvContent.text = build
    }

    /**
     * Caps the popup at 60% of the screen width, for example 648 px on a 1080 px wide screen.
     */
    override fun getMaxWidth(): Int {
        return (ScreenUtils.getScreenWidth() * 0.6f).toInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.main_login_alert_dialog
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_agree -> {
                isAgree = true
                dismiss()
            }

            R.id.btn_nu_agree -> {
                isAgree = false
                // Declining keeps the popup open and shows the second layout in place of the
                // first.
                mSecondLayout?.visibility = View.VISIBLE
                mFirstLayout?.visibility = View.GONE
            }
        }
    }


}
