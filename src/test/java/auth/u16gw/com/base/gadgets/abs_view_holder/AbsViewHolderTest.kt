/*
 * Checks under Robolectric, with a plain Application, that an AbsViewHolder added to a panel with
 * no earlier view puts its layout into the panel. It also checks that removeFromParent leaves the
 * panel empty again.
 */
package auth.u16gw.com.base.gadgets.abs_view_holder

import android.app.Application
import android.widget.FrameLayout

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AbsViewHolderTest {

    /** A holder that is the first on an empty panel leaves it empty when it is removed. */
    @Test
    fun firstHolderWithNoEarlierViewRemovesItself() {
        val panel = FrameLayout(RuntimeEnvironment.getApplication())
        val holder = object : AbsViewHolder(panel.context, panel) {
            override fun getLayoutId() = android.R.layout.simple_list_item_1
            override fun initView() {}
        }
        // The cast selects the addToParent overload that takes a ViewHolderContentView, passing
        // null as the earlier view.
        holder.addToParent(null as ViewHolderContentView?)
        assertEquals(1, panel.childCount)
        holder.removeFromParent()
        assertEquals(0, panel.childCount)
    }
}
