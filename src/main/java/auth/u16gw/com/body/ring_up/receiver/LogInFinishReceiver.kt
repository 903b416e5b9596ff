/*
 * Forwards every broadcast it receives to an optional LogInFinishListenerReceiver, ignoring the
 * intent's content.
 */
package auth.u16gw.com.body.ring_up.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class LogInFinishReceiver : BroadcastReceiver() {

    companion object {
        const val LogInFinishReceiver = "LogInFinishReceiver"
        const val LogInFinish = "LogInFinish"

        /**
         * Builds a filter for the single action "user_out_of_token", creating a new filter on each
         * call.
         */
        fun getIntentFilter(): IntentFilter {
            val intentFilter = IntentFilter()
            intentFilter.addAction("user_out_of_token")
            return intentFilter
        }
    }


    private var mListenerReceiver: LogInFinishListenerReceiver? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        // With no listener set, the broadcast is silently dropped.
        mListenerReceiver?.onLogInFinish()
    }

    fun setListenerReceiver(mListenerReceiver: LogInFinishListenerReceiver?) {
        this.mListenerReceiver = mListenerReceiver
    }
}
