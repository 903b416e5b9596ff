/*
 * Draws a count badge as a separate full-size view laid over its target. The setters store size,
 * offsets, padding, gravity and colour and call invalidate, and onDraw measures the text each
 * time, places the badge with Gravity.apply and paints a pill with the count centred in it.
 * bindTarget attaches the view and hide detaches it.
 */
package auth.u16gw.com.base.gadgets.badge_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A number in a round badge, drawn over a target view: set it up with the chained setters, then
 * bindTarget. The badge sits at badgeGravity inside the target's bounds, moved in by the gravity
 * offset. Above 99 it shows "99+".
 */
class QBadgeView(context: Context) : View(context), Badge {
    private var mNumber = 0
    /**
     * Default sizes are 11 sp text, 4 dp padding and a 1 dp inset, turned into pixels for this
     * display.
     */
    private var mTextSize = sp(11f)
    private var mPadding = dp(4f)
    private var mOffsetX = dp(1f)
    private var mOffsetY = dp(1f)
    private var mGravity = Gravity.END or Gravity.TOP
    private val mBackground = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }
    private val mText = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
    }
    private val mBounds = Rect()
    private val mBadge = Rect()
    private val mBadgeF = RectF()

    fun setBadgeNumber(number: Int): QBadgeView {
        mNumber = number
        invalidate()
        return this
    }

    fun setBadgeTextSize(size: Float, isSpValue: Boolean): QBadgeView {
        mTextSize = if (isSpValue) sp(size) else size
        invalidate()
        return this
    }

    fun setGravityOffset(offsetX: Float, offsetY: Float, isDpValue: Boolean): QBadgeView {
        mOffsetX = if (isDpValue) dp(offsetX) else offsetX
        mOffsetY = if (isDpValue) dp(offsetY) else offsetY
        invalidate()
        return this
    }

    fun setBadgePadding(padding: Float, isDpValue: Boolean): QBadgeView {
        mPadding = if (isDpValue) dp(padding) else padding
        invalidate()
        return this
    }

    fun setBadgeGravity(gravity: Int): QBadgeView {
        mGravity = gravity
        invalidate()
        return this
    }

    fun setBadgeBackgroundColor(color: Int): QBadgeView {
        mBackground.color = color
        invalidate()
        return this
    }

    /**
     * Puts the badge over target: inside it when it is a ViewGroup, else in a frame that takes
     * target's place in its parent and holds target and badge.
     */
    fun bindTarget(target: View): Badge {
        (parent as? ViewGroup)?.removeView(this)
        // Any earlier parent was dropped just above, so binding to a new target moves the badge.
        // Both branches add it at full size, so its bounds match the target's area.
        val full = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (target is ViewGroup) {
            target.addView(this, full)
        } else {
            // The target must already have a parent, or this cast throws. A plain view cannot hold
            // children, so the frame takes the target's index and layout params, and the badge is
            // added after the target so it draws on top.
            val parent = target.parent as ViewGroup
            val index = parent.indexOfChild(target)
            val params = target.layoutParams
            parent.removeView(target)
            val frame = FrameLayout(context)
            parent.addView(frame, index, params)
            frame.addView(target, full)
            frame.addView(this, full)
        }
        return this
    }

    override fun hide(animate: Boolean) {
        if (animate) {
            // The view is removed only after the 200 ms fade finishes.
            animate().alpha(0f).setDuration(200).withEndAction { (parent as? ViewGroup)?.removeView(this) }.start()
        } else {
            (parent as? ViewGroup)?.removeView(this)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val text = if (mNumber > 99) "99+" else mNumber.toString()
        mText.textSize = mTextSize
        val fm = mText.fontMetrics
        // The height is the font's ascent-to-descent span plus padding on both sides. The width is
        // at least that height, so one digit gives a circle and longer text a pill: a 14 px line
        // with 4 px padding is 22 high, and "99+" measuring 20 px is 28 wide.
        val height = (fm.descent - fm.ascent + 2 * mPadding).toInt()
        val width = maxOf(height, (mText.measureText(text) + 2 * mPadding).toInt())
        mBounds.set(0, 0, this.width, this.height)
        // Places the width-by-height box in the view at mGravity, moved in by the offsets, with
        // START and END resolved by layoutDirection.
        Gravity.apply(mGravity, width, height, mBounds, mOffsetX.toInt(), mOffsetY.toInt(), mBadge, layoutDirection)
        mBadgeF.set(mBadge)
        canvas.drawRoundRect(mBadgeF, height / 2f, height / 2f, mBackground)
        // Shifts the baseline so the glyphs' midpoint, halfway between ascent and descent, lands
        // on the badge centre.
        canvas.drawText(text, mBadgeF.centerX(), mBadgeF.centerY() - (fm.ascent + fm.descent) / 2, mText)
    }

    private fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    private fun sp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)
}
