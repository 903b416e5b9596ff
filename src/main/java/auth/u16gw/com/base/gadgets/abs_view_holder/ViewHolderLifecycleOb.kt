package auth.u16gw.com.base.gadgets.abs_view_holder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A view holder that follows its activity's lifecycle; by default it ignores the events.
 */
interface ViewHolderLifecycleOb : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    }
}
