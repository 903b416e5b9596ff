/*
 * Shows the saved accounts as a login screen. initView fills mLs from UserInfo's account list,
 * most recent first, and shows the first entry. Tapping the name opens a drop-down popup backed by
 * a HistoryAccountViewHolder that reads mLs itself, so choosing or deleting there changes the same
 * list and selectedItemPosition this holder uses. The login button may first show a protocol
 * dialog, then posts the chosen uid and token to /token; success saves mLs and the returned user
 * and finishes the activity.
 */
package auth.u16gw.com.body.ring_up.user_account_switch

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView

import auth.u16gw.com.R
import auth.u16gw.com.base.apply.ToastView
import auth.u16gw.com.base.apply.goneAlphaAnimation
import auth.u16gw.com.base.bean.LogInUser
import auth.u16gw.com.base.bean.UserInfo
import auth.u16gw.com.base.gadgets.abs_view_holder.AbsViewHolder
import auth.u16gw.com.base.gadgets.abs_view_holder.ViewHolderContentView
import auth.u16gw.com.base.gadgets.abs_view_holder.ViewHolderPanelView
import auth.u16gw.com.base.net_work.RestClient
import auth.u16gw.com.base.net_work.bean.DataConvert
import auth.u16gw.com.base.net_work.callback.IError
import auth.u16gw.com.base.net_work.callback.ISuccess
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.ring_up.LoginAlertDialog
import auth.u16gw.com.body.ring_up.viewholder.LoginViewHolder

import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.lxj.xpopup.XPopup

/**
 * @描述 历史账号登录
 */
