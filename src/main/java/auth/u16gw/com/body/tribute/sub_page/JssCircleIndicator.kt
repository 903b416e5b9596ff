/*
 * Draws a banner's position indicators: a filled circle in the selected color for the current item
 * and a stroked ring in the normal color for each other item. The chained on* setters resolve
 * color and dimension resource ids through U16gwSDK.context into the indicator config. onMeasure
 * derives the radii and the view size from that config, and onDraw places the circles left to
 * right with one space before the first and after each circle.
 */
package auth.u16gw.com.body.tribute.sub_page

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import auth.u16gw.com.R
import auth.u16gw.com.body.entry.U16gwSDK
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.BaseIndicator

/**
 *
 * 轮播图底部指示器.
 */
class JssCircleIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseIndicator(context, attrs, defStyle) {
    /**
     * Draws unselected circles as 1dp outlines, while the selected circle uses the base class
     * mPaint.
     */
    private var mStrokePaint: Paint
    private var mNormalRadius = 0
    private var mSelectedRadius = 0
    private var maxRadius = 0

    private var overDraw = true

    /**
     * Takes a color resource id, not a color value, and applies it to the fill paint immediately.
     */
    fun onSelectedColor(selectedColor: Int): JssCircleIndicator {
        indicatorConfig.selectedColor = U16gwSDK.context.let { ContextCompat.getColor(it, selectedColor) }
        mPaint.color = indicatorConfig.selectedColor
        return this
    }

    fun onNormalColor(mNormalColor: Int): JssCircleIndicator {
        indicatorConfig.normalColor = U16gwSDK.context.let { ContextCompat.getColor(it, mNormalColor) }
        mStrokePaint.color = indicatorConfig.normalColor
        return this
    }

    /**
     * Takes a dimen resource id, and the radii pick up the new width on the next measure.
     */
    fun onNormalWidth(normalWidth: Int): JssCircleIndicator {
        indicatorConfig.normalWidth = U16gwSDK.context.resources.getDimension(normalWidth).toInt()
        return this
    }

    fun onSelectedWidth(selectedWidth: Int): JssCircleIndicator {
        indicatorConfig.selectedWidth = U16gwSDK.context.resources.getDimension(selectedWidth).toInt()
        return this
    }

    fun onIndicatorSpace(indicatorSpace: Int): JssCircleIndicator {
        indicatorConfig.indicatorSpace = U16gwSDK.context.resources.getDimension(indicatorSpace).toInt()
        return this
    }

    fun onMargins(mMargins: IndicatorConfig.Margins): JssCircleIndicator {
        indicatorConfig.margins = mMargins
        return this
    }

    init {
        mStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mStrokePaint.style = Paint.Style.STROKE
        mStrokePaint.strokeWidth = U16gwSDK.context.resources.getDimension(R.dimen.dp_1)

        mNormalRadius = config.normalWidth / 2
        mSelectedRadius = config.selectedWidth / 2
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val mIndicatorCount = config.indicatorSize
        // With one item or none, the base measurement stands and the radii keep their previous
        // values.
        if (mIndicatorCount <= 1) return

        mNormalRadius = config.normalWidth / 2
        mSelectedRadius = config.selectedWidth / 2

        val measureWidth = mSelectedRadius.coerceAtLeast(mNormalRadius)
        maxRadius = measureWidth

        // For example, 5 items with selected width 8, normal width 6 and space 4 give 4*(6+4) +
        // (8+4) + 4 = 56 wide and 8 high.
        val selectedAndIndicatorSpaceWidth = config.selectedWidth + config.indicatorSpace
        val otherNormalAndIndicatorSpaceWidth =
            (mIndicatorCount - 1) * (config.normalWidth + config.indicatorSpace)

        // 绘制从一个间距处开始,总宽度需再加一个间距
        val width = otherNormalAndIndicatorSpaceWidth + selectedAndIndicatorSpaceWidth + config.indicatorSpace
        val height = config.normalWidth.coerceAtLeast(config.selectedWidth)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val mIndicatorCount: Int = config.indicatorSize
        if (mIndicatorCount <= 1) return

        var left = 1f * config.indicatorSpace
        for (i in 0 until mIndicatorCount) {
            val width = 1f * if (config.currentPosition == i) config.selectedWidth else config.normalWidth
            // cx holds the radius, which is used both to offset the center from left and as the
            // circle's radius.
            val cx = 1f * if (config.currentPosition == i) {
                mSelectedRadius
            } else {
                mNormalRadius
            }
            // Every circle is centered on the larger radius, so a smaller ring sits vertically
            // centered within the view height.
            val cy = (maxRadius).toFloat()
            if (config.currentPosition == i) {
                canvas?.drawCircle(left + cx, cy, cx, mPaint)
            } else {
                canvas?.drawCircle(
                    left + cx, cy,
                    cx, mStrokePaint
                )
            }
            // Advances past this circle's full width plus one space, which matches the width
            // summed in onMeasure.
            left += width + config.indicatorSpace
        }
    }
}
