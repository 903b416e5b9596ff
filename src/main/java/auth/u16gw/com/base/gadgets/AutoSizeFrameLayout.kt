/*
 * A FrameLayout that calls AutoSizeCompat to reset the global density before it creates layout
 * params for each inflated child. As a result, children's XML dimensions are read with the adapted
 * density.
 */
package auth.u16gw.com.base.gadgets

import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout

import me.jessyan.autosize.AutoSizeCompat

open class AutoSizeFrameLayout : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        if (!isInEditMode) {
            // The density is converted only on the main thread and only outside the editor
            // preview; otherwise the parent behaviour runs unchanged.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                AutoSizeCompat.autoConvertDensityOfGlobal(resources)
            }
        }
        Log.d(TAG, "generateLayoutParams: ")
        return super.generateLayoutParams(attrs)
    }

    companion object {

        private  val TAG = "AutoSizeFrameLayout"
    }

}
