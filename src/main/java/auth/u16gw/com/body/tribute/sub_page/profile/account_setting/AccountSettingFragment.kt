/*
 * Shows a screen for changing the account name together with a password. On view creation it loads
 * the current info from "/editPwdInfo" into a loading layout. The response either reveals the save
 * button or, if no password is set yet, opens AccountSettingPop. Closing that popup through its
 * password button opens PasswordSettingFragment; any other dismissal closes this page. Once the
 * no-password case has been seen, the info is fetched again every time the page becomes visible.
 * Saving posts the new name and the password to "/editAccount" and closes the page on success.
 */
package auth.u16gw.com.body.tribute.sub_page.profile.account_setting

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import auth.u16gw.com.R
import auth.u16gw.com.base.JPlayBaseFragment
import auth.u16gw.com.base.apply.ToastView
import auth.u16gw.com.base.gadgets.EditTextWithDeleteV2
import auth.u16gw.com.base.gadgets.loading_layout.LoadingLayout
import auth.u16gw.com.base.net_work.RestClient
import auth.u16gw.com.base.net_work.bean.DataConvert
import auth.u16gw.com.base.net_work.callback.IError
import auth.u16gw.com.base.net_work.callback.IFailure
import auth.u16gw.com.base.net_work.callback.ISuccessJsonRaw
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.tribute.sub_page.profile.password_setting.PasswordSettingFragment

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

import org.json.JSONObject

class AccountSettingFragment : JPlayBaseFragment() {

    /**
     * Heading shown on the back button, read from the "title" argument in onCreate; it is empty
     * when the argument is absent.
     */
    private var mTitle = ""

    private var mInputAccountNew: EditTextWithDeleteV2? = null
    private var mSettingPassWord: EditTextWithDeleteV2? = null
    private var mLoading: LoadingLayout? = null
    private var mAccountPri: TextView? = null
    private var mKeep: View? = null
    private var accountSettingPop: AccountSettingPop? = null

    // Set once the server reports no password yet, so the info is reloaded when the page becomes visible again
    private var isFirstRequestPw = false


