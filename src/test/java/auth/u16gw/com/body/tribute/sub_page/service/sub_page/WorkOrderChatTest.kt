/*
 * Runs the work-order screens against StandInBackend's chat and upload routes. It opens and pages
 * the order list, opens an order's chat, sends text and a picture, watches the read mark change
 * after a reply, ends the service, reopens a chat from its cached messages and files a new order
 * with a picture. The private helpers chain in the order a player moves: openOrders, then
 * pullUpForPage2, then openChat. messages, rows and readMark then read the chat's RecyclerView and
 * its adapter data. takePhoto must run before the album opens, because pickPhoto looks for that
 * picture.
 */
package auth.u16gw.com.body.tribute.sub_page.service.sub_page

import android.os.Looper
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import auth.u16gw.com.R
import auth.u16gw.com.album.DeviceMedia
import auth.u16gw.com.album.bean.AlbumFile
import auth.u16gw.com.body.SdkTestHost
import auth.u16gw.com.body.SdkTestRunner
import auth.u16gw.com.body.tribute.GiftBagV2Activity
import auth.u16gw.com.body.tribute.sub_page.service.ServiceScreens
import auth.u16gw.com.body.tribute.sub_page.service.ServiceV2Fragment
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.my_issue_history.MyHistoryFragment
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.my_issue_history.MyIssueSendFragment
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.OnLineFragment
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.msg_list.OnLineMsgListFragment
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.msg_list.bean.OnLineMsgBean
import auth.u16gw.stand_in.ChatRoutes
import auth.u16gw.stand_in.StandInBackend
import auth.u16gw.stand_in.UploadRoutes
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import java.util.concurrent.CountDownLatch
import javax.imageio.ImageIO

/** Work orders from the service home's "我的工单" entry, and the chat with the service on one. */
@RunWith(SdkTestRunner::class)
class WorkOrderChatTest {
    @Before
    fun setUp() = SdkTestHost.start()

    @After
    fun tearDown() = SdkTestHost.stop()

