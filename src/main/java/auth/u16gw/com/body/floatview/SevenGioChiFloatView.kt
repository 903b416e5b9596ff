/*
 * Base FrameLayout for floating views; all constructors chain to the three-argument one, and both
 * open hooks do nothing until a subclass overrides them.
 */
package auth.u16gw.com.body.floatview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class SevenGioChiFloatView : FrameLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    open fun onInvalidate(isOnLeft: Boolean, isActionDown: Boolean) {
    }

    open fun clickFloat() {

    }
}
