/*
 * Shows a centered popup with a charge item's payment description title and its HTML body, plus a
 * button that marks the text as read and closes the popup. mChargeBean must be assigned before
 * onCreate runs, or both views receive null text. After the popup is dismissed, the caller can
 * check readOver to tell whether the button was used.
 */
package auth.u16gw.com.body.tribute.sub_page.charge

import android.content.Context
import android.view.View
import android.widget.TextView

import auth.u16gw.com.R
import auth.u16gw.com.base.apply.hideSysUI
import auth.u16gw.com.base.gadgets.htmltextview.HtmlFormatter
import auth.u16gw.com.base.gadgets.htmltextview.HtmlFormatterBuilder
import auth.u16gw.com.base.gadgets.htmltextview.HtmlHttpImageGetter
import auth.u16gw.com.body.tribute.sub_page.charge.bean.ChargeBean

import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView

class ChargeFragmentDesPop(context: Context) : CenterPopupView(context) {
    var mChargeBean: ChargeBean? = null
    override fun getImplLayoutId(): Int {
        return R.layout.main_charge_fragment_des_pop
    }

    /**
     * Stays false unless the read_over button is what closed the popup, so any other way of
     * dismissing it leaves this unset.
     */
    var readOver = false
    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.read_over).setOnClickListener {
            readOver = true
            dismiss()
        }
        findViewById<TextView>(R.id.mTitle).text =
            mChargeBean?.info?.payDescriptionTitle
        // The HTML is formatted with an HtmlHttpImageGetter attached to the same TextView, which
        // handles the images the markup references.
        findViewById<TextView>(R.id.mDesTv).text =
            HtmlFormatter.formatHtml(
                HtmlFormatterBuilder()
                    .setHtml(mChargeBean?.info?.payDescription)
                    .setImageGetter(
                        HtmlHttpImageGetter(
                            findViewById(R.id.mDesTv), true
                        )
                    )
            )
    }


    override
    /**
     * Limits the popup to half the app screen width.
     */
    fun getMaxWidth(): Int {
        return (ScreenUtils.getAppScreenWidth() * 0.5f).toInt()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Hides the system UI again once the popup has closed.
        hideSysUI(context)
    }
}
