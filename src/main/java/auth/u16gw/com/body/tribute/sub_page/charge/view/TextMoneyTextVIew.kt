/*
 * Draws the view's text twice at the same spot. The first pass uses the view's shadow settings and
 * no shader. The second clears the shadow and fills the text with a two-color linear gradient, so
 * the gradient glyphs sit on top of their own shadow. The gradient is built on the first draw and
 * reused on later ones.
 */
package auth.u16gw.com.body.tribute.sub_page.charge.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import auth.u16gw.com.R
import auth.u16gw.com.body.entry.U16gwSDK

class TextMoneyTextVIew @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {
    private val mTextBound = Rect()
    private var mViewWidth = 0f
    private var mViewHeight = 0f
    private var mGradient: LinearGradient? = null
    /**
     * The two colors are read from the SDK's context, not the view's own, when the view is
     * constructed.
     */
    private val mColorList: Array<Int> = arrayOf<Int>(
        ContextCompat.getColor(U16gwSDK.getContext(), R.color.color_F1EBFF),
        ContextCompat.getColor(U16gwSDK.getContext(), R.color.color_D7C7FF)
    )


    /**
     * The TextView's own onDraw is not called, so only these two passes paint the text.
     */
    override fun onDraw(canvas: Canvas) {
        mViewHeight = textSize * 1.0f
        paint.setFakeBoldText(true)
        val text = text.toString()
        paint.getTextBounds(text, 0, text.length, mTextBound)
        // Centers the text horizontally; with measuredWidth 300 and a text width of 100, textX is
        // 100.
        val textX = (measuredWidth - mTextBound.width()) * 0.5f
        // The baseline is placed at 30% of measuredHeight plus the text height; for example, (100
        // + 20) * 0.3 gives 36.
        val textY = ((measuredHeight + mTextBound.height()) * 0.3f)
        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
        paint.setShader(null)
        canvas.drawText(text, textX, textY, paint)
        if (mGradient == null) {
            mGradient = LinearGradient(
                0.0f,
                0.0f,
                mViewWidth,
                mViewHeight,
                mColorList.get(0),
                mColorList.get(1),
                Shader.TileMode.CLAMP
            )
        }
        // Clearing the shadow keeps the gradient pass from drawing a second shadow over the first.
        paint.clearShadowLayer()
        paint.setShader(mGradient)
        canvas.drawText(text, textX, textY, paint)
    }
}
