/*
 * Drives the login screens as a game and a player would. The LoginScreens object opens the login
 * activity with a callback that appends each result to heard. It also provides helpers to type,
 * tap, tick the agreement and read the newest stacked view. loggedIn is how most flows end: it
 * waits for the callback, parses its single result as JSON, and checks that uid and mTokenPri make
 * a live session. LoginScreensTest covers the account, register, guest, reset, phone and
 * saved-account flows, checking the toast for each refusal and the requests recorded.
 */
package auth.u16gw.com.body.ring_up

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import auth.u16gw.com.R
import auth.u16gw.com.base.bean.UserInfo
import auth.u16gw.com.base.gadgets.abs_view_holder.ViewHolderPanelView
import auth.u16gw.com.body.SdkTestHost
import auth.u16gw.com.body.SdkTestHost.toast
import auth.u16gw.com.body.SdkTestRunner
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.ring_up.delegate.UserLoginCallback
import auth.u16gw.stand_in.LoginRoutes
import auth.u16gw.stand_in.StandInBackend
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

/** The game's side of the login screens: opens them, types, taps, and keeps what its callback got. */
object LoginScreens {
    /**
     * This is an object, so the list is shared across tests in the JVM. open clears it so that a
     * result from an earlier test is never read as this one's.
     */
    val heard = mutableListOf<String>()

    /** The game asks for a login (once the SDK has its /api); returns the screen it opened. */
    fun open(): UserLoginActivity {
        // onLogin ignores a call within 3 s of the last one, and every sandbox's clock starts alike.
        ShadowSystemClock.advanceBy(Duration.ofHours(1))
        heard.clear()
        val game = SdkTestHost.game().get()
        // Both values must be present before onLogin, so the screen opens with the config already
        // in place.
        SdkTestHost.await("/api and /config") {
            U16gwSDK.getConfigurator().getGameApiUrl() != null && U16gwSDK.getConfigurator().getGameBackground() != null
        }
        U16gwSDK.userEvent().onLogin(game, object : UserLoginCallback {
            override fun onLoginSuccess(res: String) {
                heard += res
            }
        })
        return SdkTestHost.startedActivity(UserLoginActivity::class.java)
    }

    /** The screen on top of the login stack. */
    fun top(login: UserLoginActivity): View =
        login.findViewById<ViewHolderPanelView>(R.id.mRootContainer).getLastViewHolderContentView()!!

    fun type(root: View, id: Int, text: String) = root.findViewById<EditText>(id).setText(text)

    fun tap(root: View, id: Int) = root.findViewById<View>(id).performClick()

    fun agree(login: UserLoginActivity) {
        login.findViewById<CheckBox>(R.id.checkbox).isChecked = true
    }


    /** What the game's callback got, once it got it: the user, whose mTokenPri is a live session. */
    fun loggedIn(): JsonObject {
        SdkTestHost.await("the game's login callback") { heard.isNotEmpty() }
        // single fails if the callback fired more than once, so a doubled login shows up here
        // rather than passing unnoticed.
        val user = JsonParser.parseString(heard.single()).asJsonObject
        assertTrue(StandInBackend.sessionAccount(user["uid"].asString, user["mTokenPri"].asString) != null)
        return user
    }

    /** The rows of a list, each row's texts joined by "|". */
    fun rows(list: ListView): List<String> =
        (0 until list.adapter.count).map { SdkTestHost.texts(list.adapter.getView(it, null, list)).joinToString("|") }

    /** Taps the phone tab as the player does. */
    fun phoneTab(login: UserLoginActivity): View {
        (login.findViewById<ViewGroup>(R.id.mCommonTabLayout).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        return login.findViewById(R.id.mMobileLayout)
    }
}

@RunWith(SdkTestRunner::class)
class LoginScreensTest {
    @Before
    fun setUp() = SdkTestHost.start()

    @After
    fun tearDown() = SdkTestHost.stop()

    private fun text(s: Int) = U16gwSDK.getContext().getString(s)

