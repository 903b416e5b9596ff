package auth.u16gw.com.body.tribute.sub_page.service

import android.content.Context
import android.view.View
import android.widget.TextView

import auth.u16gw.com.R

import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView

/**
 * Says which entry's account was copied and offers to open the other app. The caller reads
 * onIntent once the popup is dismissed and makes the jump itself.
 */
class ServiceCopyPop(context: Context) : CenterPopupView(context) {

    /**
     * Read in onCreate, so set it before the popup is shown.
     */
    var mTitle: String = ""

    /**
     * True once the player chose to open the other app.
     */
    var onIntent: Boolean = false

    override fun getImplLayoutId(): Int = R.layout.main_service_copy_pop

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.sw_copy_txt).text = context.getString(R.string.copy_account, mTitle)
        findViewById<View>(R.id.tv_confirm).setOnClickListener {
            // Set before dismiss, so the dismiss callback sees it.
            onIntent = true
            dismiss()
        }
        findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }

    override fun getMaxWidth(): Int {
        return (ScreenUtils.getAppScreenWidth() * .6f).toInt()
    }
}
