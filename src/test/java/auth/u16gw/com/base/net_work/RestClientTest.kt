package auth.u16gw.com.base.net_work

import android.app.Application
import android.os.Looper

import auth.u16gw.com.base.apply.GameConfigBean
import auth.u16gw.com.base.bean.ApiEntity
import auth.u16gw.com.base.config.Configurator
import auth.u16gw.com.base.net_work.bean.DataConvert
import auth.u16gw.com.base.net_work.callback.IError
import auth.u16gw.com.base.net_work.callback.ISuccess
import auth.u16gw.stand_in.StandInBackend

import com.tencent.mmkv.MMKV

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(org.robolectric.RobolectricTestRunner::class)
@Config(application = Application::class)
class RestClientTest {
    @Before
    fun setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        StandInBackend.start()
        Configurator.getInstance().configure()
    }

    @After
    fun tearDown() = StandInBackend.stop()

    /** Waits for a reply that arrives on an OkHttp thread, letting the main looper run meanwhile. */
    private fun <T> await(result: () -> T?): T {
        repeat(500) {
            result()?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        throw AssertionError("no reply")
    }

    private fun post(path: String): Any {
        var reply: Any? = null
        RestClient.builder(DataConvert<GameConfigBean>(GameConfigBean::class.java)).url(path)
            .success(ISuccess { reply = it })
            .error(IError { code, msg -> reply = "$code $msg" })
            .build().post()
        return await { reply }
    }

    @Test
    fun apiReplyRoutesLaterCalls() {
        assertEquals("http://127.0.0.1:18766/", Configurator.getInstance().getBaseUrl())
        var api: ApiEntity? = null
        RestClient.builder(DataConvert<ApiEntity>(ApiEntity::class.java)).url("/api")
            .success(ISuccess { Configurator.getInstance().withGameApiUrl(it); api = it })
            .build().post()
        assertEquals("http://127.0.0.1:18766/gw", await { api }.url)

        val config = post("/config") as GameConfigBean
        assertTrue(config.isTourist_2())
        assertEquals("/gw/config", StandInBackend.lastRequest("/config")!!.path)
    }

    @Test
    fun envelopeErrorsReachTheErrorCallback() {
        StandInBackend.putData("config", "{}")
        assertEquals("200 ok", post("/config"))
        assertEquals("400 登录已过期，请重新登录", post("/token"))
        StandInBackend.route("/config") { StandInBackend.text("<html>busy</html>") }
        assertTrue((post("/config") as String).startsWith("3000 "))
    }
}
