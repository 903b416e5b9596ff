/*
 * Taps each of the service home's five entries by their text and checks what each one does. The
 * work-order row opens its page, and its unread dot is gone after going back. The LINE and WeChat
 * rows copy an id and show a pop that its cancel button closes. The mail row copies an address and
 * shows a toast. The FAQ row opens the question page. All steps share one activity and one list,
 * so order matters: the back press must return to the home before the copy rows are tapped.
 */
package auth.u16gw.com.body.tribute.sub_page.service

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import auth.u16gw.com.R
import auth.u16gw.com.body.SdkTestHost
import auth.u16gw.com.body.tribute.sub_page.service.ServiceScreens.idle
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.issue.IssueFragment
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.my_issue_history.MyHistoryFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import auth.u16gw.com.body.SdkTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(SdkTestRunner::class)
class ServiceV2FragmentTest {
    @Before
    fun setUp() = SdkTestHost.start()

    @After
    fun tearDown() = SdkTestHost.stop()

    @Test
    fun serviceHomeListsTheEntriesAndEachTapDoesWhatItsIdSays() {
        val activity = ServiceScreens.openServiceHome()
        val home = SdkTestHost.fragment(activity, ServiceV2Fragment::class.java)!!
        val list = home.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        val names = listOf("我的工单", "常见问题", "LINE客服", "客服邮箱", "微信客服")
        assertTrue(SdkTestHost.texts(list).containsAll(names))
        // Each tap is followed by 300 ms of main-looper time, so click handlers, fragment
        // transactions and pops have run before anything is checked.
        val tap = { name: String -> ServiceScreens.row(list, name)!!.performClick(); idle(300) }
        // Reads the text of the first item of the system clipboard's primary clip; the !! fails
        // the test if nothing was copied.
        val clip = { (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .primaryClip!!.getItemAt(0).text.toString() }
        // The pop is looked up in the whole window on every call, so after cancel it gives null
        // instead of a view that was removed.
        val copyPop = { activity.window.decorView.findViewById<TextView>(R.id.sw_copy_txt) }

        // "1": the work orders open, and the entry's unread dot goes.
        assertEquals(View.VISIBLE, ServiceScreens.row(list, "我的工单")!!.findViewById<View>(R.id.mReadIcon).visibility)
        tap("我的工单")
        assertTrue(SdkTestHost.fragment(activity, MyHistoryFragment::class.java)!!.isVisible)
        activity.onBackPressed()
        idle(300)
        // The row is found again after going back, rather than kept, so the dot is read from the
        // view the list now shows.
        assertEquals(View.GONE, ServiceScreens.row(list, "我的工单")!!.findViewById<View>(R.id.mReadIcon).visibility)

        // "3" and "5": the id is copied and the pop says so; "4": copied with a toast.
        for ((name, text) in listOf("LINE客服" to "u16gw_line", "微信客服" to "u16gw_wechat")) {
            tap(name)
            assertEquals(text, clip())
            // The pop's text is the row's own name followed by the copied phrase, for example
            // "LINE客服 已复制到剪贴板" for the LINE row.
            assertEquals("$name 已复制到剪贴板", copyPop()!!.text.toString())
            activity.window.decorView.findViewById<View>(R.id.tv_cancel).performClick()
            idle(300)
            assertNull(copyPop())
        }
        tap("客服邮箱")
        assertEquals("service@u16gw.test", clip())
        // The toast has its own view, so the success text is searched there and not in the
        // activity.
        assertTrue("复制成功" in SdkTestHost.texts(ShadowToast.getLatestToast().view!!))

        // "2": the FAQ opens.
        tap("常见问题")
        assertTrue(SdkTestHost.fragment(activity, IssueFragment::class.java)!!.isVisible)
    }
}
