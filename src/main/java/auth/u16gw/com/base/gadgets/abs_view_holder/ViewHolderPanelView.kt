/*
 * Host frame for stacked holders. It creates or takes an AbsViewHolder, which it passes itself as
 * parent so the holder attaches its own wrapper. The topmost wrapper is found by scanning children
 * from the end.
 */
package auth.u16gw.com.base.gadgets.abs_view_holder

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver

open class ViewHolderPanelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    fun addViewHolder(mProxy: ContentViewProxy?, mClazz: Class<out AbsViewHolder>) {
        try {
            // Needs a public (Context, ViewGroup) constructor. Any failure, including an exception
            // thrown in the holder's init, is printed and no holder is added.
            mClazz.getConstructor(Context::class.java, ViewGroup::class.java).newInstance(context, this).let { v ->
                v.addToParent(mProxy)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun addViewHolder(mProxy: ContentViewProxy?, mAbsViewHolder: AbsViewHolder) {
        // An existing holder can be re-added here, and its init-once flag skips initView.
        mAbsViewHolder.addToParent(mProxy)
    }

    fun getLastViewHolderContentView(): ViewHolderContentView? {
        // Scans from the last child, so the most recently added wrapper is returned. Other
        // children are skipped, and null means there is no wrapper.
        for (pos in (childCount - 1) downTo 0) {
            getChildAt(pos).let {
                if (it is ViewHolderContentView) {
                    return it
                }
            }
        }
        return null
    }

    fun removeObserver(observer: LifecycleObserver) {
        // Has no effect for contexts that are not an AppCompatActivity.
        if (null != context && context is AppCompatActivity) {
            (context as AppCompatActivity).lifecycle.removeObserver(observer)
        }
    }
}