    @Test
    fun accountAndPassword() = with(LoginScreens) {
        val login = open()
        agree(login)
        val form = login.findViewById<View>(R.id.mAccountLayout)
        type(form, R.id.sw_account, "player01")
        type(form, R.id.sw_pass, "654321")
        tap(form, R.id.btn_login)
        // The wrong password is refused with a toast, and the callback stays empty. The right
        // password then logs in as uid 100001.
        SdkTestHost.await("refusal") { toast() == "账号或密码错误" }
        assertTrue(heard.isEmpty())
        type(form, R.id.sw_pass, "123456")
        tap(form, R.id.btn_login)
        val user = loggedIn()
        assertEquals(listOf("100001", "player01"), listOf(user["uid"].asString, user["nick"].asString))
        assertTrue(login.isFinishing)
    }

    @Test
    fun registerRefusesAnUnequalConfirmation() = with(LoginScreens) {
        val login = open()
        agree(login)
        tap(login.findViewById(R.id.mAccountLayout), R.id.ll_register)
        val form = top(login)
        type(form, R.id.mAccountTv, "newbie")
        type(form, R.id.sw_pass, "pw1234")
        type(form, R.id.sw_confirm_pass, "pw1235")
        // A confirmation that differs is refused on the device: only the toast appears, and no
        // /register request is sent.
        tap(form, R.id.sw_login)
        assertEquals(text(R.string.str_password_unequal_hint), toast())
        assertNull(StandInBackend.lastRequest("/register"))
        type(form, R.id.sw_confirm_pass, "pw1234")
        tap(form, R.id.sw_login)
        assertEquals("newbie", loggedIn()["nick"].asString)
        // The new account is stored with the password that was typed.
        assertEquals("pw1234", StandInBackend.findAccount("newbie")!!.pass)
        assertTrue(login.isFinishing)
    }

    @Test
    fun guestLogin() = with(LoginScreens) {
        val login = open()
        tap(login.window.decorView, R.id.tv_other_login_frame)
        val fast = top(login)
        // Without this view's own agreement box ticked, quick sign-in only shows the tip toast.
        tap(fast, R.id.sw_quickly_signIn)
        assertEquals(text(R.string.tip), toast())
        fast.findViewById<CheckBox>(R.id.main_sw_mobile_reg_rb).isChecked = true
        tap(fast, R.id.sw_quickly_signIn)
        val user = loggedIn()
        // A guest's nick is the user name that StandInBackend holds for the new uid.
        assertEquals(StandInBackend.findUid(user["uid"].asString)!!.user, user["nick"].asString)
        assertEquals(text(R.string.str_login_success_hint), toast())
    }

    @Test
    fun resetPasswordBySmsThenLogIn() = with(LoginScreens) {
        val login = open()
        agree(login)
        val account = login.findViewById<View>(R.id.mAccountLayout)
        tap(account, R.id.ll_forget)
        val reset = top(login)
        type(reset, R.id.mobileTv, "13912345678")
        tap(reset, R.id.sw_auth_code_btn)
        // LoginRoutes keeps the codes it sent by phone and purpose, so the test reads the code
        // sent for reset.
        SdkTestHost.await("SMS code") { LoginRoutes.smsCode("13912345678", "reset") != null }
        type(reset, R.id.sw_auth_code, LoginRoutes.smsCode("13912345678", "reset")!!)
        type(reset, R.id.sw_pass, "newpw1")
        tap(reset, R.id.sw_login)
        SdkTestHost.await("reset") { toast() == text(R.string.str_reset_password_success_hint) }
        // A successful reset pops the reset view, which this comparison of the top view detects.
        SdkTestHost.await("back at the login form") { top(login) != reset }

        // The number used above belongs to player02, who must now log in with the new password.
        type(account, R.id.sw_account, "player02")
        type(account, R.id.sw_pass, "newpw1")
        tap(account, R.id.btn_login)
        assertEquals("100002", loggedIn()["uid"].asString)
    }

