/*
 * Exercises the centre's charge tab, whose SmartTable shows transfer orders paged from
 * /transferPayList, and ChargeFragment, where a new top-up is sent. openChargeTab signs in, opens
 * GiftBagV2Activity directly and switches to the tab; openChargePage continues into
 * ChargeFragment. Tests drive the page through tap, which idles the main looper after each click,
 * and read state back through column, list, itemOf and text. The centre field is only set by
 * openChargeTab, so every test calls it, directly or through openChargePage, before using any
 * helper. Screenshots for the upload come from DeviceMedia entries backed by PNG files that shot
 * writes.
 */
package auth.u16gw.com.body.tribute.sub_page.charge

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import auth.u16gw.com.R
import auth.u16gw.com.album.DeviceMedia
import auth.u16gw.com.base.gadgets.bottom_bar.BottomBar
import auth.u16gw.com.body.SdkTestHost
import auth.u16gw.com.body.SdkTestHost.toast
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.tribute.GiftBagV2Activity
import auth.u16gw.stand_in.ChargeRoutes
import auth.u16gw.stand_in.StandInBackend
import auth.u16gw.stand_in.UploadRoutes

import com.bin.david.form.core.SmartTable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/**
 * Tab 3 of the centre: the player's transfer orders, and a manual transfer top-up sent from ChargeFragment.
 */
@RunWith(RobolectricTestRunner::class)
class ChargeTest {

    private lateinit var centre: Activity

    @Before
    fun setUp() = SdkTestHost.start()

    @After
    fun tearDown() = SdkTestHost.stop()

    @Test
    fun recordsShowPageOneAndLoadMoreAddsPageTwo() {
        openChargeTab()
        // Page one holds ten orders, numbered 12 down to 3 with five-digit padding, newest first.
        // For example, 12 gives T20240500012.
        assertEquals((12 downTo 3).map { "T202405%05d".format(it) }, column(2))

        centre.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
        // Page two appends the last two orders, 2 and 1, so the column grows to twelve.
        SdkTestHost.await("page 2") { column(2).size == 12 }
        assertEquals("T20240500001", column(2).last())
        assertEquals("2", StandInBackend.lastRequest("/transferPayList")!!.params["page"])
    }

    @Test
    fun aFailedPageIsAskedForAgainAndTheRowsStay() {
        openChargeTab()
        val refresh = centre.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        StandInBackend.route("/transferPayList") { StandInBackend.fail(500, "服务器维护中") }
        // This load-more fails. The rows already shown must stay, and the layout must leave its
        // loading state.
        refresh.autoLoadMore()
        SdkTestHost.await("the failure") { toast() == "服务器维护中" }
        idle(2000)
        assertEquals(RefreshState.None, refresh.state)
        assertEquals(10, column(2).size)
        assertTrue(centre.findViewById<View>(R.id.table).isShown)

        // With the routes restored, the next load-more asks for page 2 again, which shows the
        // failed page did not advance the page counter.
        ChargeRoutes.install()
        refresh.autoLoadMore()
        SdkTestHost.await("page 2") { column(2).size == 12 }
        assertEquals("2", StandInBackend.lastRequest("/transferPayList")!!.params["page"])

        // A failed pull to refresh ends too.
        StandInBackend.route("/transferPayList") { StandInBackend.fail(500, "服务器维护中") }
        idle(1000)
        refresh.autoRefresh()
        idle(1000)
        // A refresh asks for page 1. The wait passes once that request is made and the layout has
        // stopped refreshing.
        SdkTestHost.await("the failed refresh") {
            StandInBackend.lastRequest("/transferPayList")!!.params["page"] == "1" && refresh.state != RefreshState.Refreshing
        }
    }

    @Test
    fun typesWithNoDefaultAreListedToPick() {
        // Sets isDefault to "0" on every account type in the charge data before the page opens. No
        // type then starts selected, so chooseUsdt has to pick one by tapping.
        StandInBackend.data("charge")!!.asJsonObject["payMain"].asJsonObject["info"].asJsonObject["accountTypeList"]
            .asJsonArray.forEach { it.asJsonObject.addProperty("isDefault", "0") }
        openChargePage()
        chooseUsdt()
    }

