/*
 * Drives the session calls a game makes through U16gwSDK once SdkTestHost has signed in a player.
 * setUp registers a logout callback that counts into exits. A role upload is checked at /role and
 * again on the next /login. A user clear must fire the callback exactly once and blank the stored
 * user. With expired tokens, a role upload must end in a logout and a toast.
 */
package auth.u16gw.com.body.entry

import auth.u16gw.com.R
import auth.u16gw.com.body.SdkTestHost
import auth.u16gw.stand_in.StandInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The session jobs a game drives through U16gwSDK: role upload, logout, and an expired token. */
@RunWith(RobolectricTestRunner::class)
class SessionJobsTest {
    /**
     * JUnit makes a new instance for each test, so this starts at 0 every time. The callback set
     * in setUp is the only thing that raises it.
     */
    private var exits = 0

    @Before
    fun setUp() {
        SdkTestHost.start()
        SdkTestHost.signIn()
        U16gwSDK.userEvent().setUserLoginExit { exits++ }
    }

    @After
    fun tearDown() = SdkTestHost.stop()

    @Test
    fun roleUploadReachesTheBackendAndRidesOnLaterRequests() {
        val game = SdkTestHost.game().get()
        U16gwSDK.onGameRole().onUpLoadRole().setGid("g7").setArea("east").setName("Hero").setServer("s1")
            .setLevel("12").upLoad().submitting(game)
        SdkTestHost.await("/role") { StandInBackend.lastRequest("/role") != null }
        val role = StandInBackend.lastRequest("/role")!!.params
        assertEquals(listOf("g7", "east", "Hero", "s1", "12"), listOf(role["gid"], role["area"], role["name"], role["server"], role["level"]))
        // Clearing first means the /login read next comes from this second sign-in. Its plain
        // fields must carry the role name and level uploaded above.
        StandInBackend.clearRequests()
        SdkTestHost.signIn()
        val later = StandInBackend.lastRequest("/login")!!.plain
        assertEquals("Hero", later["role_info_rolename"])
        assertEquals("12", later["role_info_level"])
    }

    @Test
    fun userClearTellsTheGameAndForgetsTheUser() {
        U16gwSDK.userEvent().userClear(SdkTestHost.game().get())
        assertEquals(1, exits)
        assertEquals("", U16gwSDK.userEvent().loginUserInfoStr())
    }

    @Test
    fun anExpiredTokenLogsOutAndTellsTheGame() {
        // With every token expired, the role upload is the request that meets the expiry and so
        // triggers the logout and toast.
        StandInBackend.expireTokens(null)
        U16gwSDK.onGameRole().onUpLoadRole().setName("Hero").upLoad().submitting(SdkTestHost.game().get())
        SdkTestHost.await("logout") { exits == 1 }
        assertTrue(U16gwSDK.userEvent().isLogOut())
        assertEquals("登录已过期，请重新登录", SdkTestHost.toast())
    }
}
