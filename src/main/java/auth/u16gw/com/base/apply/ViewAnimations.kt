package auth.u16gw.com.base.apply

import android.view.View

private const val FADE_MS = 300L

/**
 * Shows the view and fades it in over duration ms (0: at once). A null view is left alone.
 */
fun View?.visibleAlphaAnimation(duration: Long = FADE_MS) {
    val view = this ?: return
    view.animate().cancel()
    view.visibility = View.VISIBLE
    if (duration <= 0) {
        view.alpha = 1f
        return
    }
    view.alpha = 0f
    view.animate().alpha(1f).setDuration(duration).start()
}

/**
 * Fades the view out, then makes it GONE (with its alpha back at 1 for the next show). A null view is
 * left alone.
 */
fun View?.goneAlphaAnimation() {
    val view = this ?: return
    view.animate().cancel()
    view.animate().alpha(0f).setDuration(FADE_MS).withEndAction {
        view.visibility = View.GONE
        view.alpha = 1f
    }.start()
}

@JvmName("goneAlphaAnimationOf")
fun goneAlphaAnimation(view: View) = view.goneAlphaAnimation()

/**
 * Shows the view sliding in from the left edge. A null view is left alone.
 */
fun View?.visibleFromLeftAnimation() {
    val view = this ?: return
    view.animate().cancel()
    view.visibility = View.VISIBLE
    view.translationX = -(if (view.width > 0) view.width else view.resources.displayMetrics.widthPixels).toFloat()
    view.animate().translationX(0f).setDuration(FADE_MS).start()
}
