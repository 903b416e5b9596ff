/*
 * Builds one screen of a stacked panel. At construction it inflates the subclass layout into a
 * clickable ViewHolderContentView wrapper. Adding to a parent sets the wrapper's links, attaches
 * it, fades it in and fades the previous wrapper out. initView and lifecycle registration run only
 * on the first add. Removal either fades back to the previous wrapper and calls onReViews on its
 * holder, or, with no previous wrapper, hands off to the current proxy to tear down the stack.
 */
package auth.u16gw.com.base.gadgets.abs_view_holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import auth.u16gw.com.base.apply.goneAlphaAnimation
import auth.u16gw.com.base.apply.visibleAlphaAnimation

abstract class AbsViewHolder(protected val mContext: Context, protected val mParentView: ViewGroup) :
    ContentViewProxy {

    /**
     * Set in init to the concrete subclass's simple name, not the abstract base's.
     */
    private var mTag: String = ""
    /**
     * Created in init, so it is non-null after construction; it holds the inflated layout and the
     * stack links.
     */
    protected var mContentView: ViewHolderContentView? = null

    init {
        mTag = javaClass.simpleName
        mContentView = ViewHolderContentView(mContext)
        // A clickable wrapper consumes touches, so taps on it do not reach wrappers stacked
        // beneath it.
        mContentView?.isClickable = true
        // attachToRoot is false. The parent only supplies layout params, and the layout fills the
        // wrapper.
        val view = LayoutInflater.from(mContext).inflate(getLayoutId(), mParentView, false)
        // The layout fills the wrapper, and the wrapper's own size comes from layoutParams().
        mContentView?.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    /**
     * Called from init, during the base constructor, before subclass property initializers run, so
     * it must not read subclass fields.
     */
    abstract fun getLayoutId(): Int

    override fun onReViews() {
        super.onReViews()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
    }

    /**
     * Limits initView and addObserver to the first add, so later re-adds only re-attach and
     * animate.
     */
    private var isInitView = false
    /**
     * Entered from a proxy: mPreView stays unset and enterInAnim(null) fades nothing out, so
     * removeFromParent later takes the teardown branch through mProxy.
     */
    override fun addToParent(mProxy: ContentViewProxy?) {
        mContentView?.mCurrentProxy = mProxy
        mContentView?.mProxy = this
        mContentView?.let { view -> mParentView?.addView(view, layoutParams()) }
        enterInAnim(null)
        if (!isInitView) {
            initView()
            addObserver()
            isInitView = true
        }
    }

    /**
     * The holder becomes its own current proxy. The wrapper is added only when it has no parent,
     * so a repeated call re-animates without adding it twice.
     */
    override fun addToParent(mPreView: ViewHolderContentView?) {
        mContentView?.mPreView = mPreView
        mContentView?.mCurrentProxy = this
        mContentView?.mProxy = this
        if (null != mContentView && null == mContentView?.parent) {
            val params = layoutParams()
            mContentView?.layoutParams = params
            mContentView?.let { view -> mParentView?.addView(view, params) }
        }
        enterInAnim(mPreView)
        if (!isInitView) {
            initView()
            addObserver()
            isInitView = true
        }
    }

    abstract fun initView()

    private fun addObserver() {
        // Other contexts get no lifecycle callbacks.
        if (null != mContext && mContext is AppCompatActivity) {
            mContext.lifecycle.addObserver(this)
        }
    }

    private fun removeObserver() {
        if (null != mContext && mContext is AppCompatActivity) {
            mContext.lifecycle.removeObserver(this)
        }
    }

    override fun removeFromParent() {
        removeObserver()
        // Without a previous wrapper, teardown is delegated to the current proxy. With one, this
        // wrapper fades out, the previous holder is told it is shown again, and this wrapper
        // detaches.
        if (null == mContentView || null == mContentView?.mPreView) {
            mContentView?.mCurrentProxy?.removeAllFromParent()
            mContentView?.mCurrentProxy = null
        } else {
            exitAnim()
            mContentView?.mPreView?.mProxy?.onReViews()
            onRemove()
        }
    }

    protected open fun onRemove() {
        mContentView?.parent.apply {
            if (this != null) {
                (this as ViewGroup).removeView(mContentView)
            }
        }
        // Cleared so later teardown calls no longer route through this proxy.
        mContentView?.mCurrentProxy = null
    }

    protected open fun exitAnim() {
        mContentView?.mPreView.apply {
            if (this != null) {
                visibleAlphaAnimation()
            }
        }
        mContentView?.goneAlphaAnimation()
    }

    protected open fun enterInAnim(mPreView: ViewHolderContentView?) {
        mPreView.apply {
            if (this != null) {
                goneAlphaAnimation()
            }
        }
        mContentView?.visibleAlphaAnimation()
    }


    /**
     * Each previous view's mCurrentProxy is its own holder, so this walks down to the first
     * holder. That holder then hands off to the proxy it was added with, or, when it was added
     * with no previous view and so is its own proxy, removes itself.
     */
    override fun removeAllFromParent() {
        removeObserver()
        mContentView?.apply {
            if (null == mPreView) {
                // Example: A is added with a null previous view and B with A's wrapper. B's call
                // reaches A.removeAllFromParent, where mPreView is null and A is its own proxy, so
                // A runs onRemove.
                if (mCurrentProxy === this@AbsViewHolder) onRemove() else mCurrentProxy?.removeAllFromParent()
            } else {
                mPreView!!.mCurrentProxy?.removeAllFromParent()
                mCurrentProxy = null
            }
        }
    }

    /**
     * Used by both addToParent overloads. The default wraps content; override it to fill the
     * panel.
     */
    open fun layoutParams(): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
    }


}
