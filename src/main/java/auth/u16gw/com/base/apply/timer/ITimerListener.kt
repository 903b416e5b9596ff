package auth.u16gw.com.base.apply.timer

interface ITimerListener {
    /**
     * Each second: the seconds left when counting down, else the seconds passed.
     */
    fun onTimer(counter: Long)
}
