/*
 * Plays the sign-in panel transitions on a ViewHolderContentView using YoYo animations that last
 * 500 ms each. Entering hides the previous view and rotates the content in, then sets the previous
 * view to GONE. Exiting calls visibleAlphaAnimation on the previous view while the content rotates
 * out, ends with the content GONE, and only then runs the caller's callback. Before animating,
 * both paths force the target visible and measure it if it has no size yet.
 */
package auth.u16gw.com.body.ring_up

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import auth.u16gw.com.base.apply.CubicBezierInterpolator
import auth.u16gw.com.base.apply.visibleAlphaAnimation
import auth.u16gw.com.base.gadgets.abs_view_holder.ViewHolderContentView

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

object SignInAnim {

    private const val mDuration = 500L

    fun enterInAnim(mContentView: ViewHolderContentView?) {
        // INVISIBLE keeps the previous view's space in the layout while the content rotates in;
        // GONE is applied only when that animation ends.
        mContentView?.mPreView?.visibility = View.INVISIBLE
        onOpen(mContentView, 0) {
            mContentView?.mPreView?.visibility = View.GONE
        }
    }

    fun exitAnim(mContentView: ViewHolderContentView?, onEnd: (() -> Unit)? = null) {
        val mPreView = mContentView?.mPreView
        mPreView?.visibleAlphaAnimation(0)
        onClose(mContentView, onEnd = onEnd)
    }

    private fun onClose(
        mView: View?,
        mDelay: Long = 0,
        onStart: (() -> Unit)? = null,
        onEnd: (() -> Unit)? = null
    ) {
        if (mView == null) {
            return
        }
        // The animation needs a visible, sized view. measure(0, 0) passes UNSPECIFIED specs, so a
        // view whose height plus width is still 0 takes its wanted size.
        val check = mView.visibility
        if (check != View.VISIBLE) {
            mView.visibility = View.VISIBLE
            if (mView.measuredHeight + mView.measuredWidth <= 0) {
                mView.measure(0, 0)
            }
        }

        YoYo.with(Techniques.RotateOutUpLeft)
            .duration(mDuration)
            .delay(mDelay)
            .interpolate(AccelerateDecelerateInterpolator())
            .onStart {
                onStart?.invoke()
            }
            .onEnd {
                // The view is set to GONE after rotating out so it stops taking space. onEnd runs
                // after that, so the caller sees the final state.
                if (mView.visibility != View.GONE) {
                    mView.visibility = View.GONE
                }

                onEnd?.invoke()
            }
            .playOn(mView)
    }

    private fun onOpen(mView: View?, mDelay: Long = 0, onEnd: (() -> Unit)? = null) {
        if (mView == null) {
            return
        }
        val check = mView.visibility
        if (check != View.VISIBLE) {
            mView.visibility = View.VISIBLE
            if (mView.measuredHeight + mView.measuredWidth <= 0) {
                mView.measure(0, 0)
            }
        }

        // Unlike closing, opening eases with a cubic ease-in-out curve and leaves the view visible
        // when the animation ends.
        YoYo.with(Techniques.RotateInDownLeft)
            .duration(mDuration)
            .delay(mDelay)
            .interpolate(CubicBezierInterpolator.Type.EASE_IN_OUT_CUBIC.create())
            .onEnd {
                onEnd?.invoke()
            }
            .playOn(mView)
    }
}
