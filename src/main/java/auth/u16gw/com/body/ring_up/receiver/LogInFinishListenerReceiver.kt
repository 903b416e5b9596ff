/*
 * Listener that LogInFinishReceiver calls each time it receives a broadcast.
 */
package auth.u16gw.com.body.ring_up.receiver

interface LogInFinishListenerReceiver {
    fun onLogInFinish()
}
