/*
 * Defines the contract each gift bag sub page implements, so the frame can build its tab from the
 * page's id, title and icon and can fade the page's root view. On a tab switch, onPageOpenedStatus
 * sets alpha to 0 for the page being opened and 1 for the page being closed. The visibility
 * callbacks then fade the root to 1 only if the page reports itself opened, and to 0 only if it
 * does not.
 */
package auth.u16gw.com.body.tribute.sub_page

import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.view.ViewCompat

/**
 *
 * 礼包功能下所有 fragment的管理
 *
 */
interface GiftBagSubPageIdeal {
    /**
     * 状态加载动画时间
     */
    fun animateDuration(): Long {
        return 500
    }

    /**
     * 当前标题标识id
     */
    fun pageId(): Int

    /**
     * 当前页面是否显示
     */
    fun isPageOpened(): Boolean {
        // With this default, onPageSupportVisible never fades in and onPageSupportInvisible always
        // fades out.
        return false
    }

    /**
     * 当前页面title
     */
    fun title(): Int

    /**
     * 当前页面图标
     */
    fun icon(): Int

    /**
     * 页面根布局
     */
    fun onRootView(): View

    /**
     * 页面可见时,若页面已打开则淡入显示
     */
    fun onPageSupportVisible() {
        val mRootView = onRootView()
        if (isPageOpened()) {
            ViewCompat.animate(mRootView)
                .setDuration(animateDuration())
                .setInterpolator(DecelerateInterpolator())
                .alpha(1f)
                .start()
        }
    }

    fun onPageSupportInvisible() {
        val mRootView = onRootView()
        if (!isPageOpened()) {
            ViewCompat.animate(mRootView)
                .setDuration(animateDuration())
                .setInterpolator(DecelerateInterpolator())
                .alpha(0f)
                .start()
        }
    }

    /**
     * 同步页面的打开状态,打开时先置为透明
     */
    fun onPageOpenedStatus(mOpenedStatus: Boolean) {
        val mRootView = onRootView()
        mRootView.alpha = if (mOpenedStatus) 0f else 1f
    }
}
