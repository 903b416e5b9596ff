/*
 * Opens the SDK's web pages from the login screens and the user centre. Each test checks both the
 * address the WebView loaded and what StandInBackend serves at that address. loginScreen waits for
 * the api url, moves the clock past onLogin's guard and returns the login activity. profileWebPage
 * adds a webview entry to the centre data, signs in, finds the ProfileFragment and taps that new
 * last row. No browser runs, so page events are fired by calling the shadow WebViewClient
 * directly. Addresses are fetched with HttpURLConnection through open and body.
 */
package auth.u16gw.com.body.h5

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import auth.u16gw.com.R
import auth.u16gw.com.base.gadgets.abs_view_holder.ViewHolderPanelView
import auth.u16gw.com.body.SdkTestHost
import auth.u16gw.com.body.SdkTestHost.request
import auth.u16gw.com.body.SdkTestRunner
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.ring_up.UserLoginActivity
import auth.u16gw.com.body.tribute.GiftBagV2Activity
import auth.u16gw.com.body.tribute.sub_page.profile.ProfileFragment
import auth.u16gw.stand_in.StandInBackend
import com.google.gson.JsonObject
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

/** The SDK's web pages: the terms links of the login screens and the signed links of the user centre. */
@RunWith(SdkTestRunner::class)
class H5PagesTest {
    /**
     * Every page address expected below is built from this base.
     */
    private val api = StandInBackend.ROOT + "/gw"

    @Before
    fun setUp() = SdkTestHost.start()

    @After
    fun tearDown() = SdkTestHost.stop()

    /** The game asks for a login: the login screen, once the SDK has its api url. */
    private fun loginScreen(): UserLoginActivity {
        val game = SdkTestHost.game().get()
        SdkTestHost.await("/api") { U16gwSDK.getConfigurator().getGameApiUrl() != null }
        ShadowSystemClock.advanceBy(Duration.ofHours(1)) // past onLogin's 3 s guard
        U16gwSDK.userEvent().onLogin(game, null)
        return SdkTestHost.startedActivity(UserLoginActivity::class.java)
    }

    /** The view on top of the login screen's stack. */
    private fun top(login: Activity): View =
        login.findViewById<ViewHolderPanelView>(R.id.mRootContainer).getLastViewHolderContentView()!!

    /** The signed-in player opens the user centre and taps the profile's "webview" entry 活动中心. */
    private fun profileWebPage(): SevenGioChiWebViewActivity {
        // The data is deep-copied so that adding the row does not change the object data()
        // returned. putData then stores the edited JSON as text.
        StandInBackend.putData("userMainCenter", (StandInBackend.data("userMainCenter")!!.deepCopy() as JsonObject).apply {
            getAsJsonArray("list").add(JsonObject().apply {
                addProperty("id", "7"); addProperty("name", "活动中心"); addProperty("description", "")
                addProperty("url", "/activity"); addProperty("type", "webview")
            })
        }.toString())
        val game = SdkTestHost.game().get()
        SdkTestHost.signIn()
        U16gwSDK.userEvent().enterUserCenter(game)
        val centre = SdkTestHost.startedActivity(GiftBagV2Activity::class.java)
        // Searches depth-first through each fragment's child manager and takes the first
        // ProfileFragment that already has a view. This lets the profile page be found even when
        // it sits inside another fragment.
        fun find(fm: FragmentManager): Fragment? = fm.fragments.firstNotNullOfOrNull {
            if (it is ProfileFragment && it.view != null) it else find(it.childFragmentManager)
        }
        var list: ListView? = null
        // The list is looked up again on every check, because the fragment or its view may not
        // exist yet. Seven rows once header views are subtracted is the count this test expects
        // with the added entry.
        SdkTestHost.await("profile entries") {
            list = find((centre as FragmentActivity).supportFragmentManager)?.requireView()?.findViewById(R.id.mListView)
            (list?.adapter?.count ?: 0) - (list?.headerViewsCount ?: 0) == 7
        }
        // The added entry was appended to the list, so it is the adapter's last position. getView
        // builds that row so performItemClick has a view to pass.
        val index = list!!.adapter.count - 1
        list!!.performItemClick(list!!.adapter.getView(index, null, list), index, index.toLong())
        return SdkTestHost.startedActivity(SevenGioChiWebViewActivity::class.java)
    }

    private fun open(url: String) = URL(url).openConnection() as HttpURLConnection

