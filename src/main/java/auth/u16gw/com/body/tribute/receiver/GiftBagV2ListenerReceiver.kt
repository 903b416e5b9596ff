package auth.u16gw.com.body.tribute.receiver

import android.content.Context
import android.content.Intent

/**
 * Called by GiftBagV2Receiver with every broadcast it receives.
 */
interface GiftBagV2ListenerReceiver {
    fun onListenerReceiver(context: Context?, intent: Intent?)
}
