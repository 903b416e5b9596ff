// Plain stand-in for the pay apps outside the SDK that take zfypay, alipay and heepay orders
// (ByAndroidPayingActivity hands them the order's bill). Nothing is charged: a bill is unpaid
// unless a test's own call has marked it paid.
package auth.u16gw.stand_in.payer

import android.app.Activity
import android.os.Handler
import android.os.Looper

object OutsidePayer {

    private val paidBills = mutableSetOf<String>()

    /**
     * A test's own call: the player pays billNo in the pay app. It counts for one payment.
     */
    @JvmStatic
    fun markPaid(billNo: String) {
        synchronized(paidBills) { paidBills.add(billNo) }
    }

    /**
     * The pay app answers on the main thread after the caller's turn, as a return from another app
     * would: paid only when billNo was marked.
     */
    fun pay(activity: Activity, billNo: String, result: (Boolean) -> Unit) {
        val paid = synchronized(paidBills) { paidBills.remove(billNo) }
        Handler(Looper.getMainLooper()).post { if (!activity.isFinishing) result(paid) }
    }
}
