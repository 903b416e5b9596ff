/*
 * Exercises the links around the login form using the LoginScreens helpers: the contact popup,
 * Google and TikTok sign-in, and the country-code picker that feeds the SMS request. Each test
 * opens the login screen and drives it by view id. It then checks what StandInBackend recorded, or
 * the user the game's callback got. StandInBackend.route replaces one endpoint's answer for a
 * single test. The TikTok test replays the app's return by building TiktokCallbackActivity from
 * the intent the login screen started.
 */
package auth.u16gw.com.body.ring_up

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import auth.u16gw.com.R
import auth.u16gw.com.body.SdkTestHost
import auth.u16gw.com.body.SdkTestHost.toast
import auth.u16gw.com.body.SdkTestRunner
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.util.HttpRequestFrame
import auth.u16gw.com.neck.third_log_in.TiktokCallbackActivity
import auth.u16gw.stand_in.StandInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CountDownLatch

/** The login screens' links: contact, third-party sign-in, country codes. */
@RunWith(SdkTestRunner::class)
class LoginLinksTest {
    @Before
    fun setUp() = SdkTestHost.start()

    @After
    fun tearDown() = SdkTestHost.stop()

    @Test
    fun contactPopListsTheChannelsAndCopies() = with(LoginScreens) {
        val login = open()
        tap(login.findViewById(R.id.mAccountLayout), R.id.contact_sever)
        // The wait ends only once all three contact entries have been added to the grid.
        SdkTestHost.await("contact channels") { login.findViewById<ViewGroup>(R.id.mXGridLayout)?.childCount == 3 }
        val grid = login.findViewById<ViewGroup>(R.id.mXGridLayout)
        assertEquals("客服在线时间 9:00-21:00，可通过以下方式联系我们", login.findViewById<TextView>(R.id.mDes).text.toString())
        assertEquals(listOf("u16gw_line", "service@u16gw.test", "u16gw_wechat"),
            (0 until 3).map { grid.getChildAt(it).findViewById<TextView>(R.id.mTitle).text.toString() })
        // The second entry's copy button must put its title on the clipboard and show the copy
        // toast.
        grid.getChildAt(1).findViewById<View>(R.id.mCopy).performClick()
        val clipboard = login.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("service@u16gw.test", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(U16gwSDK.getContext().getString(R.string.sw_copy), toast())
    }

    @Test
    fun googleSignIn() = with(LoginScreens) {
        val login = open()
        agree(login)
        // The Google button is searched for under the decor view, because it is not inside the
        // account form.
        tap(login.window.decorView, R.id.sw_google)
        val user = loggedIn()
        assertEquals(listOf("google", "Google测试玩家"), listOf(user["mLogInType"].asString, user["nick"].asString))
        assertEquals("google-test-openid-0001", StandInBackend.lastRequest("/loginthird")!!.params["openid_login_type"])
        assertTrue(login.isFinishing)
    }

    @Test
    fun aSignInAfterAnEarlierOneOutwaitedTheOverlayKeepsItsFullWait() = with(LoginScreens) {
        val answer = CountDownLatch(1)
        // /loginthird blocks on the latch, so the request stays unanswered while the overlay
        // waits. countDown at the end releases it with a 500.
        StandInBackend.route("/loginthird") { answer.await(); StandInBackend.fail(500, "服务器维护中") }
        val login = open()
        agree(login)
        // Finds the first HttpRequestFrame depth-first in the view tree. The same overlay instance
        // is checked after both taps.
        fun frame(v: View): HttpRequestFrame? = v as? HttpRequestFrame
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { frame(g.getChildAt(it)) } }
        val overlay = frame(login.window.decorView)!!
        tap(login.window.decorView, R.id.sw_google)
        SdkTestHost.await("/loginthird") { StandInBackend.lastRequest("/loginthird") != null }
        // Sixteen seconds of main-looper time outlasts the overlay's wait, so it must no longer
        // report a request in progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        assertFalse(overlay.isHttpsRequest())
        tap(login.window.decorView, R.id.sw_google)
        // The second tap starts a new wait. After only two seconds the overlay must still be up,
        // so the earlier timeout did not cut the new wait short.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(overlay.isHttpsRequest())
        answer.countDown()
    }

    @Test
    fun tiktokSignInExchangesTheCodeAtTheTokenSetting() = with(LoginScreens) {
        val login = open()
        agree(login)
        tap(login.window.decorView, R.id.sw_tiktok)
        // The TikTok app answers at the redirect address, which reaches the callback activity.
        val redirect = shadowOf(login).nextStartedActivity
        // setup runs the callback activity through its lifecycle with the redirect intent. The
        // code in that intent's query must reach the token exchange below.
        Robolectric.buildActivity(TiktokCallbackActivity::class.java, redirect).setup()
        assertEquals("TikTok", loggedIn()["mLogInType"].asString)
        // The exchange is checked as form fields: the client key, the grant type and the code
        // taken from the redirect address.
        val exchange = StandInBackend.lastRequest("/tiktok/v2/oauth/token/")!!.form
        assertEquals(listOf("u16gw_tiktok_client_key", "authorization_code", redirect.data!!.getQueryParameter("code")),
            listOf(exchange["client_key"], exchange["grant_type"], exchange["code"]))
        assertEquals("tiktok-test-openid-0001", StandInBackend.lastRequest("/loginthird")!!.params["openid_login_type"])
    }

    @Test
    fun countryPickerSearchesAndItsChoiceGoesWithSms() = with(LoginScreens) {
        val login = open()
        val phone = phoneTab(login)
        tap(phone, R.id.mCountryCode)
        SdkTestHost.await("country picker") { login.findViewById<ListView>(R.id.rv_country) != null }
        val list = login.findViewById<ListView>(R.id.rv_country)
        // More than a hundred rows shows the full country list has loaded before the search
        // narrows it.
        assertTrue(list.adapter.count > 100)
        type(login.window.decorView, R.id.mSearchTv, "japan")
        // The search leaves one row, read as its texts joined by "|" in row order.
        assertEquals(listOf("J|\uD83C\uDDEF\uD83C\uDDF5|Japan|+81"), rows(list))
        // The pinned letter stands above the list, so the one result shows whole below it.
        shadowOf(Looper.getMainLooper()).idle()
        val letter = login.findViewById<TextView>(R.id.mLetterText)
        // Returns the view's y position in the window. The result row's top must sit at or below
        // the pinned letter's bottom edge.
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        assertEquals(listOf(View.VISIBLE, "J"), listOf(letter.visibility, letter.text.toString()))
        assertTrue(top(list.getChildAt(0)) >= top(letter) + letter.height)
        list.performItemClick(null, 0, 0)
        assertEquals("+81", phone.findViewById<TextView>(R.id.tvCountryCode).text.toString())
        type(phone, R.id.mobileTv, "9012345678")
        tap(phone, R.id.sw_mobile_reg_code)
        SdkTestHost.await("/sms") { StandInBackend.lastRequest("/sms") != null }
        // The code chosen in the picker must go with the /sms request as sms_area.
        assertEquals("+81", StandInBackend.lastRequest("/sms")!!.params["sms_area"])
    }
}
