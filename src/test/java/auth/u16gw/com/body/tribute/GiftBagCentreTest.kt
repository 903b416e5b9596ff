/*
 * Drives the gift centre end to end. Each test sets StandInBackend data or routes, opens the
 * centre through the game's floating button via openCentre, then taps views and waits with
 * SdkTestHost.await for the answers to show. The config set in setUp hides tab id 2 for every
 * test, and idle advances the main looper's clock so posted work and debounces run. tapGet and
 * giftList reach into GiftBagFragment's list, offset by one for its banner header. views flattens
 * a view tree so pops and float views can be found by type.
 */
package auth.u16gw.com.body.tribute

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import auth.u16gw.com.R
import auth.u16gw.com.base.apply.GameConfigBean
import auth.u16gw.com.base.apply.MenuButtonReadStatusWrapper
import auth.u16gw.com.base.gadgets.bottom_bar.BottomBar
import auth.u16gw.com.body.SdkTestHost
import auth.u16gw.com.body.SdkTestRunner
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.floatview.SevenGioChiIconFloatView
import auth.u16gw.com.body.ring_up.UserLoginActivity
import auth.u16gw.com.body.tribute.sub_page.bag.GiftBagFragment
import auth.u16gw.com.body.tribute.sub_page.bag.GiftBagFragmentHeader
import auth.u16gw.com.body.tribute.sub_page.bag.ReqGiftBagPop
import auth.u16gw.stand_in.StandInBackend
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(SdkTestRunner::class)
class GiftBagCentreTest {
    @Before
    fun setUp() {
        SdkTestHost.start()
        // Tab 3's SmartRefreshLayout needs material's AppBarLayout on attach, which the JVM build lacks.
        StandInBackend.putData("config", """{"gamePackageDes": "每日登录即可领取礼包", "buttonConfigLs": [
            {"id": 1, "isOnHide": false}, {"id": 100, "isOnHide": false}, {"id": 2, "isOnHide": true}, {"id": 4, "isOnHide": false}]}""")
    }

    @After
    fun tearDown() = SdkTestHost.stop()

