package auth.u16gw.com.base.apply

import android.view.animation.Interpolator
import android.view.animation.PathInterpolator

/**
 * An interpolator along the cubic Bezier curve from (0,0) to (1,1) with control points (x1,y1) and
 * (x2,y2), as in CSS cubic-bezier().
 */
class CubicBezierInterpolator(x1: Float, y1: Float, x2: Float, y2: Float) :
    Interpolator by PathInterpolator(x1, y1, x2, y2) {

    enum class Type(private val x1: Float, private val y1: Float, private val x2: Float, private val y2: Float) {
        EASE_IN_OUT_CUBIC(0.645f, 0.045f, 0.355f, 1f);

        fun create(): Interpolator = CubicBezierInterpolator(x1, y1, x2, y2)
    }
}
