/*
 * Forwards each received broadcast to the single listener set through setListenerReceiver, and
 * drops it when no listener is set. The companion's intentFilter builds a new filter on each
 * access that matches only the USER_INFO_OUT_TOKEN action.
 */
package auth.u16gw.com.body.tribute.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 *
 * 将收到的广播转交给设置的监听器处理
 *
 */
class GiftBagV2Receiver : BroadcastReceiver() {
    /**
     * Each setListenerReceiver call replaces the listener rather than adding one, and setting null
     * stops forwarding.
     */
    private var mListenerReceiver: GiftBagV2ListenerReceiver? = null
    override fun onReceive(context: Context, intent: Intent) {
        mListenerReceiver?.onListenerReceiver(context, intent)
    }

    fun setListenerReceiver(mListenerReceiver: GiftBagV2ListenerReceiver?) {
        this.mListenerReceiver = mListenerReceiver
    }

    companion object {
        const val USER_INFO_OUT_TOKEN = "user_out_of_token"
        const val GIFT_BAG_V2_RESULT = "GiftBagV2Result"

        val intentFilter: IntentFilter
            get() {
                val intentFilter = IntentFilter()
                intentFilter.addAction(USER_INFO_OUT_TOKEN)
                return intentFilter
            }
    }
}