    /**
     * Advances the main looper by ms and runs every task due in that span. The fixed idles below
     * give posted work and debounced clicks time to run.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun tabsFollowTheConfigAndAnExpiredTokenClosesTheCentre() {
        // A value of "1" marks a tab unread. Of the three tabs shown, only id 100, the middle one,
        // gets its unReading dot, which is why the check below expects GONE, VISIBLE, GONE.
        StandInBackend.putData("menuRed", """{"1": "0", "100": "1", "4": "0"}""")
        val centre = openCentre()
        val bar = centre.findViewById<BottomBar>(R.id.mBottomBar)
        // With id 2 hidden, three tabs are left, in the order the config lists them.
        val tabs = (0 until bar.childCount).map { bar.getChildAt(it) }
        assertEquals(listOf("礼包", "广场", "我的"), tabs.map { SdkTestHost.texts(it).single() })
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), tabs.map { it.findViewById<View>(R.id.unReading).visibility })

        // With the tokens expired, the next request the centre makes (the get tap) must close the
        // centre and start UserLoginActivity.
        StandInBackend.expireTokens(null)
        tapGet(centre, 0)
        SdkTestHost.await("the centre to close") { centre.isFinishing }
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(UserLoginActivity::class.java.name, next.component?.className)
    }

    @Test
    fun giftTabListsGiftsAndBannerAndHandsOutACodeOnce() {
        val centre = openCentre()
        val list = giftList(centre)
        // The list fills asynchronously after the centre opens, so this waits until the gift rows
        // are bound.
        SdkTestHost.await("gifts") { "VIP礼包" in SdkTestHost.texts(list) }
        assertTrue(SdkTestHost.texts(list).containsAll(listOf("新手礼包", "每日礼包", "钻石x20")))
        val header = views(list).filterIsInstance<GiftBagFragmentHeader>().single()
        SdkTestHost.await("banner") { header.findViewById<View>(R.id.mBanner).visibility == View.VISIBLE }
        // The banner header holds exactly one real page.
        assertEquals(1, header.getAdapter()!!.realCount)

        // The second gift, under the banner header: its own code, copied to the clipboard.
        var pop = tapGet(centre, 1)
        SdkTestHost.await("code") { SdkTestHost.texts(pop).any { "MR-5Q7T-0001" in it } }
        pop.findViewById<View>(R.id.sw_gb_item_get).performClick()
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("MR-5Q7T-0001", clipboard.primaryClip!!.getItemAt(0).text.toString())
        pop.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idle(1000) // past the get button's debounce

        // Asking again for the same gift must be refused with the once-per-account message instead
        // of a second code.
        pop = tapGet(centre, 1)
        SdkTestHost.await("refusal") { SdkTestHost.texts(pop).any { it.startsWith("该礼包每个账号只能领取一次") } }
    }

    @Test
    fun failedFirstPageShowsTheErrorViewAndRetryLoadsAgainAnEmptyPageShowsTheEmptyView() {
        // Every /package request fails with a 500, and the error view must show its message
        // verbatim.
        StandInBackend.route("/package") { StandInBackend.fail(500, "服务器维护中") }
        val centre = openCentre()
        val page = SdkTestHost.fragment(centre, GiftBagFragment::class.java)!!.requireView()
        SdkTestHost.await("error view") { page.findViewById<View>(R.id.error_text)?.isShown == true }
        assertEquals("服务器维护中", page.findViewById<TextView>(R.id.error_text).text.toString())

        // The route is replaced before retry. The second request then gets an empty gift array, so
        // the list shows its empty view and the error view hides.
        StandInBackend.route("/package") { StandInBackend.ok(mapOf("gift" to emptyList<Any>())) }
        page.findViewById<View>(R.id.retry_button).performClick()
        SdkTestHost.await("empty view") { "暂无礼包" in SdkTestHost.texts(giftList(centre)) }
        assertFalse(page.findViewById<View>(R.id.error_text).isShown)
        // Exactly two requests: the failed one and the one the retry sent.
        assertEquals(2, StandInBackend.requests().count { it.action == "/package" })
    }

    /** The game starts, the player signs in, returns to the game and taps the floating button. */
    private fun openCentre(): GiftBagV2Activity {
        val game = SdkTestHost.game()
        // Sign-in waits until startup has stored a game API URL in the configurator.
        SdkTestHost.await("/api") { U16gwSDK.getConfigurator().getGameApiUrl() != null }
        SdkTestHost.signIn()
        game.pause().resume()
        // The configurator must hold beans equal to the backend's config and menuRed data. Both
        // are parsed with Gson and compared by equality, so the floating button is tapped only
        // after both answers are in.
        val config = Gson().fromJson(StandInBackend.data("config"), GameConfigBean::class.java)
        val read = Gson().fromJson(StandInBackend.data("menuRed"), MenuButtonReadStatusWrapper::class.java)
        SdkTestHost.await("/config and /menuRed") {
            U16gwSDK.getConfigurator().getGameBackground() == config && U16gwSDK.getConfigurator().getGameReadStatus() == read
        }
        // single() below fails the test unless there is exactly one floating view in the game's
        // content view.
        idle(600)
        views(game.get().findViewById(android.R.id.content)).filterIsInstance<SevenGioChiIconFloatView>().single()
            .performClick()
        val centre = SdkTestHost.startedActivity(GiftBagV2Activity::class.java)
        idle(300)
        return centre
    }

    private fun giftList(centre: GiftBagV2Activity): RecyclerView =
        SdkTestHost.fragment(centre, GiftBagFragment::class.java)!!.requireView().findViewById(R.id.mRecyclerView)

    /** Taps get on the gift at [index] (after the list's banner header) and returns the pop it opens. */
    private fun tapGet(centre: GiftBagV2Activity, index: Int): ReqGiftBagPop {
        val list = giftList(centre)
        // Position index + 1 skips the banner header at adapter position 0. A row may only be
        // bound after layout, hence the await.
        SdkTestHost.await("gift row") { list.findViewHolderForAdapterPosition(index + 1) != null }
        list.findViewHolderForAdapterPosition(index + 1)!!.itemView.findViewById<View>(R.id.sw_gb_item_get).performClick()
        idle(300)
        // The pop is searched in the activity's decor view, and single() requires exactly one. A
        // pop from an earlier tap must therefore be dismissed first.
        return views(centre.window.decorView).filterIsInstance<ReqGiftBagPop>().single()
    }

    /**
     * Pre-order walk: the root first, then each child's subtree in child order.
     */
    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()
}
