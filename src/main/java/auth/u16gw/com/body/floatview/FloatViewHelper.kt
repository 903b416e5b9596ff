package auth.u16gw.com.body.floatview

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout

import com.blankj.utilcode.util.ActivityUtils

import kotlin.math.abs

/**
 * Puts the floating views over the top activity's content and takes them off again. The floating
 * icon can be dragged and always comes to rest at the nearer side, with its hooks told of each
 * press, move and release, and of taps.
 */
class FloatViewHelper private constructor() {
    companion object {
        private var mInstance: FloatViewHelper? = null

        /**
         * How long the icon takes to slide to a side, in milliseconds.
         */
        private const val SNAP_DURATION = 200L

        @JvmStatic
        fun getInstance(): FloatViewHelper {
            var instance = mInstance
            if (instance != null) {
                return instance
            }
            instance = FloatViewHelper()
            mInstance = instance
            return instance
        }
    }

    /**
     * False when there is no top activity with a content frame to attach to. A view still attached
     * elsewhere is moved here.
     */
    fun createFloatView(view: SevenGioChiFloatView, params: FrameLayout.LayoutParams): Boolean {
        val activity = ActivityUtils.getTopActivity() ?: return false
        val content = activity.findViewById<FrameLayout?>(android.R.id.content) ?: return false
        closeFloatView(view)
        content.addView(view, params)
        if (view is SevenGioChiIconFloatView) {
            view.setOnClickListener { view.clickFloat() }
            view.setOnTouchListener(DragTouch(view))
            // Once laid out, the icon leaves its starting place for the nearer side.
            view.post { snapToSide(view) }
        }
        return view.parent != null
    }

    /**
     * Accepts null and views that are not attached.
     */
    fun closeFloatView(view: SevenGioChiFloatView?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    private fun isOnLeft(view: View, parent: View): Boolean = view.x + view.width / 2f <= parent.width / 2f

    private fun snapToSide(view: SevenGioChiFloatView) {
        val parent = view.parent as? View ?: return
        val isLeft = isOnLeft(view, parent)
        val targetX = if (isLeft) 0f else (parent.width - view.width).toFloat()
        view.animate().x(targetX).setDuration(SNAP_DURATION).start()
        view.onInvalidate(isLeft, false)
    }

    /**
     * Moves the icon with the finger, kept inside its parent. A touch that never moves past the
     * touch slop is a tap, handled after the icon snaps to a side on release.
     */
    private inner class DragTouch(private val view: SevenGioChiFloatView) : View.OnTouchListener {
        private val mTouchSlop = ViewConfiguration.get(view.context).scaledTouchSlop
        private var mDownX = 0f
        private var mDownY = 0f
        private var mStartX = 0f
        private var mStartY = 0f
        private var isMoved = false

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val parent = view.parent as? View ?: return false
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    view.animate().cancel()
                    mDownX = event.rawX
                    mDownY = event.rawY
                    mStartX = view.x
                    mStartY = view.y
                    isMoved = false
                    view.onInvalidate(isOnLeft(view, parent), true)
                }

                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - mDownX
                    val dy = event.rawY - mDownY
                    if (!isMoved && abs(dx) < mTouchSlop && abs(dy) < mTouchSlop) {
                        return true
                    }
                    isMoved = true
                    view.x = (mStartX + dx).coerceIn(0f, maxOf(0f, (parent.width - view.width).toFloat()))
                    view.y = (mStartY + dy).coerceIn(0f, maxOf(0f, (parent.height - view.height).toFloat()))
                    view.onInvalidate(isOnLeft(view, parent), true)
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    snapToSide(view)
                    if (!isMoved && event.actionMasked == MotionEvent.ACTION_UP) {
                        v.performClick()
                    }
                }
            }
            return true
        }
    }
}
