package auth.u16gw.com.body.entry

import auth.u16gw.com.body.SdkTestHost
import auth.u16gw.stand_in.StandInBackend
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SdkStartTest {
    @Before
    fun setUp() = SdkTestHost.start()

    @After
    fun tearDown() = SdkTestHost.stop()

    @Test
    fun gameStartReachesTheBackendAndKeepsItsConfig() {
        assertTrue(RuntimeEnvironment.getApplication() is U16gwAppEntry)
        SdkTestHost.game()
        SdkTestHost.await("/api and /config") {
            U16gwSDK.getConfigurator().getGameApiUrl() != null && U16gwSDK.getConfigurator().getGameBackground() != null
        }
        // /api is asked once per process (tests share one sandbox); /config on every resume.
        assertNotNull(StandInBackend.lastRequest("/config"))
    }
}
