/*
 * Singleton entry point that sets up the SDK's libraries once per process and hands out shared
 * delegates for login, update, paying and game role. init() is guarded by isInit, so only the
 * first call does any work. It configures Toasty, AutoSize, MMKV, LitePal, emoji support and
 * several of the SDK's own modules, then the network Configurator with its interceptors and crash
 * handling, and finally the game-role upload. Every context-dependent step uses getContext(),
 * which resolves the Application through AppGlobals. getVideoProxy() builds one video cache server
 * on demand and reuses it afterward.
 */
package auth.u16gw.com.body.entry

import android.app.Activity
import android.app.Application

import auth.u16gw.com.R
import auth.u16gw.com.base.config.Configurator
import auth.u16gw.com.base.gadgets.toasty.Toasty
import auth.u16gw.com.body.app_monitor.AppMonitor
import auth.u16gw.com.body.floating.SevenGioChiXF
import auth.u16gw.com.body.game_role.GameRoleDelegate
import auth.u16gw.com.body.net_work_Interceptor.RequestInterceptor
import auth.u16gw.com.body.paying.delegate.PayingDelegate
import auth.u16gw.com.body.ring_up.delegate.UserLoginDelegate
import auth.u16gw.com.body.update.UpdateDelegate
import auth.u16gw.com.body.util.crash.JPlayCrashUtils
import auth.u16gw.com.neck.af_lib.JPlayLibUtil
import auth.u16gw.com.neck.third_log_in.JPlayTwitterManager

import com.danikula.videocache.HttpProxyCacheServer
import com.example.litepal.AppGlobals
import com.example.litepal.withKotlin.LitePal
import com.tencent.mmkv.MMKV
import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.google.GoogleEmojiProvider

import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.DefaultAutoAdaptStrategy

import okhttp3.logging.HttpLoggingInterceptor

object U16gwSDK {
    private var mCacheServer: HttpProxyCacheServer? = null
    private var isInit: Boolean = false


    @JvmStatic
    fun init() {
        // The flag is set before any setup runs, so if a step throws partway through, later calls
        // still return at once and nothing is retried.
        if (isInit) {
            return
        }
        isInit = true
        Toasty.Config.getInstance()
                .tintIcon(false)
                .allowQueue(true)
                .setRTL(true)
                .setInfoTextColor(R.color.white)
                .setInfoBgColor(R.color.j_line)
                .apply()

        // AutoSize is prepared for multiple processes and initialized before its config is tuned;
        // the config ignores the system font scale and enables both dp and sp units.
        AutoSize.initCompatMultiProcess(getContext())
        AutoSize.checkAndInit(getContext())
        val config = AutoSizeConfig.getInstance()
                .setCustomFragment(true)
                .setAutoAdaptStrategy(DefaultAutoAdaptStrategy())
                .setExcludeFontScale(true)
        config.unitsManager.isSupportDP = true
        config.unitsManager.isSupportSP = true
        MMKV.initialize(getContext())
        LitePal.initialize()
        JPlayTwitterManager.getInstance().twitterInit()
        JPlayLibUtil.onInit()
        EmojiManager.install(GoogleEmojiProvider())
        AppMonitor.get().initialize()

        // Level.BODY logs headers plus the full request and response bodies for every request that
        // passes through this interceptor.
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)

        // Both interceptors are registered on the shared Configurator, with RequestInterceptor
        // first, before configure() applies them.
        getConfigurator()
                .withInterceptors(RequestInterceptor(), loggingInterceptor)
                .configure()

        JPlayCrashUtils.getInstance().init(getContext())

        onGameRole()
                .onUpLoadRole()
                .initInfo()
    }

    @JvmStatic
    fun getConfigurator(): Configurator = Configurator.getInstance()

    /**
     * Property forms of getConfigurator() and getContext(), for the Kotlin callers that read them.
     */
    val configurator: Configurator @JvmName("configuratorProperty") get() = getConfigurator()
    val context: Application @JvmName("contextProperty") get() = getContext()

    /**
     * The Application is looked up from AppGlobals again on each call; nothing is cached in this
     * object.
     */
    @JvmStatic
    fun getContext(): Application = AppGlobals.getApplication()

    @JvmStatic
    fun userEvent(): UserLoginDelegate = UserLoginDelegate.getInstance()

    @JvmStatic
    fun updateEvent(): UpdateDelegate = UpdateDelegate.getInstance()

    @JvmStatic
    fun onPaying(): PayingDelegate = PayingDelegate.getInstance()

    fun floatClick(mActivity: Activity, arg: String) {
        SevenGioChiXF.getInstance().floatClick(mActivity, arg)
    }

    @JvmStatic
    fun onGameRole(): GameRoleDelegate = GameRoleDelegate.getInstance()

    /**
     * The first call creates an HttpProxyCacheServer and stores it in mCacheServer, and later
     * calls return that same instance.
     */
    fun getVideoProxy(): HttpProxyCacheServer {
        return if (mCacheServer != null) {
            mCacheServer!!
        } else {
            HttpProxyCacheServer(getContext()).also { mCacheServer = it }
        }
    }

}
