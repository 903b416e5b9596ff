// Stands in for TwinklingRefreshLayout's IHeaderView (com.lcodecorex:tkrefreshlayout), which is not
// served: the refresh view that TwinklingRefreshLayout shows above its content. Written from the
// SDK's calls.
package com.lcodecore.tkrefreshlayout

import android.view.View

interface IHeaderView {
    fun getView(): View

    /**
     * The content is pulled down; fraction is the pull over headHeight (1 = far enough to refresh).
     */
    fun onPullingDown(fraction: Float, maxHeadHeight: Float, headHeight: Float)

    /**
     * The pull was let go before it reached headHeight.
     */
    fun onPullReleasing(fraction: Float, maxHeadHeight: Float, headHeight: Float)

    /**
     * Refreshing has started.
     */
    fun startAnim(maxHeadHeight: Float, headHeight: Float)

    fun onFinish()

    fun reset()
}
