package auth.u16gw.com.base.apply

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View

/**
 * Hides the status and navigation bars of the activity this context belongs to (immersive sticky: a
 * swipe from the edge shows them for a moment). A context of no activity is left alone.
 */
@Suppress("DEPRECATION")
fun Context.hideSysUI() {
    var context: Context = this
    while (context !is Activity && context is ContextWrapper) context = context.baseContext
    val window = (context as? Activity)?.window ?: return
    window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_FULLSCREEN
            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
}

@JvmName("hideSysUIOf")
fun hideSysUI(context: Context) = context.hideSysUI()