    override fun getLayoutId() = R.layout.main_account_setting_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTitle = arguments?.getString("title") ?: ""
    }

    override fun onInitView(view: View, savedInstanceState: Bundle?) {
        super.onInitView(view, savedInstanceState)
        view.findViewById<TextView>(R.id.mNavBack).apply {
            text = mTitle
            setOnClickListener { pop() }
        }
        mLoading = view.findViewById(R.id.mLoading)
        mAccountPri = view.findViewById(R.id.mAccountPri)
        mInputAccountNew = view.findViewById(R.id.account_setting_input_account_new)
        mSettingPassWord = view.findViewById(R.id.account_setting_pass_word)
        // Hidden until onEditPwdInfo confirms that a password exists, so saving cannot be started
        // before the info has loaded.
        mKeep = view.findViewById<View>(R.id.keep)?.apply {
            setOnClickListener { onKeep() }
        }
        mKeep?.visibility = View.GONE

        // Starts the info fetch; the loading layout stays in its loading state until a callback
        // switches it to content or error.
        requestPwInfo()
    }

    /**
     * Reads both fields, with a missing view counting as empty, and stops with a toast at the
     * first empty one. The account name is checked before the password.
     */
    private fun onKeep() {
        val mAccountNew = mInputAccountNew?.textString ?: ""
        val mPassWord = mSettingPassWord?.textString ?: ""

        if (mAccountNew.isEmpty()) {
            ToastView.toastInfo(_mActivity,
                U16gwSDK.getContext().getString(R.string.account_setting_input_account_new))
            return
        }

        if (mPassWord.isEmpty()) {
            ToastView.toastInfo(_mActivity,
                U16gwSDK.getContext().getString(R.string.account_setting_input_pass_word))
            return
        }


        // Sends the password as "pwd" and the new name as "nick". The loader is bound to the
        // activity rather than to mLoading, so the page content stays visible while the request
        // runs.
        RestClient.builder(DataConvert(String::class.java))
            .url("/editAccount")
            .params("pwd", mPassWord)
            .params("nick", mAccountNew)
            .successJsonRaw(object : ISuccessJsonRaw {
                // The raw response is ignored; any success callback counts as saved and closes the
                // page.
                override fun onSuccess(response: String?) {
                    ToastView.toastInfo(_mActivity,
                        U16gwSDK.getContext().getString(R.string.account_setting_succeed))
                    pop()
                }
            }).error(object : IError {
                override fun onError(code: Int, msg: String) {
                    Log.d("onError", "onError: " + msg)
                    ToastView.toastInfo(_mActivity, msg)
                }
            }).failure(object : IFailure {
                override fun onFailure() {
                    ToastView.toastInfo(_mActivity,
                        U16gwSDK.getContext().getString(R.string.str_not_network))
                }
            })
            .loader(_mActivity)
            .build()
            .post()

    }

    /**
     * Each callback moves mLoading out of its loading state: content on a parsed success, or error
     * with a message from the server, a data error or the no-network text.
     */
    private fun requestPwInfo() {
        mLoading?.showLoading()
        RestClient.builder(DataConvert(String::class.java))
            .url("/editPwdInfo")
            .successJsonRaw(object : ISuccessJsonRaw {
                override fun onSuccess(response: String?) {
                    // Parsing runs inside the try, so malformed JSON or a missing "info" object
                    // shows the data error text instead of crashing.
                    try {
                        onEditPwdInfo(response ?: "")
                        mLoading?.showContent()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        mLoading?.setMErrorText(U16gwSDK.getContext()
                            .getString(R.string.data_exception))
                        mLoading?.showError()

                    }
                }
            }).error(object : IError {
                override fun onError(code: Int, msg: String) {
                    Log.d("onError", "onError: " + msg)
                    mLoading?.setMErrorText(msg)
                    mLoading?.showError()
                }
            }).failure(object : IFailure {
                override fun onFailure() {
                    mLoading?.setMErrorText(U16gwSDK.getContext()
                        .getString(R.string.str_not_network))
                    mLoading?.showError()

                }
            }).build().post()
    }

    /**
     * The flag is set only after a response reports no password, so the first load does not
     * trigger a second fetch. After returning from the password page, the info reloads and the
     * save button can appear.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (isFirstRequestPw) {
            requestPwInfo()
        }
    }

    /**
     * Needs an "info" object, or it throws to the caller's catch. For example, issetPwd "0" sets
     * the flag and opens the popup. "1", or a missing key, which optString reads as "", shows the
     * save button instead.
     */
    private fun onEditPwdInfo(response: String) {
        JSONObject(response).getJSONObject("info").let {
            val mAccountPriStr = it.optString("nick")
            mAccountPri?.text = mAccountPriStr

            val issetPwd = it.optString("issetPwd")
            if (issetPwd == "0") {
                isFirstRequestPw = true
                showPop()
            } else {
                mKeep?.visibility = View.VISIBLE
            }
        }
    }

    private fun showPop() {
        // accountSettingPop is never cleared, so the popup shows at most once per fragment
        // instance, even if later reloads still report no password.
        if (accountSettingPop != null) return
        accountSettingPop = AccountSettingPop(_mActivity)
        XPopup.Builder(_mActivity).hasStatusBar(false)
            .hasNavigationBar(false)
            .setPopupCallback(object : SimpleCallback() {
                // Decides where to go based on the popup's flag: set means go to the password
                // page, otherwise leave this page as well.
                override fun onDismiss(popupView: BasePopupView) {
                    super.onDismiss(popupView)
                    if (accountSettingPop?.tips_pw == true) {
                        toPw()
                    } else {
                        pop()
                    }
                }
            })
            .asCustom(accountSettingPop)
            .show()
    }

    private fun toPw() {
        start(PasswordSettingFragment.newInstance())
    }

    companion object {
        /**
         * The title travels through the arguments Bundle so that onCreate can read it back.
         */
        fun newInstance(title: String): AccountSettingFragment {
            val mAccountSettingFragment = AccountSettingFragment()
            val args = Bundle().apply {
                putString("title", title)
            }
            mAccountSettingFragment.arguments = args
            return mAccountSettingFragment
        }
    }
}