    @Test
    fun theAmountTakesOnlyOneDotAndATypedDigitReplacesTheSelection() {
        openChargePage()
        val grid = chooseUsdt()
        // Taps the custom-amount cell, the third USDT item, before typing into mInput.
        tap(itemOf(grid, 2)!!.findViewById(R.id.mCusLay))
        val input = centre.findViewById<EditText>(R.id.mInput)
        input.setText("0.5")
        // Appending "1.2" would add a second dot, so the whole edit is refused and the text stays
        // 0.5.
        input.text.append("1.2")
        assertEquals("0.5", input.text.toString())
        input.setText("50")
        // Replacing the selected "50" with one digit leaves only that digit.
        input.text.replace(0, 2, "7")
        assertEquals("7", input.text.toString())
    }

    @Test
    fun aTopUpWithTwoScreenshotsIsSentAndListed() {
        val dir = RuntimeEnvironment.getApplication().filesDir
        // The device's MediaStore: two screenshots the player took of the transfer.
        DeviceMedia.install(*listOf("pay1.png", "pay2.png").mapIndexed { i, name ->
            DeviceMedia.Item(shot(File(dir, name)), "image/png", 100L + i, "Screenshots")
        }.toTypedArray())
        openChargePage()

        val grid = chooseUsdt()
        // Two taps on item 1's plus button raise its count to two.
        repeat(2) { tap(itemOf(grid, 1)!!.findViewById(R.id.add_num)) }
        tap(itemOf(grid, 2)!!.findViewById(R.id.mCusLay))
        centre.findViewById<EditText>(R.id.mInput).setText("50")
        // Confirming the custom amount 50 asks /payRate, and its answer fills money and to_money.
        tap(centre.findViewById(R.id.mSureTv))
        SdkTestHost.await("/payRate") { text(R.id.money) == "61 USD" }
        assertEquals("61 USDT", text(R.id.to_money))

        // Screenshot 0 goes into slot 0 and screenshot 1 into slot 1.
        pickScreenshot(0, 0)
        pickScreenshot(1, 1)
        tap(centre.findViewById(R.id.mHandOver))
        // The hand-over view disappearing shows the page has closed after the submission.
        SdkTestHost.await("/payAddNew") { StandInBackend.lastRequest("/payAddNew") != null && centre.findViewById<View>(R.id.mHandOver) == null }

        val sent = StandInBackend.lastRequest("/payAddNew")!!.params
        // pic carries the uploaded files' keys joined with commas, in the order UploadRoutes holds
        // them.
        assertEquals(UploadRoutes.files.keys.joinToString(","), sent["pic"])
        assertEquals(2, UploadRoutes.files.size)
        // Besides pic, the request carries the chosen type's transfer_id, a pay_id and the custom
        // amount 50, not the 61 total shown from /payRate.
        assertEquals(mapOf("transfer_id" to "2", "pay_id" to "29", "money" to "50"), sent - "pic")
        assertEquals("提交成功", toast())
        // The new order appears first in the records: column 3 holds the transfer amount, 4 the
        // USD amount and 5 its review status.
        SdkTestHost.await("the new order") { column(3).firstOrNull() == "50 USDT" }
        assertEquals(listOf("50 USD", "审核中"), listOf(column(4).first(), column(5).first()))
    }

    @Test
    fun submittingWithNothingChosenOnlyHints() {
        openChargePage()
        val grid = list(R.id.mRecyclerView)
        // An item of the first type is tapped, then the test switches to USDT and back. That
        // leaves nothing chosen for the submit below.
        tap(itemOf(grid, 0))
        tap(itemOf(list(R.id.accountTypeList), 1))
        tap(itemOf(list(R.id.accountTypeList), 0))
        SdkTestHost.await("bank items") { itemOf(grid, 0) != null }

        // Clearing the requests first lets the final check prove that the submit sent nothing.
        StandInBackend.clearRequests()
        tap(centre.findViewById(R.id.mHandOver))
        idle()
        assertEquals("请选择充值档位", toast())
        assertEquals(emptyList<String>(), StandInBackend.requests().map { it.action })
    }

