/*
 * Floating icon view that inflates its layout and picks its image from the docked side, a
 * first-show flag and VIP state. onInvalidate records the side and the action-down flag, then
 * redraws through setIcon. setIcon's default arguments reuse the last stored values, so calling it
 * with no arguments repaints with the current state. clickFloat forwards a float click to the
 * optional ClickFloat listener. The back view is shown only while isBlack is true, and readIcon
 * hands a child view to callers.
 */
package auth.u16gw.com.body.floatview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat

import auth.u16gw.com.R
import auth.u16gw.com.base.global.SevenWAppGlobals

class SevenGioChiIconFloatView : SevenGioChiFloatView {

    interface ClickFloat {
        fun onClick()
    }

    private val jPlayIv: ImageView
    private val jPlayBack: View
    private val mReadIcon: View
    private var mViewWidth: Int = 0
    private var isLeft = false
    private var vip = 0
    private var yz = 0
    private var isBlack = false
    private var isFirst = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The layout must be inflated into this view before the lookups; if main_floating_view lacks
     * any of the three ids, assigning null to these non-null fields fails during construction.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.main_floating_view, this)
        jPlayIv = findViewById(R.id.sw_f_iv)
        jPlayBack = findViewById(R.id.sw_back)
        mReadIcon = findViewById(R.id.mReadIcon)
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(params)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This stores the size offered by the incoming width spec, not the final measured width.
        mViewWidth = MeasureSpec.getSize(widthMeasureSpec)
    }

    override fun onInvalidate(isOnLeft: Boolean, isActionDown: Boolean) {
        this.isLeft = isOnLeft
        // isActionDown overwrites isBlack, so the dark back view follows the touch state; setIcon
        // then runs with every argument defaulted.
        this.isBlack = isActionDown
        setIcon()
    }

    var clickFloat: ClickFloat? = null

    override fun clickFloat() {
        super.clickFloat()
        if (clickFloat != null) {
            clickFloat!!.onClick()
        }
    }

    /**
     * Each argument falls back to its stored field, so setIcon(vip = 1) changes only the VIP level
     * and keeps the side and flags; all four values are saved before the drawable is chosen.
     */
    fun setIcon(vip: Int = this.vip, yz: Int = this.yz, isBlack: Boolean = this.isBlack, isFirst: Boolean = this.isFirst) {
        this.vip = vip
        this.yz = yz
        this.isBlack = isBlack
        this.isFirst = isFirst

        // Either counter being positive counts as VIP: vip = 0 and yz = 2 gives true, while both
        // zero or negative gives false.
        val isVip = (vip > 0 || yz > 0)

        // Icon depends on the docked side, first-show state and VIP state
        val drawable: Drawable? =
                if (isLeft) {
                    if (isFirst) {
                        if (isVip) {
                            ContextCompat.getDrawable(SevenWAppGlobals.getContext(), R.drawable.btn_float_s_left_nor_gift_vip_v)
                        } else {
                            ContextCompat.getDrawable(SevenWAppGlobals.getContext(), R.drawable.btn_float_s_left_hg_v)
                        }
                    } else {
                        if (isVip) {
                            ContextCompat.getDrawable(SevenWAppGlobals.getContext(), R.drawable.btn_float_s_left_hg_gift_vip_v)
                        } else {
                            ContextCompat.getDrawable(SevenWAppGlobals.getContext(), R.drawable.btn_float_s_left_hg_gift_v)
                        }
                    }
                } else {
                    if (isFirst) {
                        if (isVip) {
                            ContextCompat.getDrawable(SevenWAppGlobals.getContext(), R.drawable.btn_float_s_right_nor_gift_vip_v)
                        } else {
                            ContextCompat.getDrawable(SevenWAppGlobals.getContext(), R.drawable.btn_float_s_right_nor_vip_v)
                        }
                    } else {
                        if (isVip) {
                            ContextCompat.getDrawable(SevenWAppGlobals.getContext(), R.drawable.btn_float_s_right_hg_gift_vip_v)
                        } else {
                            ContextCompat.getDrawable(SevenWAppGlobals.getContext(), R.drawable.btn_float_s_right_nor_vip_v)
                        }
                    }
                }

        // If no drawable resolves, the previous image stays in place rather than being cleared.
        if (drawable != null) {
            jPlayIv.setImageDrawable(drawable)
        }

        // GONE removes the back view from layout entirely instead of just hiding it.
        jPlayBack.visibility = if (isBlack) VISIBLE else GONE

    }

    fun readIcon(): View {
        return mReadIcon
    }

}
