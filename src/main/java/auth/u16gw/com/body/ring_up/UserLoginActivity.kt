/*
 * Runs the login flow in one activity. An intent extra "type" picks the mode, and a
 * ViewHolderPanelView stacks view holders. It starts with the full login screen when no accounts
 * are saved or in auth_login mode, and with the token screen otherwise. A LoadingLayout shows an
 * error while the game API config is null, and its retry requests the config again. A local
 * broadcast receiver closes the activity when login finishes; onDestroy unregisters it and reports
 * the end of login through U16gwSDK.userEvent().
 */
package auth.u16gw.com.body.ring_up

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import auth.u16gw.com.R
import auth.u16gw.com.base.JPlayBaseActivity
import auth.u16gw.com.base.apply.callback.CallbackManager
import auth.u16gw.com.base.bean.UserInfo
import auth.u16gw.com.base.gadgets.abs_view_holder.ContentViewProxy
import auth.u16gw.com.base.gadgets.abs_view_holder.ViewHolderPanelView
import auth.u16gw.com.base.gadgets.loading_layout.LoadingLayout
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.init.GameSdkServiceDelegate
import auth.u16gw.com.body.ring_up.receiver.LogInFinishListenerReceiver
import auth.u16gw.com.body.ring_up.receiver.LogInFinishReceiver
import auth.u16gw.com.body.ring_up.user_account_switch.TokenLoginViewHolder
import auth.u16gw.com.body.ring_up.viewholder.LoginViewHolder

/**
 * 登录注册
 */
class UserLoginActivity : JPlayBaseActivity(), ContentViewProxy, UserLoginEventProxy,
    LogInFinishListenerReceiver {

    private var mRootContainer: ViewHolderPanelView? = null
    private var mLoading: LoadingLayout? = null
    private var mLogInFinishReceiver: LogInFinishReceiver? = null
    private var mType: String = ""

    /**
     * The field is private and only setAgreeUserDeal changes it, so it is false on every new
     * creation until a holder sets it.
     */
    private var mAgreeUserDeal: Boolean = false

    override fun isAgreeUserDeal(): Boolean = mAgreeUserDeal

    override fun setAgreeUserDeal(agreeUserDeal: Boolean) {
        mAgreeUserDeal = agreeUserDeal
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_login_frame)


        // A missing extra gives "", which matches none of the three type constants, so
        // isAuthLogin, isSwitchAccount and isOutTokenEntry all return false, as after entry().
        mType = intent.getStringExtra("type") ?: ""

        mRootContainer = findViewById(R.id.mRootContainer)
        mLoading = findViewById(R.id.mLoading)

        // Retry shows the spinner and requests the config again. onHandle, run right away and from
        // the "GameApi" callback, then picks the error or content state.
        mLoading?.mRetryListener = View.OnClickListener {
            mLoading?.showLoading()
            GameSdkServiceDelegate.getGameApi(this)
        }

        onHandle()

        CallbackManager.getInstance().addCallback("GameApi") {
            onHandle()
        }

        val accountList = UserInfo.getAccountList()


        // The full login screen is used when no accounts are saved, or for auth_login even when
        // accounts exist; otherwise the token screen is used for the saved accounts.
        if (accountList.isEmpty() || mType == auth_login) {
            mRootContainer?.addViewHolder(this, LoginViewHolder(this, mRootContainer!!))

            // The mZone tap-to-close listener is set only in this branch.
            findViewById<View>(R.id.mZone).setOnClickListener {
                finish()
            }
        } else {
            mRootContainer?.addViewHolder(this, TokenLoginViewHolder(this, mRootContainer!!))
            return
        }

        onRegisterBroadcast()
    }

    private fun onHandle() {
        if (U16gwSDK.configurator.getGameApiUrl() == null) {
            mLoading?.showError()
        } else {
            mLoading?.showContent()
        }
    }

    /**
     * The dim backdrop is applied only after the entry animation has finished, so it is not dimmed
     * while the activity slides in.
     */
    override fun onEnterAnimationComplete() {
        super.onEnterAnimationComplete()
        findViewById<View>(R.id.mZone)
            .setBackgroundResource(R.color.black_06)
    }

    override fun onBackPressedSupport() {
        // If the top holder has a previous view, back removes only that holder through its proxy;
        // otherwise default back handling runs.
        mRootContainer?.getLastViewHolderContentView()?.let {
            if (it.mPreView != null) {
                it.mCurrentProxy?.removeFromParent()
                return
            }
        }
        super.onBackPressedSupport()
    }

    override fun removeAllFromParent() {
        finish()
    }

    override fun isAuthLogin(): Boolean {
        return auth_login == mType
    }

    override fun isSwitchAccount(): Boolean {
        return switch_account == mType
    }

    override fun isOutTokenEntry(): Boolean {
        return out_token == mType
    }

    override fun onDestroy() {
        super.onDestroy()
        onUnRegisterBroadcast()
        // endLogin is reported on every destroy, whether login finished, the zone was tapped or
        // back closed the activity.
        U16gwSDK.userEvent().endLogin()
    }

    private fun onRegisterBroadcast() {

        // Unregistering any earlier receiver first keeps at most one registered, so onLogInFinish
        // is not delivered twice.
        if (mLogInFinishReceiver != null) {
            onUnRegisterBroadcast()
        }

        mLogInFinishReceiver = LogInFinishReceiver()
        mLogInFinishReceiver?.setListenerReceiver(this)
        val instance = LocalBroadcastManager.getInstance(U16gwSDK.context)
        instance.registerReceiver(
            mLogInFinishReceiver!!,
            LogInFinishReceiver.getIntentFilter()
        )
    }

    private fun onUnRegisterBroadcast() {

        if (mLogInFinishReceiver == null) {
            return
        }

        // Detaching the listener before unregistering means the dropped receiver no longer points
        // at this activity.
        mLogInFinishReceiver?.setListenerReceiver(null)
        val instance = LocalBroadcastManager.getInstance(U16gwSDK.context)
        instance.unregisterReceiver(mLogInFinishReceiver!!)

        mLogInFinishReceiver = null
    }

    override fun onLogInFinish() {
        finish()
    }

    override fun getEvent(): String {
        return mType
    }

    companion object {

        const val TAG = "UserLoginActivity"

        const val out_token = "out_token"

        /**
         * 认证登录
         */
        const val auth_login = "auth_login"

        /**
         * 切换账号
         */
        const val switch_account = "switch_account"

        /**
         * From an Activity, CLEAR_TOP clears any activities above an existing instance. Any other
         * context needs NEW_TASK to start an activity. No type extra is set, so mType stays empty.
         */
        fun entry(context: Context) {

            if (context is Activity) {
                val intent = Intent(context, UserLoginActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                context.startActivity(intent)
            } else {
                val intent = Intent(context, UserLoginActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        }

        /**
         * Each of these three entries sets the "type" extra that onCreate reads, and they pass no
         * intent flags.
         */
        fun authEntry(context: Context) {
            val intent = Intent(context, UserLoginActivity::class.java)
            intent.putExtra("type", auth_login)
            context.startActivity(intent)
        }

        fun outTokenEntry(context: Context) {
            val intent = Intent(context, UserLoginActivity::class.java)
            intent.putExtra("type", out_token)
            context.startActivity(intent)
        }

        fun switchAccount(context: Context) {
            val intent = Intent(context, UserLoginActivity::class.java)
            intent.putExtra("type", switch_account)
            context.startActivity(intent)
        }
    }

}
