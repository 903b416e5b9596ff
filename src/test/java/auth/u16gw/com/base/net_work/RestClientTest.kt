/*
 * Drives RestClient against StandInBackend, a local server started before and stopped after each
 * test, with MMKV initialised first. post wraps a GameConfigBean request so that a success yields
 * the bean and an error yields the string "code message", and it counts finished requests in
 * ended. The tests cover base-url routing through the /api reply, the suspending flow client, and
 * error envelopes.
 */
package auth.u16gw.com.base.net_work

import android.app.Application
import android.os.Looper

import auth.u16gw.com.base.apply.GameConfigBean
import auth.u16gw.com.base.bean.ApiEntity
import auth.u16gw.com.base.config.Configurator
import auth.u16gw.com.base.net_work.bean.DataConvert
import auth.u16gw.com.base.net_work.callback.IError
import auth.u16gw.com.base.net_work.callback.IRequest
import auth.u16gw.com.base.net_work.callback.ISuccess
import auth.u16gw.com.base.net_work.model.NetResult
import auth.u16gw.com.body.SdkTestRunner
import auth.u16gw.stand_in.StandInBackend

import com.tencent.mmkv.MMKV

import kotlinx.coroutines.runBlocking

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

@RunWith(SdkTestRunner::class) // a fresh sandbox each: the Configurator starts unconfigured
@Config(application = Application::class)
class RestClientTest {
    /**
     * JUnit makes a new test instance for each test, so the count starts at 0 in every test.
     */
    private var ended = 0

    @Before
    fun setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        StandInBackend.start()
    }

    @After
    fun tearDown() = StandInBackend.stop()

    /** Waits for a reply that arrives on an OkHttp thread, letting the main looper run meanwhile. */
    private fun <T> await(result: () -> T?): T {
        // 500 rounds of at least 20 ms each give about 10 s before the wait fails with no reply.
        repeat(500) {
            // The result is checked before idling, so a reply that is already set returns at once.
            result()?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        throw AssertionError("no reply")
    }

    private fun post(path: String): Any {
        // Stays null until one callback runs; the error callback stores a String, so callers tell
        // the outcomes apart by type.
        var reply: Any? = null
        RestClient.builder(DataConvert<GameConfigBean>(GameConfigBean::class.java)).url(path)
            .success(ISuccess { reply = it })
            .error(IError { code, msg -> reply = "$code $msg" })
            .onRequest(object : IRequest {
                override fun onRequestStart() {}
                // apiReplyRoutesLaterCalls expects 1, because its /api request sets no IRequest
                // and only the /config post counts.
                override fun onRequestEnd() { ended++ }
            })
            .build().post()
        return await { reply }
    }

    @Test
    fun apiReplyRoutesLaterCalls() {
        // Before configure() the url comes from the manifest's settings, as it does after it.
        assertEquals("http://127.0.0.1:18766/", Configurator.getInstance().getBaseUrl())
        Configurator.getInstance().configure()
        assertEquals("http://127.0.0.1:18766/", Configurator.getInstance().getBaseUrl())
        var api: ApiEntity? = null
        // withGameApiUrl takes the /api reply's url. The request paths that follow go under it, as
        // the /gw/config assert below shows.
        RestClient.builder(DataConvert<ApiEntity>(ApiEntity::class.java)).url("/api")
            .success(ISuccess { Configurator.getInstance().withGameApiUrl(it); api = it })
            .build().post()
        assertEquals("http://127.0.0.1:18766/gw", await { api }.url)

        val config = post("/config") as GameConfigBean
        assertTrue(config.isTourist_2())
        assertEquals("/gw/config", StandInBackend.lastRequest("/config")!!.path)
        assertEquals(1, ended)
    }

    @Test
    fun flowRequestsReturnTheReply() {
        Configurator.getInstance().configure()
        StandInBackend.route("/flow", signed = false) { StandInBackend.json(mapOf("code" to 200, "message" to "ok")) }
        // The suspending call runs in runBlocking on a pool thread, and the 10 s bound on get
        // makes a hang fail the test instead of blocking it.
        val result = CompletableFuture.supplyAsync {
            runBlocking { RestClient.builderOnFlow(DataConvert()).url("/flow").params("a", "1").build().post() }
        }.get(10, TimeUnit.SECONDS)
        // An envelope with no data gives a String target an empty string.
        assertEquals(NetResult.Success(""), result)
    }

    @Test
    fun envelopeErrorsReachTheErrorCallback() {
        Configurator.getInstance().configure()
        // With the config data set to an empty object, the reply reaches the error callback as
        // "200 ok".
        StandInBackend.putData("config", "{}")
        assertEquals("200 ok", post("/config"))
        assertEquals("400 登录已过期，请重新登录", post("/token"))
        // The /config route is replaced by a non-JSON body, which reaches the error callback with
        // code 3000 whatever the message.
        StandInBackend.route("/config") { StandInBackend.text("<html>busy</html>") }
        assertTrue((post("/config") as String).startsWith("3000 "))
    }
}
