/*
 * Frame that wraps a holder's layout and carries its stack links: the wrapper it covers, the proxy
 * that handles teardown, and its own holder. It starts GONE until faded in.
 */
package auth.u16gw.com.base.gadgets.abs_view_holder

import android.content.Context
import android.util.AttributeSet
import android.view.View
import auth.u16gw.com.base.gadgets.AutoSizeFrameLayout

class ViewHolderContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AutoSizeFrameLayout(context, attrs, defStyle) {

    var mPreView: ViewHolderContentView? = null
    var mCurrentProxy: ContentViewProxy? = null
    var mProxy: ContentViewProxy? = null

    init {
        visibility = View.GONE
    }

}
