package auth.u16gw.com.body.tribute.sub_page.profile.account_band

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window

/**
 * Window settings for the full-screen dialogs of the profile pages.
 */
object DialogHelper {

    /**
     * The dialog fills the screen on a transparent background, so its layout places the panel and a
     * tap beside the panel reaches the layout's root; the system bars stay hidden as in the game.
     */
    @JvmStatic
    fun setDialogTheme(window: Window?) {
        window ?: return
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }
}
