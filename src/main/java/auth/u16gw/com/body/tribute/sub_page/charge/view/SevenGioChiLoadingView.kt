/*
 * Serves as the footer view for the refresh layout's load-more area. It inflates a layout holding
 * one ImageView. When the layout calls startAnim, it starts that image's drawable if the drawable
 * is an AnimationDrawable. The pull and release callbacks, onFinish and reset are all empty.
 */
package auth.u16gw.com.body.tribute.sub_page.charge.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import auth.u16gw.com.R

import com.lcodecore.tkrefreshlayout.IBottomView

class SevenGioChiLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), IBottomView {
    private val loadingView: ImageView

    init {
        inflate(context, R.layout.main_refresh_loading_view, this)
        loadingView = findViewById<ImageView>(R.id.iv_loading)
    }

    override fun getView(): View {
        return this
    }

    override fun onPullingUp(fraction: Float, maxBottomHeight: Float, bottomHeight: Float) {}

    override fun onPullReleasing(fraction: Float, maxBottomHeight: Float, bottomHeight: Float) {}

    override fun startAnim(maxBottomHeight: Float, bottomHeight: Float) {
        // The drawable comes from the inflated layout; if it is any other kind, the type check
        // skips it and nothing animates.
        val animationDrawable = loadingView.drawable
        if (animationDrawable is AnimationDrawable) {
            animationDrawable.start()
        }
    }

    override fun onFinish() {}

    override fun reset() {}
}
