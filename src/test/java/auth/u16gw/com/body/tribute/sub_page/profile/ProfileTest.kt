/*
 * Tests the user centre's profile page and the pages it opens: account setting, password setting,
 * account binding, system messages and the cache entry. openProfile sets a config that hides tab
 * id 3 and signs in; a guest sign-in can be passed instead. It then opens GiftBagV2Activity
 * through the SDK's user event, waits for the overview header and stores the activity in centre
 * for the other helpers. shown finds a fragment anywhere in the centre's fragment managers once it
 * has a view, and entries and tapEntry read and click the profile's list rows by their first text.
 * Results are checked by awaiting views, StandInBackend requests and the SDK's logout state.
 */
package auth.u16gw.com.body.tribute.sub_page.profile

import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.text.format.Formatter
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import auth.u16gw.com.R
import auth.u16gw.com.base.acache.ACache
import auth.u16gw.com.base.gadgets.EditTextWithDeleteV2
import auth.u16gw.com.base.gadgets.badge_view.QBadgeView
import auth.u16gw.com.body.SdkTestHost
import auth.u16gw.com.body.SdkTestRunner
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.ring_up.UserLoginActivity
import auth.u16gw.com.body.ring_up.UserLoginExit
import auth.u16gw.com.body.tribute.GiftBagV2Activity
import auth.u16gw.com.body.tribute.sub_page.profile.account_band.AccountBandSettingFragment
import auth.u16gw.com.body.tribute.sub_page.profile.account_band.AccountBandWithMobileDialog
import auth.u16gw.com.body.tribute.sub_page.profile.account_setting.AccountSettingFragment
import auth.u16gw.com.body.tribute.sub_page.profile.password_setting.PasswordSettingFragment
import auth.u16gw.com.body.tribute.sub_page.profile.sys_msg.SysMsgFragment
import auth.u16gw.stand_in.LoginRoutes
import auth.u16gw.stand_in.StandInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(SdkTestRunner::class)
class ProfileTest {
    @Before
    fun setUp() = SdkTestHost.start()

    @After
    fun tearDown() = SdkTestHost.stop()

    private lateinit var centre: GiftBagV2Activity

    /** The game signs in and opens the user centre; returns the profile page once /userMainCenter answered. */
    private fun openProfile(signIn: () -> Unit = { SdkTestHost.signIn() }): ProfileFragment {
        // The charge tab's refresh layout needs the material library, which the class path lacks yet.
        StandInBackend.putData("config", """{"buttonConfigLs": [{"id": 1, "isOnHide": false}, {"id": 3, "isOnHide": true},
            {"id": 2, "isOnHide": false}, {"id": 4, "isOnHide": false}]}""")
        val game = SdkTestHost.game().get()
        // Waits until the configurator holds this config, with id 3 hidden, before the centre is
        // opened.
        SdkTestHost.await("/config") { U16gwSDK.getConfigurator().getGameBackground()?.buttonConfigLs?.any { it.id == 3 && it.isOnHide } == true }
        signIn()
        // Opens the centre the way the game does, through the SDK's user event.
        U16gwSDK.userEvent().enterUserCenter(game)
        centre = SdkTestHost.startedActivity(GiftBagV2Activity::class.java)
        val profile = shown(ProfileFragment::class.java)
        // A non-empty user name means /userMainCenter has answered and filled the header.
        SdkTestHost.await("overview") { header(profile, R.id.mInfoUserName).isNotEmpty() }
        return profile
    }

    private fun <T : Fragment> shown(type: Class<T>): T {
        // Depth-first over each manager's fragments. A match must be added and have a view; any
        // other fragment has its child fragments searched instead.
        fun find(fm: FragmentManager): T? = fm.fragments.firstNotNullOfOrNull {
            if (type.isInstance(it) && it.isAdded && it.view != null) type.cast(it) else find(it.childFragmentManager)
        }
        var found: T? = null
        // The await lambda stores each search result in found, so the fragment can be returned
        // without searching again.
        SdkTestHost.await(type.simpleName) { find((centre as FragmentActivity).supportFragmentManager).also { found = it } != null }
        return found!!
    }

    private fun header(profile: ProfileFragment, id: Int) = profile.requireView().findViewById<TextView>(id).text.toString()

    private fun entries(profile: ProfileFragment): List<String> {
        val list = profile.requireView().findViewById<ListView>(R.id.mListView)
        // Adapter positions include header views, so data rows run from headerViewsCount to count
        // - 1. Each row becomes its texts joined by "|", with its name first.
        return (0 until list.adapter.count - list.headerViewsCount).map {
            SdkTestHost.texts(list.adapter.getView(it + list.headerViewsCount, null, list)).joinToString("|")
        }
    }

    private fun tapEntry(profile: ProfileFragment, name: String) {
        val list = profile.requireView().findViewById<ListView>(R.id.mListView)
        // The row is picked by its name prefix, then shifted to an adapter position that counts
        // the headers.
        val index = entries(profile).indexOfFirst { it.startsWith(name) } + list.headerViewsCount
        // performItemClick with a fresh row view runs the list's item listener as a real tap
        // would.
        list.performItemClick(list.adapter.getView(index, null, list), index, index.toLong())
    }

