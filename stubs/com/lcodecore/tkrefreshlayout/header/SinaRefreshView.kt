// Stands in for TwinklingRefreshLayout's SinaRefreshView (com.lcodecorex:tkrefreshlayout), which is
// not served: the refresh header with an arrow, a loading image and a status text. A subclass gives
// the layout that holds them (ids iv_arrow, iv_loading and tv of the merged R) and sets the three
// texts. Written from the SDK's calls.
package com.lcodecore.tkrefreshlayout.header

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import auth.u16gw.com.R

import com.lcodecore.tkrefreshlayout.IHeaderView

abstract class SinaRefreshView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), IHeaderView {

    /**
     * Shown while the pull is short of starting a refresh, once it is far enough, and while
     * refreshing.
     */
    var pullDownStr = ""
    var releaseRefreshStr = ""
    var refreshingStr = ""

    private val arrow: ImageView?
    private val loading: ImageView?
    private val text: TextView?

    init {
        View.inflate(context, getLayout(), this)
        arrow = findViewById(R.id.iv_arrow)
        loading = findViewById(R.id.iv_loading)
        text = findViewById(R.id.tv)
        loading?.visibility = View.GONE
    }

    abstract fun getLayout(): Int

    override fun getView(): View = this

    override fun onPullingDown(fraction: Float, maxHeadHeight: Float, headHeight: Float) {
        arrow?.visibility = View.VISIBLE
        loading?.visibility = View.GONE
        // The arrow turns over once letting go would refresh.
        arrow?.rotation = if (fraction < 1f) 0f else 180f
        text?.text = if (fraction < 1f) pullDownStr else releaseRefreshStr
    }

    override fun onPullReleasing(fraction: Float, maxHeadHeight: Float, headHeight: Float) {
        arrow?.rotation = 0f
        text?.text = pullDownStr
    }

    override fun startAnim(maxHeadHeight: Float, headHeight: Float) {
        arrow?.visibility = View.GONE
        loading?.visibility = View.VISIBLE
        (loading?.drawable as? AnimationDrawable)?.start()
        text?.text = refreshingStr
    }

    override fun onFinish() {
        (loading?.drawable as? AnimationDrawable)?.stop()
    }

    override fun reset() {
        arrow?.visibility = View.VISIBLE
        arrow?.rotation = 0f
        loading?.visibility = View.GONE
        text?.text = pullDownStr
    }
}
