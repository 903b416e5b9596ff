/*
 * Draws a speech-bubble frame around its children: a rounded rectangle with a triangular arrow at
 * its top-left or top-right corner. The FramePopViewDirection attribute picks the side, with 0 for
 * left, 1 for right and left as the default. init reads the direction, sets up a stroke paint and
 * a fill paint, and pads the children away from the arrow side. onSizeChanged then fits mRect to
 * the view, and each dispatchDraw rebuilds the bubble path from mRect. For any other direction
 * value, the padding, the mRect shift and the drawing are all skipped.
 */
package auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.msg_list.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import auth.u16gw.com.R

import com.blankj.utilcode.util.SizeUtils

class ChatFramePopView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
    /**
     * Set once at construction from the styled attribute; later code branches on it but never
     * changes it.
     */
    private var mDirection: Int
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val mPaintFill = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val mRect = RectF()
    private val mPath = Path()
    private val mPath0 = Path()
    private val mPath1 = Path()
    /**
     * The arrow side gets the full 20dp of horizontal padding and the opposite side gets half of
     * it, 10dp; top and bottom get 8dp.
     */
    private val hPadding: Float = SizeUtils.dp2px(20f) * 1f
    private val vPadding: Float = SizeUtils.dp2px(8f) * 1f

    companion object {
        private const val Direction_Left = 0
        private const val Direction_Right = 1
    }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ChatFramePopView)
        mDirection = a.getInt(R.styleable.ChatFramePopView_FramePopViewDirection, Direction_Left)
        a.recycle()

        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = strokeWidth()
        mPaint.color = ContextCompat.getColor(context, R.color.j_line)
        mPaint.strokeCap = Paint.Cap.ROUND
        mPaint.strokeJoin = Paint.Join.ROUND
        mPath.fillType = Path.FillType.EVEN_ODD
        mPaint.isAntiAlias = true
        mPaint.isDither = true//防抖

        mPaintFill.style = Paint.Style.FILL
        mPaintFill.color = ContextCompat.getColor(context, R.color.color_F2BD56_0A)
        mPaintFill.isAntiAlias = true
        mPaintFill.isDither = true//防抖

        // The extra padding on the arrow side keeps children out of the 10dp strip that
        // onSizeChanged takes from mRect for the arrow.
        when (mDirection) {
            Direction_Left -> {
                setPadding(hPadding.toInt(), vPadding.toInt(), (hPadding * 0.5).toInt(), vPadding.toInt())
            }
            Direction_Right -> {
                setPadding((hPadding * 0.5).toInt(), vPadding.toInt(), hPadding.toInt(), vPadding.toInt())
            }
        }
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // mRect is inset by the stroke width so the 1dp outline is not clipped at the view edge,
        // then the arrow height is cut from the arrow side; e.g. at 2 px per dp and w = 200, a
        // left bubble gets left = 2 + 20 = 22 and right = 198, leaving 2..22 for the arrow.
        mRect.set(0f, 0f, w * 1f, h * 1f)
        mRect.inset(strokeWidth(), strokeWidth())
        when (mDirection) {
            Direction_Left -> {
                mRect.left += arrowHeight()
            }
            Direction_Right -> {
                mRect.right -= arrowHeight()
            }
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The bubble is painted after super draws the children, so its outline and fill lie over
        // the child content.
        super.dispatchDraw(canvas)
        when (mDirection) {
            Direction_Left -> onDrawLeft(canvas)
            Direction_Right -> onDrawRight(canvas)
        }
    }

    private fun onDrawRight(canvas: Canvas?) {
        val arrowHeight = arrowHeight()
        val radius = radius()

        // start from empty paths so earlier frames and sizes are not kept
        mPath0.reset()
        mPath1.reset()

        // Triangle from the body's top-right corner, reaching out right by arrowHeight and down by
        // arrowHeight, so its tip sits level with the top edge.
        mPath1.moveTo(mRect.right, mRect.top + 0)
        mPath1.lineTo(mRect.right + arrowHeight, mRect.top + 0)
        mPath1.lineTo(mRect.right, mRect.top + arrowHeight)
        mPath1.close()

        mPath0.moveTo(mRect.left, mRect.top + 0)
        // Radii go top-left, top-right, bottom-right, bottom-left as x,y pairs; the top-right pair
        // is 0 so that square corner meets the arrow flush.
        mPath0.addRoundRect(mRect, floatArrayOf(radius, radius, 0f, 0f, radius, radius, radius, radius), Path.Direction.CW)

        // The union merges body and arrow into one outline, so the stroke does not draw a seam
        // between them; mPath is replaced by the result on every frame.
        mPath.op(mPath0, mPath1, Path.Op.UNION)

        // The same path is stroked and then filled, using the two paints set up in init.
        canvas?.drawPath(mPath, mPaint)
        canvas?.drawPath(mPath, mPaintFill)
    }

    private fun onDrawLeft(canvas: Canvas?) {
        val arrowHeight = arrowHeight()
        val radius = radius()

        // start from empty paths so earlier frames and sizes are not kept
        mPath0.reset()
        mPath1.reset()

        // Mirror of onDrawRight: the triangle points left from the body's top-left corner into the
        // strip that onSizeChanged left free.
        mPath1.moveTo(mRect.left, mRect.top + 0)
        mPath1.lineTo(mRect.left - arrowHeight, mRect.top + 0)
        mPath1.lineTo(mRect.left, mRect.top + arrowHeight)
        mPath1.close()

        mPath0.moveTo(mRect.left, mRect.top + 0)
        // Here the top-left radius pair is 0, because the arrow attaches at that corner.
        mPath0.addRoundRect(mRect, floatArrayOf(0f, 0f, radius, radius, radius, radius, radius, radius), Path.Direction.CW)

        mPath.op(mPath0, mPath1, Path.Op.UNION)

        canvas?.drawPath(mPath, mPaint)
        canvas?.drawPath(mPath, mPaintFill)
    }

    /**
     * Recomputed from 10dp through SizeUtils on each call and never cached.
     */
    private fun arrowHeight(): Float {
        return SizeUtils.dp2px(10f) * 1f
    }

    private fun radius(): Float {
        return SizeUtils.dp2px(6f) * 1f
    }

    private fun strokeWidth(): Float {
        return SizeUtils.dp2px(1f) * 1f
    }

}
