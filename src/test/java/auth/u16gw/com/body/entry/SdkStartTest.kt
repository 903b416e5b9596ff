/*
 * Runs the SDK's startup the way a game does and checks it against the requests StandInBackend
 * records. Each test gets a fresh host from SdkTestHost.start and SdkTestHost.stop, launches a
 * GameActivity through SdkTestHost.game, and then waits on a condition instead of a fixed delay.
 * The conditions are both configurator values being present, the floating view joining the content
 * frame, an update popup's text, or the crash info being stored and later cleared. The crash test
 * calls a non-public method by reflection because the public handler ends the process.
 */
package auth.u16gw.com.body.entry

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import auth.u16gw.com.R
import auth.u16gw.com.body.GameActivity
import auth.u16gw.com.body.SdkTestHost
import auth.u16gw.com.body.SdkTestRunner
import auth.u16gw.com.body.floatview.SevenGioChiIconFloatView
import auth.u16gw.com.body.tribute.GiftBagV2Activity
import auth.u16gw.com.body.util.JPlayUtil
import auth.u16gw.com.body.util.crash.JPlayCrashUtils
import auth.u16gw.stand_in.StandInBackend
import com.lxj.xpopup.core.BasePopupView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The SDK's own start as a game runs it: config, floating button, update prompt and crash report. */
@RunWith(SdkTestRunner::class)
class SdkStartTest {
    @Before
    fun setUp() = SdkTestHost.start()

    @After
    fun tearDown() = SdkTestHost.stop()

    /**
     * Both values must be non-null, so a test that waits on this goes on only once both config
     * values have arrived, not just the first of them.
     */
    private fun configLoaded() = U16gwSDK.getConfigurator().getGameApiUrl() != null && U16gwSDK.getConfigurator().getGameBackground() != null

    /**
     * Scans only the direct children of the activity's content frame and returns the first
     * SevenGioChiIconFloatView. A floating view nested deeper would not be found, and the result
     * would stay null.
     */
    private fun floatIcon(game: GameActivity): View? =
        game.findViewById<ViewGroup>(android.R.id.content).let { c -> (0 until c.childCount).map { c.getChildAt(it) }.firstOrNull { it is SevenGioChiIconFloatView } }

    @Test
    fun gameStartReachesTheBackendAndKeepsItsConfig() {
        assertTrue(RuntimeEnvironment.getApplication() is U16gwAppEntry)
        SdkTestHost.game()
        SdkTestHost.await("/api and /config") { configLoaded() }
        assertNotNull(StandInBackend.lastRequest("/api"))
        assertNotNull(StandInBackend.lastRequest("/config"))
    }

    @Test
    fun floatingButtonShowsOverTheGameAndOpensTheCentre() {
        SdkTestHost.signIn()
        val controller = SdkTestHost.game()
        val game = controller.get()
        SdkTestHost.await("/config") { configLoaded() }
        // The button is looked for only after a pause and resume that follow the config's arrival.
        // The wait below therefore depends on this step coming after the config wait.
        controller.pause().resume()
        SdkTestHost.await("the floating button") { floatIcon(game) != null }
        floatIcon(game)!!.performClick()
        // startedActivity takes the centre that the click started off the queue. The
        // nextStartedActivity read below then sees only what floatClick starts.
        SdkTestHost.startedActivity(GiftBagV2Activity::class.java)
        // Calling floatClick directly with an empty string must open the same centre, and its
        // intent must carry mPageIndex 4. Here 0 is only the default if the extra is missing.
        U16gwSDK.floatClick(game, "")
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(GiftBagV2Activity::class.java.name, next.component?.className)
        assertEquals(4, next.getIntExtra("mPageIndex", 0))
    }

    @Test
    fun aNewerVersionAsksForTheUpdateAndAForcedOneCannotBeDismissed() {
        // The loginUser data announces version 2 with force set to 1 and edition "2.0". Signing in
        // should raise the forced prompt, whose "2.0" text the wait below matches.
        StandInBackend.putData("loginUser", """{"tips": "", "version": 2, "force": 1, "download": "http://127.0.0.1:18766/game.apk", "edition": "2.0"}""")
        SdkTestHost.signIn()
        val game = SdkTestHost.game().get()
        val content = game.findViewById<ViewGroup>(android.R.id.content)
        SdkTestHost.await("the update dialog") { SdkTestHost.texts(content).any { "2.0" in it } }
        // single fails the test if the content frame holds no popup, or more than one.
        val dialog = (0 until content.childCount).map { content.getChildAt(it) }.single { it is BasePopupView }
        assertTrue(game.getString(R.string.str_app_update) in SdkTestHost.texts(dialog))
        // The forced prompt offers the update button but not the not-update one.
        assertFalse(game.getString(R.string.str_not_update) in SdkTestHost.texts(dialog))
        // Back is sent, and the looper then runs for 500 ms so any delayed dismissal would have
        // happened. The dialog still being attached to content shows that back did not close it.
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(dialog.parent === content)
    }

    @Test
    fun aCrashReportIsKeptAndSentOnTheNextResume() {
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is JPlayCrashUtils)
        // Its public entry ends the process after saving, so the test calls the part that saves.
        val handle = JPlayCrashUtils::class.java.getDeclaredMethod("handleException", Throwable::class.java)
        // handleException is declared on the class but not reachable from here, so access checks
        // are turned off before it is invoked.
        handle.isAccessible = true
        handle.invoke(JPlayCrashUtils.getInstance(), IllegalStateException("boom in the game"))
        // The report is stored asynchronously, so the test waits for the message in getCrashInfo.
        // orEmpty lets a null result count as not there yet.
        SdkTestHost.await("the stored report") { "boom in the game" in JPlayUtil.getCrashInfo().orEmpty() }
        SdkTestHost.game()
        // Launching the game sends the stored report. The info turning null or empty means it was
        // sent and cleared, and the last /error request's error param must carry the message.
        SdkTestHost.await("/error and the report cleared") { JPlayUtil.getCrashInfo().isNullOrEmpty() }
        assertTrue("boom in the game" in StandInBackend.lastRequest("/error")!!.params["error"]!!)
    }
}
