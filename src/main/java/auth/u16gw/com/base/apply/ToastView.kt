package auth.u16gw.com.base.apply

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.widget.Toast
import auth.u16gw.com.base.gadgets.toasty.Toasty

/**
 * The SDK's toasts, all Toasty info toasts. A null or empty message shows nothing.
 */
object ToastView {
    /** A short message near the bottom. */
    @JvmStatic
    fun toastInfo(context: Context, msg: String?) {
        show(context, msg, Toast.LENGTH_SHORT, Gravity.BOTTOM)
    }

    /** The user's notice after sign-in, longer, near the top of activity. A null activity shows nothing. */
    @JvmStatic
    fun toastUserInfo(activity: Activity?, msg: String?) {
        show(activity ?: return, msg, Toast.LENGTH_LONG, Gravity.TOP)
    }

    /** A hint about what the game passed in, in the middle of the screen. */
    @JvmStatic
    fun toastHint(activity: Activity, msg: String) {
        show(activity, msg, Toast.LENGTH_SHORT, Gravity.CENTER)
    }

    private fun show(context: Context, msg: String?, duration: Int, gravity: Int) {
        if (msg.isNullOrEmpty()) return
        val toast = Toasty.info(context, msg, duration)
        val offset = if (gravity == Gravity.CENTER) 0 else (64 * context.resources.displayMetrics.density).toInt()
        toast.setGravity(gravity or Gravity.CENTER_HORIZONTAL, 0, offset)
        toast.show()
    }
}
