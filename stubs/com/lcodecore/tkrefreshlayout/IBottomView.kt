// Stands in for TwinklingRefreshLayout's IBottomView (com.lcodecorex:tkrefreshlayout), which is not
// served: the load-more view that TwinklingRefreshLayout shows under its content. Written from the
// SDK's calls.
package com.lcodecore.tkrefreshlayout

import android.view.View

interface IBottomView {
    fun getView(): View

    /**
     * The content is pulled up; fraction is the pull over bottomHeight (1 = far enough to load).
     */
    fun onPullingUp(fraction: Float, maxBottomHeight: Float, bottomHeight: Float)

    /**
     * Loading has started.
     */
    fun startAnim(maxBottomHeight: Float, bottomHeight: Float)

    /**
     * The pull was let go before it reached bottomHeight.
     */
    fun onPullReleasing(fraction: Float, maxBottomHeight: Float, bottomHeight: Float)

    fun onFinish()

    fun reset()
}
