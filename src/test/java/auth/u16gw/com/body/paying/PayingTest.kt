/*
 * Runs a game's payment from the order builder through the channel list to each payer screen and
 * back, recording what IPayListener hears. setUp starts the host, opens a GameActivity and waits
 * for the api url. payWith signs in, starts the order, waits for /payments to fill the channel
 * list, and picks and confirms a channel. started waits for an activity of the given type to be
 * queued and takes it. browse fetches the pay page over HTTP and follows its meta refresh.
 * returnTo hands a finished screen's result back to PayingActivity, as the system would.
 */
package auth.u16gw.com.body.paying

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ListView
import auth.u16gw.com.R
import auth.u16gw.com.body.GameActivity
import auth.u16gw.com.body.SdkTestHost
import auth.u16gw.com.body.SdkTestHost.request
import auth.u16gw.com.body.SdkTestHost.toast
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.paying.delegate.IPayListener
import auth.u16gw.com.body.ring_up.UserLoginActivity
import auth.u16gw.com.neck.extra.ByAndroidPayingActivity
import auth.u16gw.com.neck.paying.ui.PayWebViewActivity
import auth.u16gw.stand_in.PayRoutes
import auth.u16gw.stand_in.StandInBackend
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class PayingTest {
    /**
     * Holds listener calls in the order heard. Tests compare the whole list, so a missing or
     * doubled call fails them.
     */
    private val heard = mutableListOf<String>()
    private val listener = object : IPayListener {
        override fun success() { heard += "success" }
        override fun error() { heard += "error" }
    }
    /**
     * Set in setUp before every test, from the host's GameActivity.
     */
    private lateinit var game: GameActivity

    @Before
    fun setUp() {
        SdkTestHost.start()
        game = SdkTestHost.game().get()
        SdkTestHost.await("/api") { U16gwSDK.getConfigurator().getGameApiUrl() != null }
    }

    @After
    fun tearDown() = SdkTestHost.stop()

    @Test
    fun paidOnThePayPage() {
        val paying = payWith("网页支付")
        val web = started(PayWebViewActivity::class.java)
        val page = web.findViewById<ViewGroup>(R.id.web_container).getChildAt(0) as WebView
        browse(page)
        // The first browse loads the unpaid page. Marking order o1001 paid makes the second browse
        // follow the refresh to the outcome, after which the web screen must have finished.
        PayRoutes.markPaid("o1001")
        browse(page)
        returnTo(paying, web)
        assertEquals(listOf("success"), heard)
        assertEquals("支付成功", toast())
        assertTrue(paying.isFinishing)
    }

    @Test
    fun aQrCodeThatIsNoImageIsNotSaved() {
        payWith("网页支付")
        val web = started(PayWebViewActivity::class.java)
        val page = web.findViewById<ViewGroup>(R.id.web_container).getChildAt(0) as WebView
        // A data URL whose content is not a valid image is handed to the client. Saving it must
        // fail with the save-failed toast.
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, request("data:image/png;base64,A"))
        assertEquals(U16gwSDK.getContext().getString(R.string.chanel_qr_code_save_failed), toast())
    }

    @Test
    fun unpaidPageClosedWithBack() {
        val paying = payWith("网页支付")
        val web = started(PayWebViewActivity::class.java)
        browse(web.findViewById<ViewGroup>(R.id.web_container).getChildAt(0) as WebView)
        assertFalse(web.isFinishing)
        // Leaving by back without paying must close both screens and tell the listener nothing.
        web.onBackPressed()
        returnTo(paying, web)
        assertTrue(paying.isFinishing)
        assertEquals(emptyList<String>(), heard)
    }

    @Test
    fun outsidePayerLeavesItUnpaid() {
        val paying = payWith("支付宝")
        val payer = started(ByAndroidPayingActivity::class.java)
        // The outside payer runs its queued work first and finishes unpaid, so the pay screen
        // reports error and the failure toast.
        shadowOf(Looper.getMainLooper()).idle()
        returnTo(paying, payer)
        assertEquals(listOf("error"), heard)
        assertEquals("支付失败", toast())
    }

    @Test
    fun startPayingAsksForLoginAndMissingFields() {
        // The login screen ignores an opening within 3 s of the last one, and every test's clock starts
        // at the same time: step past any opening an earlier test made.
        ShadowSystemClock.advanceBy(Duration.ofHours(1))
        // With no user signed in, startPaying returns an empty string and opens the login screen
        // instead of paying.
        assertEquals("", order().startPaying(game))
        assertEquals(UserLoginActivity::class.java.name, shadowOf(game).nextStartedActivity.component?.className)
        SdkTestHost.signIn()
        // Once signed in, an empty server is refused with the returned message and a toast. No
        // activity is queued, and neither /payments nor /pay is requested.
        assertEquals("what is the Server", order().server("").startPaying(game))
        assertEquals("订单信息不完整", toast())
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(nextStarted())
        assertTrue(StandInBackend.requests().none { it.action == "/payments" || it.action == "/pay" })
    }

    /**
     * A complete order. Tests override one field, as server("") does, to reach a refusal.
     */
    private fun order() = U16gwSDK.onPaying().onPlayingParam(listener).payId("p60").order("o1001").money("6")
        .level("12").roleName("勇者").roleId("r7").info("60钻石").server("s1")

    /** Logs in, starts the order, sees the channels, picks the one named [name] and pays. */
    private fun payWith(name: String): PayingActivity {
        SdkTestHost.signIn()
        assertEquals("", order().startPaying(game))
        val paying = started(PayingActivity::class.java)
        val list = paying.findViewById<ListView>(R.id.mListView)
        // Rows appear only after /payments answers, so the list is waited on before it is read.
        // Empty texts are dropped so that each row yields its one name.
        SdkTestHost.await("/payments") { list.childCount > 0 }
        val rows = SdkTestHost.texts(list).filter { it.isNotEmpty() }
        assertEquals(listOf("网页支付", "支付宝", "平台币兑换", "游戏币支付"), rows)
        // The channel is chosen by its index in rows. This matches the list position only while
        // each row gives exactly one non-empty text.
        list.performItemClick(null, rows.indexOf(name), 0)
        paying.findViewById<View>(R.id.sw_pay_btn).performClick()
        return paying
    }

    /**
     * Peeks without removing, so the activity stays queued for startedActivity to take.
     */
    private fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.component?.className

    private fun <T : Activity> started(type: Class<T>): T {
        // Waits until the next queued activity has the wanted class name. Because nextStarted only
        // peeks, startedActivity can still take it.
        SdkTestHost.await(type.simpleName) { nextStarted() == type.name }
        return SdkTestHost.startedActivity(type)
    }

    /** The web view's browser: loads its page and follows the page's refresh to another address. */
    private fun browse(page: WebView) {
        val shadow = shadowOf(page)
        // Sends the same extra headers the WebView was given, so the fetch matches what the
        // WebView would request.
        val conn = URL(shadow.lastLoadedUrl).openConnection()
        shadow.lastAdditionalHttpHeaders?.forEach { (k, v) -> conn.setRequestProperty(k, v) }
        val html = conn.getInputStream().reader().readText()
        // Only a zero-delay meta refresh is followed, by reporting its target to onPageStarted,
        // which is where the client sees the next address. A page without one ends the browse
        // here.
        Regex("content=\"0;url=([^\"]+)\"").find(html)?.let { shadow.webViewClient.onPageStarted(page, it.groupValues[1], null) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The system's part: the finished screen's result reaches the pay screen that started it. */
    private fun returnTo(paying: Activity, done: Activity) {
        // The result is read from the finished screen, so it must already be finishing.
        assertTrue(done.isFinishing)
        // receiveResult matches the pending request by the finished screen's starting intent and
        // delivers its code and data to the pay screen's onActivityResult.
        shadowOf(paying).receiveResult(done.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
