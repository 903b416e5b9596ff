// Stands in for TwinklingRefreshLayout (com.lcodecorex:tkrefreshlayout), which is not served: a
// FrameLayout around one content view (a list) that the player pulls down to refresh and, at the
// end of the list, pulls up to load more. The caller sets the header and bottom views and the
// listener, switches either pull on or off, and ends each with finishRefreshing / finishLoadmore.
// Written from the SDK's calls.
package com.lcodecore.tkrefreshlayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

class TwinklingRefreshLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * A pull this far starts the refresh or the load; the content follows up to twice as far.
     */
    private val pullHeight = 60 * resources.displayMetrics.density
    private val maxPullHeight = 2 * pullHeight
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var headerView: IHeaderView? = null
    private var bottomView: IBottomView? = null
    private var listener: RefreshListenerAdapter? = null
    private var enableRefresh = true
    private var enableLoadmore = true
    private var refreshing = false
    private var loadingMore = false

    private var downY = 0f
    /**
     * 1 while the content is pulled down, -1 while it is pulled up, 0 otherwise.
     */
    private var pull = 0
    private var pulled = 0f

    fun setHeaderView(header: IHeaderView) {
        headerView?.let { removeView(it.getView()) }
        headerView = header
        // Behind the content, in the strip the content uncovers when it moves down.
        addView(header.getView(), 0, LayoutParams(LayoutParams.MATCH_PARENT, pullHeight.toInt(), Gravity.TOP))
        header.getView().visibility = View.INVISIBLE
    }

    fun setBottomView(bottom: IBottomView) {
        bottomView?.let { removeView(it.getView()) }
        bottomView = bottom
        addView(bottom.getView(), 0, LayoutParams(LayoutParams.MATCH_PARENT, pullHeight.toInt(), Gravity.BOTTOM))
        bottom.getView().visibility = View.INVISIBLE
    }

    fun setOnRefreshListener(refreshListener: RefreshListenerAdapter) {
        listener = refreshListener
    }

    fun setEnableRefresh(enable: Boolean) {
        enableRefresh = enable
    }

    fun setEnableLoadmore(enable: Boolean) {
        enableLoadmore = enable
    }

    /**
     * Ends a running refresh and puts the content back; does nothing when none runs.
     */
    fun finishRefreshing() {
        if (!refreshing) return
        refreshing = false
        headerView?.onFinish()
        settle()
    }

    /**
     * Ends a running load and puts the content back; does nothing when none runs.
     */
    fun finishLoadmore() {
        if (!loadingMore) return
        loadingMore = false
        bottomView?.onFinish()
        settle()
    }

    private fun content(): View? {
        for (i in childCount - 1 downTo 0) {
            val child = getChildAt(i)
            if (child !== headerView?.getView() && child !== bottomView?.getView()) return child
        }
        return null
    }

    /**
     * A move past the touch slop starts a pull down when the content is at its top, or a pull up
     * when it is at its end, if that pull is on and nothing is running.
     */
    private fun startsPull(ev: MotionEvent): Boolean {
        if (refreshing || loadingMore) return false
        val content = content() ?: return false
        val dy = ev.y - downY
        pull = when {
            dy > touchSlop && enableRefresh && !content.canScrollVertically(-1) -> 1
            dy < -touchSlop && enableLoadmore && !content.canScrollVertically(1) -> -1
            else -> 0
        }
        if (pull != 0) downY = ev.y
        return pull != 0
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                pull = 0
            }
            MotionEvent.ACTION_MOVE -> if (pull == 0) startsPull(ev)
        }
        return pull != 0
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                pull = 0
            }
            MotionEvent.ACTION_MOVE -> {
                if (pull == 0 && !startsPull(ev)) return true
                pulled = ((ev.y - downY) * pull).coerceIn(0f, maxPullHeight)
                content()?.translationY = pulled * pull
                if (pull > 0) {
                    headerView?.getView()?.visibility = View.VISIBLE
                    headerView?.onPullingDown(pulled / pullHeight, maxPullHeight, pullHeight)
                } else {
                    bottomView?.getView()?.visibility = View.VISIBLE
                    bottomView?.onPullingUp(pulled / pullHeight, maxPullHeight, pullHeight)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (pull != 0) release()
                pull = 0
            }
        }
        return true
    }

    private fun release() {
        if (pulled < pullHeight) {
            if (pull > 0) headerView?.onPullReleasing(pulled / pullHeight, maxPullHeight, pullHeight)
            else bottomView?.onPullReleasing(pulled / pullHeight, maxPullHeight, pullHeight)
            settle()
            return
        }
        // The content stays moved by pullHeight, showing the header or bottom view, until the
        // caller finishes.
        content()?.translationY = pullHeight * pull
        if (pull > 0) {
            refreshing = true
            headerView?.startAnim(maxPullHeight, pullHeight)
            listener?.onRefresh(this)
        } else {
            loadingMore = true
            bottomView?.startAnim(maxPullHeight, pullHeight)
            listener?.onLoadMore(this)
        }
    }

    private fun settle() {
        pulled = 0f
        content()?.translationY = 0f
        headerView?.let {
            it.reset()
            it.getView().visibility = View.INVISIBLE
        }
        bottomView?.let {
            it.reset()
            it.getView().visibility = View.INVISIBLE
        }
    }
}
