/*
 * Toggles a folder panel over the grid. toggle flips isShowing, fades the mask in or out, slides
 * the panel up from below its own height or back down, and then calls the toggle listener. A tap
 * on the mask also toggles, so it closes the panel when it is open.
 */
package auth.u16gw.com.album.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout

import auth.u16gw.com.R

/**
 * The folder switcher over the grid: a dimming mask and, above the footer, a panel that rises from
 * the bottom. The panel's view is the container of the folder list fragment. Hidden, both are gone,
 * so the grid behind takes the touches.
 */
class AlbumFolderLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    var isShowing = false
        private set

    var albumFolderPopupMenuViews: View? = null
        private set

    private var albumFolderMaskView: View? = null

    private var toggleListener: (() -> Unit)? = null

    init {
        // The layout is inflated into this view itself, and both views start gone to match
        // isShowing being false.
        LayoutInflater.from(context).inflate(R.layout.album_folder_layout, this, true)
        albumFolderMaskView = findViewById(R.id.albumFolderMaskView)
        albumFolderPopupMenuViews = findViewById(R.id.albumFolderPopupMenuViews)
        albumFolderMaskView?.visibility = View.GONE
        albumFolderPopupMenuViews?.visibility = View.GONE
        albumFolderMaskView?.setOnClickListener { toggle() }
    }

    fun setToggleListener(listener: () -> Unit) {
        toggleListener = listener
    }

    fun toggle() {
        // The state flips first so that the animations, the visibility and the listener all see
        // the new value.
        isShowing = !isShowing
        val visibility = if (isShowing) View.VISIBLE else View.GONE
        albumFolderMaskView?.apply {
            val fade = if (isShowing) AlphaAnimation(0f, 1f) else AlphaAnimation(1f, 0f)
            fade.duration = DURATION
            startAnimation(fade)
            this.visibility = visibility
        }
        albumFolderPopupMenuViews?.apply {
            val slide = if (isShowing)
                // Showing slides the panel from one panel height below (a Y offset of 1 relative
                // to itself) up to its place; hiding slides it the reverse way.
                TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f)
            else
                TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f)
            slide.duration = DURATION
            startAnimation(slide)
            this.visibility = visibility
        }
        // Called after every toggle, whether from the mask or from outside, once the new state is
        // set.
        toggleListener?.invoke()
    }

    companion object {
        private const val DURATION = 200L
    }
}
