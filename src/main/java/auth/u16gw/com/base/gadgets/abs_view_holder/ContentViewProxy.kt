/*
 * Contract for screens in a stacked panel: add with a proxy or a previous wrapper, remove one or
 * all, and onReViews when shown again. Every member defaults to doing nothing.
 */
package auth.u16gw.com.base.gadgets.abs_view_holder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

interface ContentViewProxy : ViewHolderLifecycleOb {

    fun onReViews() {

    }

    fun addToParent(mProxy: ContentViewProxy? = null) {

    }

    fun addToParent(mPreView: ViewHolderContentView? = null) {

    }

    fun removeAllFromParent() {

    }

    fun removeFromParent() {

    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
    }
}