    /**
     * Defaults to 300 ms of main-looper time, the pause used here after each tap.
     */
    private fun idle(ms: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Service home, then the "我的工单" row: the list of the player's orders once it has loaded. */
    private fun openOrders(activity: GiftBagV2Activity): ListView {
        val home = SdkTestHost.fragment(activity, ServiceV2Fragment::class.java)!!
        ServiceScreens.row(home.requireView().findViewById(R.id.mRecyclerView), "我的工单")!!.performClick()
        idle()
        return orderList(activity)
    }

    private fun orderList(activity: GiftBagV2Activity): ListView {
        val list = SdkTestHost.fragment(activity, MyHistoryFragment::class.java)!!.requireView()
            .findViewById<ListView>(R.id.mListView)
        // Ready only once the adapter has data and the ListView has laid out rows, because
        // openChat and the assertions read its child views.
        SdkTestHost.await("orders") { list.adapter.count > 0 && list.childCount > 0 }
        return list
    }

    /** The player pulls the order list up at its end, and page 2 comes back with none. */
    private fun pullUpForPage2(activity: GiftBagV2Activity, orders: ListView) {
        val refresh = SdkTestHost.fragment(activity, MyHistoryFragment::class.java)!!.requireView().findViewById<View>(R.id.refreshLayout)
        // A made-up drag at x 100: down at y 400, a small move to 380, then a move to 200 and up
        // there. That is a 200 px upward pull, and the wait below checks that it led to a page-2
        // request.
        listOf(MotionEvent.ACTION_DOWN to 400f, MotionEvent.ACTION_MOVE to 380f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_UP to 200f)
            .forEach { (action, y) -> refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, y, 0)) }
        // Ends only when the last order-list request asked for page 2 and the list has come back
        // to translationY 0, so later taps hit rows where they are drawn.
        SdkTestHost.await("page 2") { StandInBackend.lastRequest("/serviceWorkOrderList")?.param("page") == "2" && orders.translationY == 0f }
    }

    /** Taps the order showing [question]; the chat once its messages have loaded. */
    private fun openChat(activity: GiftBagV2Activity, list: ListView, question: String): OnLineFragment {
        // first throws if no laid-out row shows the question, so the order must be among the
        // visible children.
        val row = (0 until list.childCount).first { question in SdkTestHost.texts(list.getChildAt(it)) }
        // performItemClick goes through the ListView's item-click listener as a tap would, passing
        // the row's view, position and adapter id.
        list.performItemClick(list.getChildAt(row), row, list.adapter.getItemId(row))
        idle()
        // Waits on the message list fragment's view; the OnLineFragment that holds the input bar
        // is what the caller gets back.
        SdkTestHost.await("chat") { SdkTestHost.fragment(activity, OnLineMsgListFragment::class.java)?.view != null }
        return SdkTestHost.fragment(activity, OnLineFragment::class.java)!!
    }

    private fun messages(activity: GiftBagV2Activity): RecyclerView =
        SdkTestHost.fragment(activity, OnLineMsgListFragment::class.java)!!.requireView().findViewById(R.id.mRecyclerView)

    /**
     * The cast is not checked, so rows only works while the message adapter is a BaseQuickAdapter
     * of OnLineMsgBean.
     */
    @Suppress("UNCHECKED_CAST")
    private fun rows(activity: GiftBagV2Activity): List<OnLineMsgBean> =
        (messages(activity).adapter as BaseQuickAdapter<OnLineMsgBean, *>).data

    /** The device's MediaStore as the album sees it: one small photo the player took. */
    private fun takePhoto() {
        // A 40x40 RGB PNG in the app's files dir, registered with DeviceMedia under its path and
        // image/png type so that the album can list it.
        val photo = File(RuntimeEnvironment.getApplication().filesDir, "photo.png")
        ImageIO.write(BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", photo)
        DeviceMedia.install(DeviceMedia.Item(photo.absolutePath, "image/png", 100, "Camera"))
    }

    /** In the album the SDK opened: checks the photo and confirms. */
    private fun pickPhoto(activity: GiftBagV2Activity) {
        // Searches the view tree depth first for the first RecyclerView whose adapter's first item
        // is an AlbumFile, so the grid is found whatever layout holds it.
        fun grid(view: View): RecyclerView? {
            if (view is RecyclerView && (view.adapter as? BaseQuickAdapter<*, *>)?.data?.firstOrNull() is AlbumFile) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) grid(view.getChildAt(i))?.let { return it }
            return null
        }
        SdkTestHost.await("album") { grid(activity.window.decorView)?.findViewHolderForAdapterPosition(0) != null }
        val album = grid(activity.window.decorView)!!
        // Header rows come before the photos in adapter positions. Skipping headerLayoutCount
        // lands on the first photo: with one header, the photo is at position 1.
        val headers = (album.adapter as BaseQuickAdapter<*, *>).headerLayoutCount
        album.findViewHolderForAdapterPosition(headers)!!.itemView.findViewById<View>(R.id.albumChecked).performClick()
        idle()
        // The confirm view is looked up on the activity, because the album is shown inside it.
        activity.findViewById<View>(R.id.mCheckItemTextView).performClick()
        idle()
    }

    private fun readMark(activity: GiftBagV2Activity, text: String): String {
        val list = messages(activity)
        // last picks the newest row with that text, in case the same text appears more than once.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.last { text in SdkTestHost.texts(it) }
        return row.findViewById<TextView>(R.id.mReadingStatus).text.toString()
    }

    @Test
    fun chatOnAWorkOrder() {
        takePhoto()
        val activity = ServiceScreens.openServiceHome()
        val chat = openChat(activity, openOrders(activity), "充值后钻石没有到账")
        // The order opens with three messages; later counts (4 after sending) are built on this
        // one.
        SdkTestHost.await("messages") { rows(activity).size == 3 }
        val header = SdkTestHost.fragment(activity, OnLineMsgListFragment::class.java)!!.requireView()
        assertTrue(SdkTestHost.texts(header).containsAll(listOf("充值后钻石没有到账", "订单号T20240500010", "您好，正在为您核实充值记录")))

        // A text: the player's message, not read yet, and the stand-in has it.
        // The emoji panel's backspace takes the whole emoji off the end.
        chat.requireView().findViewById<EditText>(R.id.mInputEd).setText("还是没有到账\uD83D\uDE00")
        chat.onEmojiBackspaceClick()
        chat.requireView().findViewById<View>(R.id.sendMsg).performClick()
        SdkTestHost.await("sent") { rows(activity).size == 4 }
        assertEquals(OnLineMsgBean.USER_MSG, rows(activity).last().itemType)
        // The backend's record for order "1" must end with the text as sent, without the emoji.
        assertEquals("还是没有到账", ChatRoutes.order("1")!!.chats.last().content)
        assertEquals("未读", readMark(activity, "还是没有到账"))

        // The service answers: the next poll brings the reply and the read mark.
        ChatRoutes.reply("1", "已为您补发钻石")
        SdkTestHost.await("reply") { "已为您补发钻石" in SdkTestHost.texts(messages(activity)) }
        assertEquals("已读", readMark(activity, "还是没有到账"))

        // A picture: uploaded first, then sent as an image message.
        chat.requireView().findViewById<View>(R.id.sw_up_load_img_v1).performClick()
        idle()
        pickPhoto(activity)
        SdkTestHost.await("picture") { rows(activity).last().itemType == OnLineMsgBean.USER_MSG_IMG }
        // single also asserts that exactly one file was uploaded; the image message's content is
        // the backend ROOT plus that file name.
        val uploaded = UploadRoutes.files.keys.single()
        assertEquals(StandInBackend.ROOT + uploaded, rows(activity).last().mChatModel!!.content)
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land") // the landscape the SDK sets, where the list is full
    fun endTheServiceThenReopenFromTheCache() {
        val activity = ServiceScreens.openServiceHome()
        val orders = openOrders(activity)
        // The list is paged past page 1 before the chat opens.
        pullUpForPage2(activity, orders)
        val chat = openChat(activity, orders, "充值后钻石没有到账")
        SdkTestHost.await("messages") { rows(activity).size == 3 }

        // Ending the service hides the send button, gives the input TYPE_NULL so no keyboard comes
        // up, and shows the continue button and the ended bar.
        chat.requireView().findViewById<View>(R.id.sw_end_up_service).performClick()
        val view = chat.requireView()
        SdkTestHost.await("closed input") { view.findViewById<View>(R.id.main_chat_over).visibility == View.VISIBLE }
        assertEquals(View.GONE, view.findViewById<View>(R.id.sendMsg).visibility)
        assertEquals(InputType.TYPE_NULL, view.findViewById<EditText>(R.id.mInputEd).inputType)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.sw_service_go_on).visibility)
        // The list ends above the ended bar, with its last message whole.
        idle()
        // The bottom edge of the last laid-out message must lie within the RecyclerView's height,
        // so the ended bar does not cover it.
        messages(activity).run { assertTrue(getChildAt(childCount - 1).bottom <= height) }

        // Back: the list shows the order's new state, from page 1 again.
        view.findViewById<View>(R.id.mNavBack).performClick()
        idle()
        // orderList is looked up again on each check, and the wait ends once a row shows the ended
        // state.
        SdkTestHost.await("new state") { "已完结" in SdkTestHost.texts(orderList(activity)) }

        // Reopened while the stand-in holds back the messages: the cached ones show.
        val answer = CountDownLatch(1)
        // From now on this route blocks on the latch, so the pre-list request stays unanswered
        // while the assertions run; when released, it answers with an empty list.
        StandInBackend.route("/serviceWorkOrderChatListPre") { answer.await(); StandInBackend.ok(mapOf("list" to emptyList<Any>())) }
        // The order row takes one tap per second, so the clock is moved past that before tapping
        // it again.
        idle(1000) // a row takes one tap a second
        openChat(activity, orderList(activity), "充值后钻石没有到账")
        // With the reply held back, three rows can only come from the messages kept from the
        // earlier visit.
        SdkTestHost.await("cached messages") { rows(activity).size == 3 }
        // Shows that the request was made, so the rows did not appear just because nothing was
        // asked.
        assertTrue(StandInBackend.lastRequest("/serviceWorkOrderChatListPre") != null)
        assertTrue("您好，正在为您核实充值记录" in SdkTestHost.texts(messages(activity)))
        // Releases the blocked route handler, so its thread does not stay waiting after the test.
        answer.countDown()
    }

    @Test
    fun newWorkOrderWithTextAndAPictureTopsTheList() {
        // The photo must exist before the form's album opens.
        takePhoto()
        val activity = ServiceScreens.openServiceHome()
        val orders = openOrders(activity)
        pullUpForPage2(activity, orders)
        SdkTestHost.fragment(activity, MyHistoryFragment::class.java)!!.requireView()
            .findViewById<View>(R.id.history_hand_over).performClick()
        idle()
        val form = SdkTestHost.fragment(activity, MyIssueSendFragment::class.java)!!.requireView()
        form.findViewById<EditText>(R.id.et_input).setText("礼包码兑换失败")
        // The image list's first child is the cell that opens the album, which pickPhoto then
        // works in.
        form.findViewById<RecyclerView>(R.id.mImageLs).getChildAt(0).performClick()
        idle()
        pickPhoto(activity)
        form.findViewById<View>(R.id.mUpLoad).performClick()

        // The same ListView stays on screen. One order from page 1 and none from page 2, plus the
        // new one, makes two, and the new one must be at the top.
        SdkTestHost.await("new order") { orders.adapter.count == 2 && "礼包码兑换失败" in SdkTestHost.texts(orders.getChildAt(0)) }
        assertTrue("等待中" in SdkTestHost.texts(orders.getChildAt(0)))
        // The backend keeps the new order "2" with its picture as ROOT plus the uploaded name;
        // single also asserts that only one file was uploaded.
        assertEquals(listOf(StandInBackend.ROOT + UploadRoutes.files.keys.single()), ChatRoutes.order("2")!!.images)
    }
}
