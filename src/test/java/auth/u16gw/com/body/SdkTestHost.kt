package auth.u16gw.com.body

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import auth.u16gw.com.R
import auth.u16gw.com.base.bean.LogInUser
import auth.u16gw.com.base.bean.UserInfo
import auth.u16gw.com.base.net_work.RestClient
import auth.u16gw.com.base.net_work.bean.DataConvert
import auth.u16gw.com.base.net_work.callback.ISuccess
import auth.u16gw.stand_in.StandInBackend
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.shadows.ShadowToast

/** The game's side in tests: a plain game activity, the stand-in backend, and waiting for replies. */
class GameActivity : AppCompatActivity()

/**
 * Runs each test in a sandbox of its own, as in a new app process. Robolectric makes a new Application per
 * test but keeps the classes' static state within a sandbox, and the SDK starts once per process
 * (U16gwSDK.init hooks the first Application's activities, keeps the config, the floating button, ...), so a
 * later test in a shared sandbox meets the SDK of an earlier one. Costs a few seconds per test.
 */
class SdkTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquireClass("sandbox.of." + method.declaringClass.name + "." + method.name).build()
}

object SdkTestHost {
    /** Starts the stand-in backend; call stop() in @After. */
    fun start() = StandInBackend.start()

    /** Ends the activities the test opened here (so their pollers stop with them), then the backend. */
    fun stop() {
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
        StandInBackend.stop()
    }

    private val opened = mutableListOf<ActivityController<*>>()

    /** The game's activity, created and resumed: the SDK's AppMonitor follows it. */
    fun game(): ActivityController<GameActivity> = Robolectric.buildActivity(GameActivity::class.java).setup().also { opened += it }

    /** Runs the main looper until [done] holds, while replies arrive on OkHttp's threads. */
    fun await(what: String = "condition", done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Logs in as the SDK does on a login success, without the login screen ([url] "/tourist": as a guest). */
    fun signIn(user: String = "player01", pass: String = "123456", url: String = "/login") {
        var done = false
        RestClient.builder(DataConvert(LogInUser::class.java)).url(url).params("user", user).params("pass", pass)
            .success(ISuccess<LogInUser> { UserInfo.saveLogInUser(it); done = true }).build().post()
        await("login") { done }
    }

    /** Creates and resumes the activity the code under test started last. */
    fun <T : Activity> startedActivity(type: Class<T>): T {
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ?: throw AssertionError("no activity started")
        check(intent.component?.className == type.name) { "started ${intent.component?.className}" }
        return Robolectric.buildActivity(type, intent).setup().also { opened += it }.get()
    }

    /** The fragment of [type] anywhere in the activity's fragment tree. */
    fun <T : Fragment> fragment(activity: FragmentActivity, type: Class<T>): T? = find(activity.supportFragmentManager, type)

    private fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? =
        fm.fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else find(it.childFragmentManager, type) }

    /** The text of the SDK's latest toast (ToastView), or null when none showed. */
    fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()

    /** A main-frame GET of [url], as a web view asks its client whether to load it. */
    fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    /** The texts of every TextView under [root], in layout order. */
    fun texts(root: View): List<String> =
        if (root is TextView) listOf(root.text.toString())
        else if (root is android.view.ViewGroup) (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else emptyList()
}
