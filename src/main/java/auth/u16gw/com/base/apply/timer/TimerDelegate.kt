/*
 * Drives a ticker on the main looper. startTimer runs tick at once, and each run reports a count,
 * bumps passed and posts itself again one second later, until passed reaches duration and onTheEnd
 * fires instead. Listeners, duration and direction are read on each tick.
 */
package auth.u16gw.com.base.apply.timer

import android.os.Handler
import android.os.Looper

/**
 * A one-second ticker on the main thread for a duration in seconds. Starting it again restarts it.
 */
class TimerDelegate private constructor() {
    private val handler = Handler(Looper.getMainLooper())
    private var timerListener: ITimerListener? = null
    private var endTimerListener: EndTimerListener? = null
    private var duration = 0L
    private var isCountDown = true
    private var passed = 0L

    private val tick = object : Runnable {
        override fun run() {
            // With duration 3 the listener gets 3, 2, 1 counting down (0, 1, 2 otherwise), and
            // onTheEnd fires on the fourth run; a duration of 0 or less ends at once.
            if (passed >= duration) {
                endTimerListener?.onTheEnd()
                return
            }
            timerListener?.onTimer(if (isCountDown) duration - passed else passed)
            passed++
            handler.postDelayed(this, 1000)
        }
    }

    fun setTimerListener(listener: ITimerListener?) {
        timerListener = listener
    }

    fun setEndTimerListener(listener: EndTimerListener?) {
        endTimerListener = listener
    }

    fun setDuration(seconds: Long) {
        duration = seconds
    }

    fun setIsCountDown(countDown: Boolean) {
        isCountDown = countDown
    }

    fun startTimer() {
        handler.removeCallbacks(tick)
        passed = 0
        tick.run()
    }

    /**
     * Stops without calling onTheEnd.
     */
    fun stopTimer() {
        handler.removeCallbacks(tick)
    }

    companion object {
        @JvmStatic
        fun newInstance(): TimerDelegate = TimerDelegate()
    }
}