    /** The game starts, the player signs in and opens the centre, then its charge tab. */
    private fun openChargeTab() {
        val game = SdkTestHost.game().get()
        SdkTestHost.await("/config") { U16gwSDK.getConfigurator().getGameBackground() != null }
        SdkTestHost.signIn()
        // Opens the centre directly, not through the floating button.
        GiftBagV2Activity.entry(game)
        centre = SdkTestHost.startedActivity(GiftBagV2Activity::class.java)
        idle()
        val bar = centre.findViewById<BottomBar>(R.id.mBottomBar)
        // The charge tab is found by its label text, not by its position.
        tap((0 until bar.childCount).map { bar.getChildAt(it) }.first { "充值" in SdkTestHost.texts(it) })
        // A non-empty order column means /transferPayList has answered.
        SdkTestHost.await("/transferPayList") { column(2).isNotEmpty() }
    }

    /** From the charge tab, the apply button opens ChargeFragment; the player reads the description. */
    private fun openChargePage() {
        openChargeTab()
        tap(centre.findViewById(R.id.main_apply_order))
        // The read_over button appears once /payMain has answered.
        SdkTestHost.await("/payMain") { centre.findViewById<View>(R.id.read_over) != null }
        tap(centre.findViewById(R.id.read_over))
    }

    /** Taps the second account type, USDT; its item grid once the three items show. */
    private fun chooseUsdt(): RecyclerView {
        tap(itemOf(list(R.id.accountTypeList), 1))
        val grid = list(R.id.mRecyclerView)
        // The USDT type has three items. Waiting on item 2 as well ensures the last cell is bound
        // before callers tap it.
        SdkTestHost.await("USDT items") { (grid.adapter as BaseQuickAdapter<*, *>).data.size == 3 && itemOf(grid, 2) != null }
        return grid
    }

    /** Scrolls down to the screenshot slots, taps slot [slot], then the album's image [image], and confirms. */
    private fun pickScreenshot(slot: Int, image: Int) {
        // Scrolls to the grid's last position so the screenshot slot list is laid out and its
        // holders exist.
        list(R.id.mRecyclerView).run { scrollToPosition(adapter!!.itemCount - 1) }
        idle()
        tap(itemOf(list(R.id.mImageLs), slot)!!.findViewById(R.id.my_send_issue_pic))
        // This is a function rather than a value, so each await pass searches the decor view
        // afresh.
        val album = { gridOf(centre.window.decorView) }
        SdkTestHost.await("the album") { album() != null }
        tap(itemOf(album()!!, image)!!.findViewById(R.id.albumChecked))
        tap(centre.findViewById(R.id.mCheckItemTextView))
    }

    /** The album's grid, once it shows both screenshots. */
    private fun gridOf(view: View): RecyclerView? {
        // Matches only a RecyclerView whose second item has albumChecked. That tells the album
        // grid apart from the page's own lists, and waits until both screenshots are bound.
        if (view is RecyclerView && itemOf(view, 1)?.findViewById<View>(R.id.albumChecked) != null) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) gridOf(view.getChildAt(i))?.let { return it }
        return null
    }

    /** The cells of the records table's column [id]. */
    private fun column(id: Int): List<String> =
        centre.findViewById<SmartTable<*>>(R.id.table).columns.firstOrNull { it.id == id }?.datas?.map { it.toString() }
            ?: emptyList()

    /** A list of ChargeFragment's page (the centre's other tabs have lists of the same ids). */
    private fun list(id: Int): RecyclerView =
        SdkTestHost.fragment(centre as FragmentActivity, ChargeFragment::class.java)!!.requireView().findViewById(id)

    /** The view of the list's data item [index] (after its adapter headers). */
    private fun itemOf(list: RecyclerView, index: Int): View? =
        list.findViewHolderForAdapterPosition(index + ((list.adapter as? BaseQuickAdapter<*, *>)?.headerLayoutCount ?: 0))?.itemView

    private fun text(id: Int) = centre.findViewById<TextView>(id).text.toString()

    /**
     * A missing view fails the test at the !!. After the click, 300 ms of idling lets the click's
     * posted work run.
     */
    private fun tap(view: View?) {
        view!!.performClick()
        idle()
    }

    /**
     * Each tap and each default idle advances 300 ms of looper time.
     */
    private fun idle(ms: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun shot(file: File): String {
        // A small 40 by 60 RGB PNG is enough for the album to list and the upload to send.
        val image = BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB)
        ImageIO.write(image, "png", file)
        return file.absolutePath
    }
}
