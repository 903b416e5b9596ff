/*
 * Base fragment for the Fragmentation library that inflates the subclass layout and runs
 * onInitView the first time a view is created. It defers lazyInit until the fragment has both
 * resumed and become visible, where visibility comes from hidden-state changes or the support
 * visibility callbacks. Back presses go first to a child back stack, then to a parent support
 * fragment, then to the activity. Screen adaptation picks width or height as the design base from
 * the current orientation.
 */
package auth.u16gw.com.base

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import auth.u16gw.com.R
import auth.u16gw.com.base.apply.hideSysUI
import auth.u16gw.com.base.global.SevenWAppGlobals

import com.bumptech.glide.Glide

import me.jessyan.autosize.internal.CustomAdapt
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator

abstract class JPlayBaseFragment : SupportFragment(), CustomAdapt {
    /**
     * Set after the first onInitView and never cleared, so onInitView runs once per instance.
     */
    private var isInitView = false
    protected var isLoaded = false
    /**
     * Visibility gathered from onResume, onHiddenChanged and the support visibility callbacks.
     */
    private var isVisibleToUserCompat = false

    protected var isCallResume = false
    /**
     * Once any support visibility callback arrives, onResume stops deriving visibility from
     * isHidden.
     */
    private var isCallUserVisibleHint = false

    /**
     * Cleared after a root back press is passed to the activity, so later presses take the else
     * branch and return true.
     */
    protected var mSuperBackPressedSupport = true

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return DefaultHorizontalAnimator()
    }

    abstract fun getLayoutId(): Int


    /**
     * Walks up through JPlayBaseFragment parents so the new fragment starts from the outermost
     * one; any other parent type starts it here.
     */
    override fun start(toFragment: ISupportFragment) {
        if (parentFragment == null) {
            super.start(toFragment)
        } else {
            if (parentFragment is JPlayBaseFragment) {
                (parentFragment as JPlayBaseFragment).start(toFragment)
            } else {
                super.start(toFragment)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //拦截点击，避免穿透到下层布局
        view.isClickable = true

        if (!isInitView) {
            onInitView(view, savedInstanceState)
            isInitView = true
        }
    }

    protected open fun onInitView(view: View, savedInstanceState: Bundle?) {
    }

    override fun onResume() {
        super.onResume()
        _mActivity.hideSysUI()
        isCallResume = true
        // A fragment resumed while hidden gets false here, and lazyInit waits for
        // onHiddenChanged(false).
        if (!isCallUserVisibleHint) { //未收到可见性回调时，按是否隐藏判断
            isVisibleToUserCompat = !isHidden
        }
        judgeLazyInit()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isVisibleToUserCompat = !hidden
        judgeLazyInit()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        isVisibleToUserCompat = true
        isCallUserVisibleHint = true
        judgeLazyInit()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        isVisibleToUserCompat = false
        isCallUserVisibleHint = true
        judgeLazyInit()
    }

    /**
     * lazyInit runs at most once and needs onResume to have happened, e.g. onSupportVisible before
     * onResume leaves it pending until onResume.
     */
    private fun judgeLazyInit() {
        if (!isLoaded && isVisibleToUserCompat && isCallResume) {
            lazyInit()
            isLoaded = true
        }
    }

    protected open fun lazyInit() {}

    override fun onLowMemory() {
        super.onLowMemory()
        // Trims Glide's memory caches through the application context.
        Glide.with(SevenWAppGlobals.getContext()).onLowMemory()
    }

    override fun onBackPressedSupport(): Boolean {
        val childFm = childFragmentManager
        val fm = _mActivity.supportFragmentManager
        val activityCount = fm.backStackEntryCount
        val count = childFm.backStackEntryCount

        if (mSuperBackPressedSupport) {
            if (count > 1) {
                //说明子界面为多碎片
                popChild()
            } else {
                // The parent fragment decides first; with no support-fragment parent, the activity
                // handles the press and it is reported as handled.
                if (activityCount > 1) {
                    if (parentFragment is ISupportFragment) {
                        return (parentFragment as ISupportFragment).onBackPressedSupport()
                    } else {
                        if (_mActivity is JPlayBaseActivity) {
                            (_mActivity as JPlayBaseActivity).onBackPressedSupport()
                        } else
                            pop()
                        return true
                    }
                } else {
                    if (parentFragment is ISupportFragment) {
                        return (parentFragment as ISupportFragment).onBackPressedSupport()
                    } else {
                        if (_mActivity is JPlayBaseActivity) {
                            (_mActivity as JPlayBaseActivity).onBackPressedSupport()
                        } else
                            pop()
                        // At the bottom of the activity stack the press is forwarded once and
                        // false is returned, telling the caller it was not consumed here.
                        mSuperBackPressedSupport = false
                        return mSuperBackPressedSupport
                    }
                }
            }
        } else {
            // With the flag cleared, every press is forwarded to the parent or activity and
            // returns true.
            if (parentFragment is ISupportFragment) {
                return (parentFragment as ISupportFragment).onBackPressedSupport()
            } else {
                if (_mActivity is JPlayBaseActivity) {
                    (_mActivity as JPlayBaseActivity).onBackPressedSupport()
                } else
                    pop()
                return true
            }
        }
        return mSuperBackPressedSupport
    }

    /**
     * 横屏与竖屏适配
     */
    override fun isBaseOnWidth(): Boolean {
        // Landscape adapts on width and portrait adapts on height.
        val mOrientation = resources.configuration.orientation
        return mOrientation != Configuration.ORIENTATION_PORTRAIT
    }

    override fun getSizeInDp(): Float {
        val mOrientation = resources.configuration.orientation
        // In portrait the design height integer is the dp size, otherwise the design width.
        val sizeRes = if (mOrientation == Configuration.ORIENTATION_PORTRAIT) R.integer.f_base_screen_height else R.integer.f_base_screen_width
        return SevenWAppGlobals.getContext().resources.getInteger(sizeRes) * 1.0f
    }
}