    /**
     * getInputStream throws on error status codes, so checks that expect 403 or 404 use open and
     * responseCode instead of body.
     */
    private fun body(url: String) = open(url).inputStream.reader().readText()

    @Test
    fun registerPrivacyLinkOpensThisGamesPolicy() {
        val login = loginScreen()
        top(login).findViewById<View>(R.id.ll_register).performClick()
        top(login).findViewById<View>(R.id.tv_policy).performClick()
        val page = top(login)
        assertEquals("U16gw", page.findViewById<TextView>(R.id.sw_web_view_title).text.toString())
        val web = page.findViewById<WebView>(R.id.sw_web_view_frame)
        val url = shadowOf(web).lastLoadedUrl
        // The policy address carries this game's id. The next check shows that an id of 9999 gets
        // 404, so the page is served only for the configured game.
        assertEquals("$api/policy.html?game=${StandInBackend.gameId}", url)
        assertTrue(body(url).contains("<title>隐私政策</title>"))
        assertEquals(404, open("$api/policy.html?game=9999").responseCode)

        // Replays a browser load by firing the page start and finish events by hand. The looper
        // then runs for a second, after which the progress bar must be hidden.
        shadowOf(web).webViewClient.onPageStarted(web, url, null)
        shadowOf(web).webViewClient.onPageFinished(web, url)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, page.findViewById<View>(R.id.mProgressBar).visibility)
    }

    @Test
    fun profileWebEntryOpensASignedPageTheStandInAccepts() {
        val activity = profileWebPage()
        assertEquals("U16gw", activity.findViewById<TextView>(R.id.seven_pay_webview_title).text.toString())
        val url = shadowOf(activity.findViewById<WebView>(R.id.seven_pay_WebViewFrame)).lastLoadedUrl
        // The signed link goes to the api root with its parameters in the query. The URL is passed
        // as the assertion message so a failure shows it.
        assertTrue(url, url.startsWith("$api?"))
        assertTrue(body(url).contains("<p>player01（UID 100001），欢迎来到活动中心。</p>"))
        // After tokens expire, the same signed link gets 403, so the page is checked against the
        // live session.
        StandInBackend.expireTokens(null)
        assertEquals(403, open(url).responseCode)
    }

    @Test
    fun paySuccessAddressClosesThePageWithResult55() {
        val activity = profileWebPage()
        val web = activity.findViewById<WebView>(R.id.seven_pay_WebViewFrame)
        val policy = "$api/policy.html?game=${StandInBackend.gameId}"
        // An ordinary address is overridden (true): the client loads it itself, so it becomes
        // lastLoadedUrl, and the activity stays open.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request(policy)))
        assertEquals(policy, shadowOf(web).lastLoadedUrl)
        assertFalse(activity.isFinishing)

        val success = "$api/pay_success.html"
        assertEquals(200, open(success).responseCode)
        // The pay_success address exists (200 above), so the close comes from the address itself.
        // It must finish the activity with result code 55.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request(success))
        assertTrue(activity.isFinishing)
        assertEquals(55, shadowOf(activity).resultCode)
    }

    @Test
    fun aPageOpenedForAResultStaysInTheCallersTask() {
        val game = SdkTestHost.game().get()
        SevenGioChiWebViewActivity.entryForResult(game, url = "$api/pay_success.html", requestCode = 7)
        val started = shadowOf(game).nextStartedActivityForResult
        assertEquals(7, started.requestCode)
        // Started for a result from the game, the intent must not carry FLAG_ACTIVITY_NEW_TASK.
        // That flag would start it in a separate task.
        assertEquals(0, started.intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    @Test
    fun rightButtonLogsOutAndTellsTheGame() {
        var exits = 0
        U16gwSDK.userEvent().setUserLoginExit { exits++ }
        val login = loginScreen()
        top(login).findViewById<View>(R.id.tv_server).performClick()
        val page = top(login)
        assertEquals("$api/service.html?game=${StandInBackend.gameId}", shadowOf(page.findViewById<WebView>(R.id.sw_web_view_frame)).lastLoadedUrl)
        // The page's right button logs out: the exit callback fires once, the SDK reports logged
        // out, and the login screen finishes.
        page.findViewById<View>(R.id.sw_web_view_sw).performClick()
        assertEquals(1, exits)
        assertTrue(U16gwSDK.userEvent().isLogOut())
        assertTrue(login.isFinishing)
    }
}
