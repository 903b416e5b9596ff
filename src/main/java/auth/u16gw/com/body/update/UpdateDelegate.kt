/*
 * Shows an update prompt when the logged-in user's version number is higher than the number stored
 * in a string resource. One lazily created instance is reused. showDialog needs a top activity and
 * a logged-in user and quietly returns without either. A forced update hides the cancel button and
 * blocks dismissal, and confirming opens the download link in another app.
 */
package auth.u16gw.com.body.update

import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import auth.u16gw.com.R
import auth.u16gw.com.base.apply.AppInfo
import auth.u16gw.com.base.bean.UserInfo

import com.blankj.utilcode.util.ActivityUtils
import com.lxj.xpopup.XPopup

class UpdateDelegate private constructor() {
    companion object{
        private var mInstance: UpdateDelegate? = null
        @JvmStatic
        fun getInstance(): UpdateDelegate {
            // Creates the instance on the first call and returns the same one afterwards.
            var instance = mInstance
            if (instance != null) {
                return instance
            }
            instance = UpdateDelegate()
            mInstance = instance
            return instance
        }
    }

    fun showDialog(){
        val topActivity = ActivityUtils.getTopActivity() ?: return
        val logInUser = UserInfo.getLogInUser() ?: return
        val sw_sdk_update_num = topActivity.getString(R.string.sw_sdk_update_num)
        // Checks the digits before toInt so a non-numeric resource value returns early instead of
        // throwing.
        if (!TextUtils.isDigitsOnly(sw_sdk_update_num)){
            return
        }
        // Prompts only when the user's version is strictly greater: 12 against "10" shows the
        // dialog, while 10 against "10" returns.
        if (logInUser.version <= sw_sdk_update_num.toInt()){
            return
        }
        // With force == 1 the cancel button is hidden and back or outside taps do not close the
        // dialog, so confirm is the only way out.
        val hideCancel = logInUser.force == 1
        val download = logInUser.download
        val confirm = XPopup.Builder(topActivity).dismissOnBackPressed(logInUser.force != 1)
                .dismissOnTouchOutside(logInUser.force != 1)
                .asConfirm(
                        topActivity.getString(R.string.str_app_update),
                        topActivity.getString(
                                R.string.str_app_update_message,
                                AppInfo.getAppVersionName(topActivity),
                                logInUser.edition
                        )
                ) {
                    // An ACTION_VIEW intent for the download address lets another app, such as a
                    // browser, handle it.
                    val intent = Intent()
                    intent.action = "android.intent.action.VIEW"
                    intent.data = Uri.parse(download)
                    topActivity.startActivity(intent)
                }
                .setConfirmText(topActivity.getString(R.string.str_immediately_update))
                .setCancelText(topActivity.getString(R.string.str_not_update))
        // Set on the built popup before show, so the hidden cancel button applies from the first
        // display.
        confirm.isHideCancel = hideCancel
        confirm.show()
    }
}