    /** The number the unread badge draws. */
    private fun badge(profile: ProfileFragment): String {
        val frame = profile.requireView().findViewById<ViewGroup>(R.id.mNotifyFrame)
        val drawn = StringBuilder()
        (0 until frame.childCount).map { frame.getChildAt(it) }.filterIsInstance<QBadgeView>().forEach {
            // A Canvas subclass without a bitmap records every string the badge passes to
            // drawText. The badge's number is read from what it draws.
            it.draw(object : Canvas() {
                override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                    drawn.append(text)
                }
            })
        }
        return drawn.toString()
    }

    @Test
    fun overviewShowsThePlayerAndANewNickThenSwitchesAccount() {
        var exits = 0
        // Counts the SDK's logout callbacks, so the account switch can be checked to fire exactly
        // one.
        U16gwSDK.userEvent().setUserLoginExit(UserLoginExit { exits++ })
        val profile = openProfile()
        assertEquals("player01", header(profile, R.id.mInfoUserName))
        assertEquals("100001", header(profile, R.id.mInfoUserAccount))
        assertTrue(header(profile, R.id.mInfoWage).contains("128.50"))
        assertEquals("2", badge(profile))
        assertEquals(listOf("账号设置", "密码设置", "账号绑定", "我的工单", "清除缓存", "官方网站"),
            entries(profile).map { it.substringBefore("|") })

        tapEntry(profile, "账号设置")
        val setting = shown(AccountSettingFragment::class.java)
        val keep = setting.requireView().findViewById<View>(R.id.keep)
        // keep only becomes visible after the page has loaded the account's password info.
        SdkTestHost.await("password info") { keep.visibility == View.VISIBLE }
        setting.requireView().findViewById<EditTextWithDeleteV2>(R.id.account_setting_input_account_new).setText("新昵称")
        setting.requireView().findViewById<EditTextWithDeleteV2>(R.id.account_setting_pass_word).setText("123456")
        keep.performClick()
        // The saved nick must reach the overview header without the profile being reopened.
        SdkTestHost.await("new nick on the overview") { header(profile, R.id.mInfoUserName) == "新昵称" }

        profile.requireView().findViewById<View>(R.id.mAccountSwitch).performClick()
        // Runs the posted logout and finish before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, exits)
        assertTrue(U16gwSDK.userEvent().isLogOut())
        assertTrue(centre.isFinishing)
    }

    @Test
    fun aGuestIsAskedToSetAPasswordFirst() {
        // Signs in through /tourist so the player is a guest. For a guest, account setting first
        // shows a set-password pop.
        tapEntry(openProfile { SdkTestHost.signIn(url = "/tourist") }, "账号设置")
        SdkTestHost.await("set-password pop") { centre.window.decorView.findViewById<View>(R.id.tips_pw)?.isShown == true }
        centre.window.decorView.findViewById<View>(R.id.tips_pw).performClick()
        val page = shown(PasswordSettingFragment::class.java).requireView()
        SdkTestHost.await("password info") { page.findViewById<View>(R.id.keep).visibility == View.VISIBLE }
        // The title reads pw_set, so the page opened for setting a password.
        assertEquals(centre.getString(R.string.pw_set), page.findViewById<TextView>(R.id.mNavBack).text.toString())
    }

    private fun type(root: View, id: Int, text: String) = root.findViewById<EditTextWithDeleteV2>(id).setText(text)

    /**
     * Reads the latest toast's custom view; the view!! fails if the toast has none.
     */
    private fun toast(): String = SdkTestHost.texts(ShadowToast.getLatestToast().view!!).joinToString()

    @Test
    fun clearCacheEmptiesACacheAndItsSizeDrops() {
        // 4096 one-byte characters put the cache at 4096 bytes before the page measures it.
        ACache.get().put("profile", "x".repeat(4096))
        val profile = openProfile()
        val before = entries(profile).single { it.startsWith("清除缓存") }
        assertEquals("清除缓存|" + Formatter.formatFileSize(U16gwSDK.getContext(), 4096), before)
        tapEntry(profile, "清除缓存")
        SdkTestHost.await("smaller size") { entries(profile).single { it.startsWith("清除缓存") } != before }
        assertEquals(0L, ACache.get().cacheSize())
        // The cache entry is the fifth row, index 4, in the list order checked in the overview
        // test.
        assertEquals("清除缓存|" + Formatter.formatFileSize(U16gwSDK.getContext(), 0), entries(profile)[4])
    }

    @Test
    fun newPasswordEndsTheSessionAndOnlyItLogsIn() {
        var exits = 0
        U16gwSDK.userEvent().setUserLoginExit(UserLoginExit { exits++ })
        tapEntry(openProfile(), "密码设置")
        val page = shown(PasswordSettingFragment::class.java).requireView()
        SdkTestHost.await("password info") { page.findViewById<View>(R.id.keep).visibility == View.VISIBLE }
        type(page, R.id.password_setting_primary_pw, "123456")
        type(page, R.id.password_setting_new_pw, "654321")
        // This confirm differs from the new password in its last digit. It must be refused
        // locally: the toast shows and no /editPwd request goes out.
        type(page, R.id.password_setting_confirm_pw, "654320")
        page.findViewById<View>(R.id.keep).performClick()
        assertEquals("两次输入的新密码不一致", toast())
        assertNull(StandInBackend.lastRequest("/editPwd"))

        type(page, R.id.password_setting_confirm_pw, "654321")
        page.findViewById<View>(R.id.keep).performClick()
        // A successful change ends the session. The logout callback fires once, and the login
        // screen opens with the account filled in.
        SdkTestHost.await("logout") { exits == 1 }
        assertTrue(U16gwSDK.userEvent().isLogOut())
        val login = SdkTestHost.startedActivity(UserLoginActivity::class.java)
        assertEquals("player01", login.findViewById<EditTextWithDeleteV2>(R.id.sw_account).text.toString())

        login.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        type(login.window.decorView, R.id.sw_pass, "123456")
        login.findViewById<View>(R.id.btn_login).performClick()
        // The old password is now refused by the login route.
        SdkTestHost.await("old password refused") { toast() == "账号或密码错误" }
        type(login.window.decorView, R.id.sw_pass, "654321")
        login.findViewById<View>(R.id.btn_login).performClick()
        // Only the new password logs in, which clears the logout state and finishes the login
        // screen.
        SdkTestHost.await("login") { !U16gwSDK.userEvent().isLogOut() }
        assertTrue(login.isFinishing)
    }

    @Test
    fun bindGoogleAndAMobileThenBothShowBound() {
        tapEntry(openProfile(), "账号绑定")
        val page = shown(AccountBandSettingFragment::class.java)
        val rows = page.requireView().findViewById<ViewGroup>(R.id.funList)
        fun row(name: String) = (0 until rows.childCount).map { rows.getChildAt(it) }.single { name in SdkTestHost.texts(it) }
        // Five binding rows, none of them bound yet.
        SdkTestHost.await("binding rows") { rows.childCount == 5 }
        assertTrue(page.mFunList.none { it.isLogin == "1" })

        row("Google").performClick()
        SdkTestHost.await("Google bound") { page.mFunList.any { it.name == "Google" && it.isLogin == "1" } }
        // The binding sends the Google openid in openid_login_type.
        assertEquals("google-test-openid-0001", StandInBackend.lastRequest("/accountThird")!!.params["openid_login_type"])

        row("Mobile").performClick()
        // The mobile dialog is a child fragment of the binding page and is found by its tag.
        SdkTestHost.await("mobile dialog") {
            (page.childFragmentManager.findFragmentByTag("AccountBandWithMobileDialog") as AccountBandWithMobileDialog?)?.view != null
        }
        val dialog = page.childFragmentManager.findFragmentByTag("AccountBandWithMobileDialog")!!.requireView()
        type(dialog, R.id.mobileTv, "13800138000")
        dialog.findViewById<View>(R.id.sw_mobile_reg_code).performClick()
        // Once requested, the code is read back from LoginRoutes for this number and the bind
        // purpose.
        SdkTestHost.await("SMS code") { LoginRoutes.smsCode("13800138000", "bind") != null }
        // The code button stays unclickable while its countdown runs.
        SdkTestHost.await("countdown") { !dialog.findViewById<View>(R.id.sw_mobile_reg_code).isClickable }
        type(dialog, R.id.sw_mobile_reg_et, LoginRoutes.smsCode("13800138000", "bind")!!)
        dialog.findViewById<View>(R.id.sw_mobile_banding).performClick()
        // Both rows must show as bound, Google first, in mFunList's order.
        SdkTestHost.await("both bound") { page.mFunList.filter { it.isLogin == "1" }.map { it.name } == listOf("Google", "Mobile") }
        assertEquals("绑定成功", toast())
    }

    @Test
    fun bellListsSystemMessagesAndAnEmptyListSaysSo() {
        val profile = openProfile()
        profile.requireView().findViewById<View>(R.id.mNotify).performClick()
        var page = shown(SysMsgFragment::class.java).requireView()
        SdkTestHost.await("messages") { SdkTestHost.texts(page).containsAll(listOf("维护公告", "2024-05-01", "五一登录活动现已开启。")) }

        // The toolbar tap goes back to the overview.
        page.findViewById<View>(R.id.mToolbar).performClick()
        // The message list is emptied before the bell is tapped again, so the second visit gets an
        // empty answer.
        StandInBackend.putData("systemMessages", "[]")
        // Waits until the overview shows and the message page has left the window before tapping
        // again.
        SdkTestHost.await("overview again") { profile.isVisible && !page.isAttachedToWindow }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the bell's debounce
        profile.requireView().findViewById<View>(R.id.mNotify).performClick()
        page = shown(SysMsgFragment::class.java).requireView()
        SdkTestHost.await("empty view") { "暂无消息" in SdkTestHost.texts(page) }
        // Messages from the first visit must not show on the second.
        assertFalse("维护公告" in SdkTestHost.texts(page))
    }
}
