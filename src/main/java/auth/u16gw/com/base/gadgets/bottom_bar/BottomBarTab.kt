package auth.u16gw.com.base.gadgets.bottom_bar

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import auth.u16gw.com.R

/**
 * One tab of a BottomBar (layout f_base_bottom_bar_tab): an icon, a title and an unread dot. Its
 * selected state reaches the icon and title, so selector drawables and colours follow it.
 */
class BottomBarTab(context: Context) : FrameLayout(context) {
    private val mIcon: ImageView
    private val mTitle: TextView
    private val mUnread: View

    init {
        inflate(context, R.layout.f_base_bottom_bar_tab, this)
        mIcon = findViewById(R.id.iv_tab_icon)
        mTitle = findViewById(R.id.tv_tab_title)
        mUnread = findViewById(R.id.unReading)
    }

    fun setIconRes(@DrawableRes res: Int): BottomBarTab {
        mIcon.setImageResource(res)
        return this
    }

    fun setTitleRes(@StringRes res: Int): BottomBarTab {
        mTitle.setText(res)
        return this
    }

    fun setUnreadCountVisible(visible: Boolean): BottomBarTab {
        mUnread.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }
}
