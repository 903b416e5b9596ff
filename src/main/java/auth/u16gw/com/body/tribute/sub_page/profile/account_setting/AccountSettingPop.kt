/*
 * Centered popup offering to exit or to set a password. It records which button closed it in
 * tips_pw, which the host reads in its dismiss callback.
 */
package auth.u16gw.com.body.tribute.sub_page.profile.account_setting

import android.content.Context
import android.view.View

import auth.u16gw.com.R

import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView

class AccountSettingPop(context: Context) : CenterPopupView(context) {

    // True when the popup was closed through the "set password" button
    var tips_pw: Boolean = false

    override fun getImplLayoutId() = R.layout.main_account_setting_pop

    override fun onCreate() {
        super.onCreate()

        findViewById<View>(R.id.exit).setOnClickListener {
            // Closing here leaves tips_pw false.
            dismiss()
        }

        findViewById<View>(R.id.tips_pw).setOnClickListener {
            tips_pw = true
            dismiss()
        }

    }

    override fun getMaxWidth(): Int {
        // Caps the width at 60% of the app screen width, truncated; for example, 1080 px gives 648
        // px.
        return (ScreenUtils.getAppScreenWidth() * .6f).toInt()
    }

}
