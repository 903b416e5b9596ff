/*
 * Opens the WeChat or LINE app if it is installed and otherwise shows a toast saying it is
 * missing. The WeChat package name is read from a string resource when the object is first
 * accessed. Every launch uses a global context with FLAG_ACTIVITY_NEW_TASK. Only onJumpToWechat
 * keeps its id argument, storing it in mWechatId.
 */
package auth.u16gw.com.body.util

import android.content.ComponentName
import android.content.Intent

import auth.u16gw.com.R
import auth.u16gw.com.base.apply.ToastView
import auth.u16gw.com.base.global.SevenWAppGlobals

import com.blankj.utilcode.util.AppUtils

object JumpToThirdApp {
    private val wechatPackage: String
    /**
     * Holds the id from the last onJumpToWechat call that found WeChat installed; until then it is
     * empty.
     */
    var mWechatId: String = ""

    init {
        wechatPackage = SevenWAppGlobals.getContext().getString(R.string.service_wechat_package)
    }

    //跳转到微信聊天
    fun onJumpToWechat(mWechatId: String) {
        if (AppUtils.isAppInstalled(wechatPackage)) {
            val context = SevenWAppGlobals.getContext()
            val intent = Intent("android.intent.action.VIEW")
            // An explicit component made of the package name plus ".ui.LauncherUI" instead of the
            // package's launch intent.
            val cn = ComponentName(wechatPackage, "$wechatPackage.ui.LauncherUI")
            intent.setComponent(cn)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            context.startActivity(intent)
            // The parameter hides this property, so this. is needed, and the value is stored only
            // after a launch.
            this.mWechatId = mWechatId
        } else {
            ToastView.toastInfo(
                SevenWAppGlobals.getContext(),
                SevenWAppGlobals.getContext().getString(R.string.no_wei_chat_app)
            )
        }
    }

    //添加Wechat好友
    fun onJumpToWechatAdd(mWechatId: String) {
        if (AppUtils.isAppInstalled(wechatPackage)) {
            val launchIntentForPackage =
                SevenWAppGlobals.getContext().packageManager.getLaunchIntentForPackage(wechatPackage)
            // Assigning flags replaces any flags the launch intent already had with only NEW_TASK.
            launchIntentForPackage?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            SevenWAppGlobals.getContext().startActivity(launchIntentForPackage)
        } else {
            ToastView.toastInfo(
                SevenWAppGlobals.getContext(),
                SevenWAppGlobals.getContext().getString(R.string.no_wei_chat_app)
            )
        }
    }

    fun onJumpToLineAdd(mLineId: String) {
        // The LINE package name is written in the code here, unlike the WeChat one, which comes
        // from a resource.
        if (AppUtils.isAppInstalled("jp.naver.line.android")) {
            val launchIntentForPackage =
                SevenWAppGlobals.getContext().packageManager.getLaunchIntentForPackage("jp.naver.line.android")
            launchIntentForPackage?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            SevenWAppGlobals.getContext().startActivity(launchIntentForPackage)
        } else {
            ToastView.toastInfo(
                SevenWAppGlobals.getContext(),
                SevenWAppGlobals.getContext().getString(R.string.no_line_app)
            )
        }
    }
}
