/*
 * Called by TimerDelegate once the set number of seconds has passed.
 */
package auth.u16gw.com.base.apply.timer

interface EndTimerListener {
    fun onTheEnd()
}
