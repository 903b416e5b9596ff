/*
 * Drives the SDK under Robolectric from game launch to the customer-service screens.
 * openServiceHome waits for the config, signs in, asks the SDK's user events to enter the service
 * centre, and then waits until the service fragment's list shows its FAQ row. openFaq builds on
 * that: it taps the FAQ row and waits for the first question page. The tests use faqList, row and
 * idle once those screens are up, to find views and to advance the main looper's clock.
 */
package auth.u16gw.com.body.tribute.sub_page.service

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import auth.u16gw.com.R
import auth.u16gw.com.body.SdkTestHost
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.tribute.GiftBagV2Activity
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.issue.IssueFragment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The service screens as the player reaches them: the game opens the service home after sign-in. */
object ServiceScreens {
    fun openServiceHome(): GiftBagV2Activity {
        val game = SdkTestHost.game().get()
        // Sign-in starts only after the configurator holds a game background; the first argument
        // of await only labels the wait.
        SdkTestHost.await("/config") { U16gwSDK.getConfigurator().getGameBackground() != null }
        SdkTestHost.signIn()
        // Entering the service centre from the game activity is what should start
        // GiftBagV2Activity, which startedActivity then returns.
        U16gwSDK.userEvent().entryServerCenter(game)
        val activity = SdkTestHost.startedActivity(GiftBagV2Activity::class.java)
        SdkTestHost.await("/serviceMainList") {
            // Each part may still be null while the activity builds its fragment and lays out the
            // list, hence the safe calls; the wait goes on until the row exists.
            val list = SdkTestHost.fragment(activity, ServiceV2Fragment::class.java)?.view?.findViewById<RecyclerView>(R.id.mRecyclerView)
            list != null && row(list, "常见问题") != null
        }
        return activity
    }

    /** The service home, then its FAQ entry; returns the FAQ once its first page shows. */
    fun openFaq(): GiftBagV2Activity {
        val activity = openServiceHome()
        val home = SdkTestHost.fragment(activity, ServiceV2Fragment::class.java)!!
        // The !! cannot fail silently here: openServiceHome has already waited for this row, so a
        // missing row throws at once.
        row(home.requireView().findViewById(R.id.mRecyclerView), "常见问题")!!.performClick()
        SdkTestHost.await("/serviceQuestionList") { row(faqList(activity), "充值后没有到账怎么办？") != null }
        return activity
    }

    /**
     * Throws if IssueFragment is not attached, so call it only after openFaq or after the FAQ row
     * has been tapped.
     */
    fun faqList(activity: FragmentActivity): RecyclerView =
        SdkTestHost.fragment(activity, IssueFragment::class.java)!!.requireView().findViewById(R.id.mRecyclerView)

    /**
     * Moves the main looper's clock on by ms and runs the posted tasks that fall due in that span,
     * so delayed UI work settles.
     */
    fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The row of [list] showing [text]. */
    fun row(list: RecyclerView, text: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in SdkTestHost.texts(it) }
}