class TokenLoginViewHolder(context: Context, mParentView: ViewGroup) :
    AbsViewHolder(context, mParentView), View.OnClickListener {
    private var username: TextView? = null
    private var mDropIcon: View? = null
    private var mUserList: View? = null
    /**
     * Index into mLs of the account shown in username and used by the login button; 0 is the most
     * recent account.
     */
    private var selectedItemPosition = 0
    private var mAdapter: ArrayAdapter<LogInUser>? = null
    /**
     * Working list of saved accounts, shared by reference with the popup and written back to
     * UserInfo on login and on removal.
     */
    var mLs: MutableList<LogInUser> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.main_token_view_holder
    }

    /**
     * Fills the parent in both directions, centred, on top of whatever the base class sets.
     */
    override fun layoutParams(): FrameLayout.LayoutParams {
        val params = super.layoutParams()
        params.gravity = Gravity.CENTER
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        return params
    }

    override fun initView() {
        this.mDropIcon = mContentView?.findViewById(R.id.mDropIcon)
        this.username = mContentView?.findViewById(R.id.tv_username)
        this.mUserList = mContentView?.findViewById(R.id.mUserList)
        for (id in intArrayOf(
            R.id.btn_login, R.id.rl_other_login,
            R.id.tv_username
        )
        ) {
            mContentView?.findViewById<View>(id)?.setOnClickListener(this)
        }
        // Marks btn_login selected from the start, so any selected-state drawable applies.
        mContentView?.findViewById<View>(R.id.btn_login)?.isSelected = true
        // With no saved accounts, mLs stays empty, username keeps its layout text and the login
        // button does nothing, because onClick checks the index against mLs.size.
        mLs.addAll(onAccountList())
        if (mLs.isNotEmpty()) {
            selectedItemPosition = 0
            username?.text = mLs[selectedItemPosition].user
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_login -> {
                this.showProtocol {
                    if (selectedItemPosition >= 0 && selectedItemPosition < mLs.size) {
                        val token = mLs[selectedItemPosition].getToken()
                        val userId = mLs[selectedItemPosition].userid.orEmpty()
                        // If the chosen account is already the current user, no request is made
                        // and the activity just finishes.
                        if (UserInfo.getUserid() != userId) {
                            onLogIn(token, userId)
                        } else {
                            (mContext as Activity).finish()
                        }
                    }
                }
            }

            R.id.rl_other_login -> {
                // DebouncingUtils.isValid rejects a repeat click on the same view within its
                // debounce window, so LoginViewHolder is not opened twice.
                if (DebouncingUtils.isValid(v!!)) {
                    intoLogin()
                }
            }

            R.id.tv_username -> {
                onShowPop()
            }
        }
    }

    /**
     * Builds a new popup on every tap; the anonymous subclass returns mLs itself, so edits in the
     * popup act directly on this holder's list.
     */
    private fun onShowPop() {
        mDropIcon?.isSelected = true
        val view: View =
            LayoutInflater.from(mContext).inflate(R.layout.main_history_account_view_pop, null)
        val mContent = view.findViewById<ViewHolderPanelView>(R.id.mContentP)
        val viewHolder: HistoryAccountViewHolder = object : HistoryAccountViewHolder(mContext, mContent) {
            override fun onAccountList(): List<LogInUser> = this@TokenLoginViewHolder.mLs
        }
        viewHolder.apply {
            // The popup takes the width of mUserList, 0 if that view is missing, and a height of
            // 160dp.
            mViewWidth = mUserList?.width ?: 0
            mViewHeight = SizeUtils.dp2px(160f)
        }
        mContent.addViewHolder(this, viewHolder)
        val window = PopupWindow(
            view, viewHolder.mViewWidth,
            viewHolder.mViewHeight
        )
        // it is the tapped row's index in mLs.
        viewHolder.onAction = {
            selectedItemPosition = it
            username?.text = mLs[selectedItemPosition].user
            window.dismiss()
        }
        viewHolder.onItemDeleteAction = {
            it.let {
                // The selected account is read before removal so its new index can be looked up
                // afterwards.
                val selected = mLs[selectedItemPosition]
                mLs.remove(mLs[it])
                // The chosen account keeps its place in the shifted list; deleting it chooses the first.
                selectedItemPosition = mLs.indexOf(selected).coerceAtLeast(0)
                username?.text = mLs.getOrNull(selectedItemPosition)?.user
                // With no accounts left, the popup closes and the full login view opens.
                if (mLs.isEmpty()) {
                    window.dismiss()
                    intoLogin()
                }
            }
        }
        window.setOnDismissListener {
            mDropIcon?.isSelected = false
        }
        // Touches outside the popup dismiss it, which also resets the drop icon through the
        // dismiss listener.
        window.isOutsideTouchable = true
        window.isTouchable = true
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.animationStyle = android.R.style.Animation_Toast
        // Appears 10 px below mUserList with left edges aligned.
        window.showAsDropDown(mUserList, 0, 10)
    }

    private fun showProtocol(mCallBack: (() -> Unit)?) {
        // The dialog only appears when the configured game API has a non-empty protocol and
        // isFirstLaunched is true; otherwise the callback runs at once. With the dialog, mCallBack
        // is handed to TokenLoginProtocolCallback together with the dialog.
        if (U16gwSDK.configurator.getGameApiUrl()?.protocol?.length ?: 0 > 0 && U16gwSDK.configurator.isFirstLaunched()) {
            val loginAlertDialog = LoginAlertDialog(mContext)
            XPopup.Builder(mContext)
                .setPopupCallback(
                    TokenLoginProtocolCallback(
                        loginAlertDialog, mCallBack
                    )
                )
                .shadowBgColor(0).asCustom(loginAlertDialog).show()
        } else {
            mCallBack?.invoke()
        }
    }

    private fun onLogIn(token: String, uid: String) {
        // Posts uid and token to /token with a loader tied to mContext, and parses the response as
        // a LogInUser.
        RestClient.builder(DataConvert<LogInUser>(LogInUser::class.java))
                .url("/token")
                .params("uid", uid)
                .params("token", token)
                .loader(mContext)
                .success(object : ISuccess<LogInUser> {
                    override fun onSuccess(response: LogInUser) {
                        onLogInUser(response)
                    }
                })
                .error(object : IError {
                    override fun onError(code: Int, msg: String) {
                        ToastView.toastInfo(U16gwSDK.context, msg)
                        // Code 400 also switches to the full login view; other error codes only
                        // show the message.
                        if (code == 400) {
                            this@TokenLoginViewHolder.intoLogin()
                        }
                    }
                })
                .failure(TokenLoginFailure())
                .build()
                .post()
    }

    private fun onLogInUser(response: LogInUser) {
        // Saves the list as edited in the popup, deletions included, then the login over its old
        // entry, so the saved account has the new token and is the most recent.
        UserInfo.setAccounts(mLs)
        UserInfo.saveLogInUser(response)
        // The login is reported to the SDK's user event as JSON before the activity closes.
        U16gwSDK.userEvent().onLogInCallBack(GsonUtils.toJson(response))
        (mContext as Activity).finish()
    }

    private fun onAccountList(): List<LogInUser> {
        // Requires a non-null list from UserInfo.getAccountList; the !! throws otherwise.
        val accountList: MutableList<LogInUser> = UserInfo.getAccountList()!!
        if (accountList.size > 1) {
            accountList.sortBy { it.lastLogInTime }
        }
        // Sorting reorders UserInfo.accountList itself by ascending lastLogInTime, and reversed()
        // returns a new list with the most recent first. Example: lastLogInTime 100, 300, 200 gives
        // mLs order 300, 200, 100.
        return accountList.reversed()
    }

    private fun onDelete(position: Int) {
        mAdapter?.let { it.remove(it.getItem(position)) }
        if (mLs.isEmpty()) {
            this.intoLogin()
        }
    }

    /**
     * A new LoginViewHolder is built on the same parent and given this holder's content view; this
     * holder is not removed here.
     */
    private fun intoLogin() {
        val loginViewHolder = LoginViewHolder(mContext, mParentView)
        loginViewHolder.addToParent(mContentView)
    }

    override fun removeFromParent() {
        super.removeFromParent()
        // Both removal paths save mLs after the view is removed, so deletions made in the popup
        // persist even without a login.
        UserInfo.setAccounts(mLs)
    }

    override fun removeAllFromParent() {
        super.removeAllFromParent()
        UserInfo.setAccounts(mLs)
    }

    override fun enterInAnim(mPreView: ViewHolderContentView?) {
        // Fades out the previous view and shows this one at once, with no enter animation of its
        // own.
        mPreView?.let { goneAlphaAnimation(it) }
        mContentView?.visibility = View.VISIBLE
    }

}
