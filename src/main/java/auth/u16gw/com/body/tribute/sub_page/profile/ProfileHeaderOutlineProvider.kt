package auth.u16gw.com.body.tribute.sub_page.profile

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

import com.blankj.utilcode.util.SizeUtils

/**
 * Rounds the corners of the header's background image by 8dp.
 */
class ProfileHeaderOutlineProvider : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, SizeUtils.dp2px(8f) * 1f)
    }
}
