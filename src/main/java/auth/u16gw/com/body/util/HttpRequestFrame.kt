/*
 * A FrameLayout that covers its children with a loading overlay while a request is running.
 * onFinishInflate reuses an overlay found in the XML or inflates one and adds it at full size.
 * showLoading and showContent set a request flag, start or stop a 15-second countdown and then
 * update the overlay. When the countdown ends, the overlay hides itself. setShowLoading(false)
 * stops visibility changes while the flag and timer keep running.
 */
package auth.u16gw.com.body.util

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import auth.u16gw.com.R
import auth.u16gw.com.base.apply.ToastView
import auth.u16gw.com.base.apply.goneAlphaAnimation
import auth.u16gw.com.base.apply.visibleAlphaAnimation
import auth.u16gw.com.body.entry.U16gwSDK

class HttpRequestFrame @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "HttpRequestFrame"
        /**
         * Longest time in milliseconds that the overlay stays up without showContent.
         */
        private const val HTTPS_WAIT = 15000L
    }

    private var mLoading: View? = null
    private var mPanel: View? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        mLoading = findViewById(R.id.HttpRequestFrameLoading)
        mPanel = mLoading?.findViewById(R.id.mPanel)
        // An overlay with this id declared in the layout XML takes priority, so it is only set up
        // here, not added a second time.
        if (mLoading != null) {
            mLoading?.visibility = GONE
            mPanel?.visibility = GONE
            // The panel takes taps while it is shown and answers each one with a "waiting" toast.
            mPanel?.setOnClickListener {
                ToastView.toastInfo(
                    context,
                    U16gwSDK.getContext().getString(R.string.on_request_waiting)
                )
            }
            return
        }
        // Inflated without a parent, then given the lookup id so later code finds it the same way
        // as an XML-declared overlay.
        mLoading = View.inflate(context, R.layout.u16gw_request_frame_loading, null)
        mLoading?.id = R.id.HttpRequestFrameLoading
        mPanel = mLoading?.findViewById(R.id.mPanel)
        addView(
            mLoading,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        mLoading?.visibility = GONE
        mPanel?.visibility = GONE
        mPanel?.setOnClickListener {
            ToastView.toastInfo(
                context,
                U16gwSDK.getContext().getString(R.string.on_request_waiting)
            )
        }
    }

    fun showLoading() {
        // The flag must be set before checkHttpsRequest reads it to choose show or hide.
        isHttpsRequest = true
        startTimer()
        checkHttpsRequest()
    }

    fun showContent() {
        isHttpsRequest = false
        endTimer()
        checkHttpsRequest()
    }

    private fun checkHttpsRequest() {
        // When display is turned off, visibility is left as it is, but the flag and timer still
        // change.
        if (!showLoading) {
            return
        }
        if (isHttpsRequest) {
            mLoading.visibleAlphaAnimation()
            mPanel?.visibility = VISIBLE
        } else {
            mLoading.goneAlphaAnimation()
            mPanel?.visibility = GONE
        }
    }

    private var isHttpsRequest: Boolean = false

    private var countDownTimer: CountDownTimer? = null
    private var mHttpsLeftTime = HTTPS_WAIT
    private fun startTimer() {
        // A second showLoading while a countdown runs does not restart it, so the 15 s count from
        // the first call.
        if (countDownTimer != null)
            return
        // Each countdown runs the full time, not what an earlier one left.
        mHttpsLeftTime = HTTPS_WAIT
        countDownTimer = object : CountDownTimer(mHttpsLeftTime, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                mHttpsLeftTime = millisUntilFinished
            }

            override fun onFinish() {
                // Clears its own reference so the next showLoading can start a fresh countdown,
                // then hides the overlay as if the request had finished.
                countDownTimer = null
                isHttpsRequest = false
                checkHttpsRequest()
            }
        }
        countDownTimer?.start()
    }

    fun endTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the countdown so it cannot fire onFinish on a view that has left the window.
        endTimer()
    }

    fun isHttpsRequest(): Boolean {
        return isHttpsRequest
    }

    /**
     * Defaults to true, so the overlay shows unless a caller turns it off.
     */
    private var showLoading: Boolean = true

    fun setShowLoading(showLoading: Boolean) {
        this.showLoading = showLoading
    }
}