    @Test
    fun phoneAndSmsCode() = with(LoginScreens) {
        val login = open()
        agree(login)
        val phone = phoneTab(login)
        type(phone, R.id.mobileTv, "13700001111")
        tap(phone, R.id.sw_mobile_reg_code)
        SdkTestHost.await("SMS code") { LoginRoutes.smsCode("13700001111", "login") != null }
        // A wrong code is refused first. The code actually sent then logs in, with the phone
        // number as the nick.
        type(phone, R.id.sw_mobile_reg_et, "000000")
        tap(phone, R.id.sw_mobile_verify_next)
        SdkTestHost.await("refusal") { toast() == "验证码错误" }
        type(phone, R.id.sw_mobile_reg_et, LoginRoutes.smsCode("13700001111", "login")!!)
        tap(phone, R.id.sw_mobile_verify_next)
        assertEquals("13700001111", loggedIn()["nick"].asString)
        val sms = StandInBackend.lastRequest("/sms")!!.params["sms_area"]!!
        assertEquals(phone.findViewById<TextView>(R.id.tvCountryCode).text.toString(), sms)
    }

    @Test
    fun anUnreadableSmsAnswerLetsTheCodeBeAskedAgain() = with(LoginScreens) {
        // /sms answers ok, but with a body the screen cannot use. The network toast and a button
        // that stays clickable show the code can be asked for again.
        StandInBackend.route("/sms") { StandInBackend.ok("busy") }
        val phone = phoneTab(open())
        type(phone, R.id.mobileTv, "13700001111")
        tap(phone, R.id.sw_mobile_reg_code)
        SdkTestHost.await("the answer") { toast() == text(R.string.str_network_connection_exception) }
        assertTrue(phone.findViewById<View>(R.id.sw_mobile_reg_code).isClickable)
    }

    @Test
    fun pickASavedAccount() = with(LoginScreens) {
        SdkTestHost.signIn()
        SdkTestHost.signIn("player02", "abc123")
        // Two accounts are saved, then userClear forgets the current user. The login screen
        // therefore opens on the saved-account view, showing player02, the last one signed in.
        U16gwSDK.userEvent().userClear(null)
        val login = open()
        val token = top(login)
        val name = token.findViewById<TextView>(R.id.tv_username)
        assertEquals("player02", name.text.toString())
        fun history() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<ListView>(R.id.mListView)
        tap(token, R.id.tv_username)
        // Most recent account first, each row with its delete mark.
        assertEquals(listOf("player02|✕", "player01|✕"), rows(history()))
        history().performItemClick(null, 1, 1)
        assertEquals("player01", name.text.toString())
        // Deleting the other account keeps the choice.
        tap(token, R.id.tv_username)
        // Deletes row 0 (player02) through its own row view's delete button. The current choice,
        // player01, must remain.
        tap(history().adapter.getView(0, null, history()), R.id.sw_login_delete)
        assertEquals(listOf("player01|✕"), rows(history()))
        assertEquals("player01", name.text.toString())
        tap(token, R.id.btn_login)
        // The first launch asks for the agreement first.
        SdkTestHost.await("agreement") { login.findViewById<View>(R.id.btn_agree) != null }
        // Refusing keeps the dialog open with its second layout, from which agreeing still logs in.
        login.findViewById<View>(R.id.btn_nu_agree).performClick()
        assertEquals(listOf(View.GONE, View.VISIBLE),
            listOf(R.id.mFirstLayout, R.id.mSecondLayout).map { login.findViewById<View>(it).visibility })
        login.findViewById<View>(R.id.btn_agree).performClick()
        val user = loggedIn()
        assertEquals("100001", user["uid"].asString)
        // The saved account signs in through /token for its uid.
        assertEquals("100001", StandInBackend.lastRequest("/token")!!.uid)
        assertTrue(login.isFinishing)
        // The looper is run first so the saved list is updated. It must then hold only the new
        // session's token.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(user["mTokenPri"].asString), UserInfo.getAccountList().map { it.getToken() })
    }
}
