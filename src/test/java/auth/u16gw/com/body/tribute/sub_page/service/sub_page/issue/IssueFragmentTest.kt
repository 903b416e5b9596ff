/*
 * Covers the FAQ page that ServiceScreens.openFaq reaches: paging the question list, the search
 * box with its match panel and history tags, and the answer page with its formatted text and
 * one-time rating. Besides what the views show, each test reads the requests StandInBackend
 * recorded, to check the page numbers, the search term and the rating type the client sent.
 * Opening answers is rate-limited, so the tests move the main-looper clock 2100 ms before opening
 * another.
 */
package auth.u16gw.com.body.tribute.sub_page.service.sub_page.issue

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import auth.u16gw.com.R
import auth.u16gw.com.base.gadgets.abs_view_holder.ViewHolderPanelView
import auth.u16gw.com.body.SdkTestHost
import auth.u16gw.com.body.tribute.sub_page.service.ServiceScreens
import auth.u16gw.com.body.tribute.sub_page.service.ServiceScreens.idle
import auth.u16gw.stand_in.StandInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import auth.u16gw.com.body.SdkTestRunner

@RunWith(SdkTestRunner::class)
class IssueFragmentTest {
    @Before
    fun setUp() = SdkTestHost.start()

    @After
    fun tearDown() = SdkTestHost.stop()

    @Test
    fun faqListsPageOneAndLoadsPageTwo() {
        val activity = ServiceScreens.openFaq()
        val list = ServiceScreens.faqList(activity)
        assertTrue(SdkTestHost.texts(list).containsAll(listOf("忘记密码怎么办？", "如何切换账号？")))
        // The player scrolls to the end of the list, and on to the end again once page 2 shows.
        SdkTestHost.await("page 2") {
            // The scroll is repeated on each check: once page 2 arrives the adapter holds more
            // items, and only scrolling to the new end lays out the refund question's row.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            ServiceScreens.row(list, "如何申请退款？") != null
        }
        val pages = StandInBackend.requests().filter { it.action == "/serviceQuestionList" }.map { it.param("page") }
        // Further scrolls may ask for more pages, so only the first two requests are pinned: page
        // 1, then page 2.
        assertEquals(listOf("1", "2"), pages.take(2))
    }

    @Test
    fun searchShowsMatchesAddsTheHistoryTagAndClosesWithoutMatch() {
        val activity = ServiceScreens.openFaq()
        val faq = SdkTestHost.fragment(activity, IssueFragment::class.java)!!
        val search = faq.requireView().findViewById<EditText>(R.id.mSearchTv)
        val panel = faq.requireView().findViewById<ViewHolderPanelView>(R.id.mContainer)
        // A lambda and not a stored view, because the panel changes its content and a held
        // ListView could be out of date.
        val matches = { panel.findViewById<ListView>(R.id.mListView) }
        // Searches "密码", opens its one match and comes back.
        fun pickPasswordQuestion() {
            search.setText("密码")
            SdkTestHost.await("/serviceQuestionSearch") { matches()?.let { it.childCount > 0 } == true }
            assertEquals(listOf("忘记密码怎么办？"), SdkTestHost.texts(matches()!!))
            idle(2100) // a question opens once in 2 s
            matches()!!.performItemClick(matches()!!.getChildAt(0), 0, 0)
            SdkTestHost.await("the answer") { SdkTestHost.fragment(activity, IssueDetailFragment::class.java) != null }
            activity.onBackPressed()
            idle(300)
        }
        pickPasswordQuestion()
        // The list's first row is the adapter's header layout, which holds the history tags.
        val tags = (ServiceScreens.faqList(activity).getChildAt(0) as ViewGroup).getChildAt(0)
        assertTrue(tags is IssueFragmentListHeaderView)
        assertTrue("忘记密码怎么办？" in SdkTestHost.texts(tags.findViewById(R.id.mRecyclerView)))

        // Cleared, the history takes the same question again.
        tags.findViewById<View>(R.id.mClear).performClick()
        // After clearing, picking the same question again leaves exactly one tag, so the history
        // holds it once.
        pickPasswordQuestion()
        assertEquals(listOf("忘记密码怎么办？"), SdkTestHost.texts(tags.findViewById(R.id.mRecyclerView)))

        search.setText("没有这个问题")
        // A search with no match still shows the panel at first; the wait checks that it closes by
        // itself, with no tap.
        assertTrue(panel.getLastViewHolderContentView() != null)
        SdkTestHost.await("the pop to close") { panel.getLastViewHolderContentView() == null }
        assertEquals("没有这个问题", StandInBackend.lastRequest("/serviceQuestionSearch")!!.param("search"))
    }

    @Test
    fun answerShowsItsHtmlAndRatingLocksTheButtons() {
        val activity = ServiceScreens.openFaq()
        // Taps the question and waits for the detail title to be filled in, then returns the
        // detail fragment's view.
        val open = {
            ServiceScreens.row(ServiceScreens.faqList(activity), "如何切换账号？")!!.performClick()
            SdkTestHost.await("/serviceQuestionInfo") {
                SdkTestHost.fragment(activity, IssueDetailFragment::class.java)?.view
                    ?.findViewById<TextView>(R.id.mTitleTv)?.text?.isNotEmpty() == true
            }
            SdkTestHost.fragment(activity, IssueDetailFragment::class.java)!!.requireView()
        }
        var answer = open()
        val des = answer.findViewById<TextView>(R.id.mDesTv).text
        assertEquals("打开个人中心，点击切换账号，再用其他账号登录。", des.toString().trim())
        // single asserts that the answer carries exactly one bold span, and the next line checks
        // which words it covers.
        val bold = (des as Spanned).getSpans(0, des.length, StyleSpan::class.java).single { it.style == Typeface.BOLD }
        assertEquals("切换账号", des.subSequence(des.getSpanStart(bold), des.getSpanEnd(bold)).toString())

        val helpful = answer.findViewById<View>(R.id.main_helpful)
        val notHelpful = answer.findViewById<View>(R.id.main_no_helpful)
        assertTrue(helpful.isClickable && notHelpful.isClickable)
        helpful.performClick()
        SdkTestHost.await("/serviceQuestionInfoOperate") { helpful.isSelected }
        // The helpful button sends types "1" to the rating action.
        assertEquals("1", StandInBackend.lastRequest("/serviceQuestionInfoOperate")!!.param("types"))
        // After one rating, neither button takes clicks.
        assertFalse(helpful.isClickable || notHelpful.isClickable)

        activity.onBackPressed()
        idle(2100)
        // The reopened answer is loaded again and must keep the rating: helpful stays selected and
        // unclickable, and the other button is hidden.
        answer = open()
        assertTrue(answer.findViewById<View>(R.id.main_helpful).isSelected)
        assertFalse(answer.findViewById<View>(R.id.main_helpful).isClickable)
        assertEquals(View.GONE, answer.findViewById<View>(R.id.main_no_helpful).visibility)
    }
}
