/*
 * Shows a screen for setting or resetting the account password. When the view is built it posts
 * the stored uid and token to /editPwdInfo, fills a PasswordSettingViewHolder inside the panel
 * from the returned "info" object, and only then shows the save button. The issetPwd flag sets
 * both the title and isResetPw, and sendOver later reads isResetPw to decide whether the old
 * password is required. Load errors show in the StateLayout, while save errors show as toasts.
 */
package auth.u16gw.com.body.tribute.sub_page.profile.password_setting

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import auth.u16gw.com.R
import auth.u16gw.com.base.JPlayBaseFragment
import auth.u16gw.com.base.apply.ToastView
import auth.u16gw.com.base.bean.UserInfo
import auth.u16gw.com.base.gadgets.abs_view_holder.ContentViewProxy
import auth.u16gw.com.base.gadgets.abs_view_holder.ViewHolderPanelView
import auth.u16gw.com.base.gadgets.statelayout.StateLayout
import auth.u16gw.com.base.net_work.RestClient
import auth.u16gw.com.base.net_work.bean.DataConvert
import auth.u16gw.com.base.net_work.callback.IError
import auth.u16gw.com.base.net_work.callback.IFailure
import auth.u16gw.com.base.net_work.callback.ISuccessJsonRaw
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.ring_up.UserLoginActivity
import auth.u16gw.com.body.tribute.sub_page.profile.password_setting.viewholder.PasswordSettingViewHolder

import org.json.JSONObject

/**
 * Describe:密码设置
 */
class PasswordSettingFragment : JPlayBaseFragment(), ContentViewProxy, View.OnClickListener {
    private var mLoading: StateLayout? = null
    private var mNavBack: TextView? = null
    private var keep: TextView? = null


    override fun getLayoutId(): Int = R.layout.main_password_setting_fragment

    private var mPanelView: ViewHolderPanelView? = null
    private var mSettingViewHolder: PasswordSettingViewHolder? = null


    override fun onInitView(view: View, savedInstanceState: Bundle?) {
        super.onInitView(view, savedInstanceState)
        mPanelView = view.findViewById(R.id.mPanelView)
        mLoading = view.findViewById(R.id.mLoading)
        mNavBack = view.findViewById(R.id.mNavBack)
        keep = view.findViewById(R.id.keep)
        mNavBack?.setOnClickListener(this)
        keep?.setOnClickListener(this)
        // Save stays hidden until onEditPwdInfo has built the view holder; before that, the null
        // fallbacks in sendOver would turn every field into an empty string.
        keep?.visibility = View.GONE
        requestPwInfo()
    }

    private fun requestPwInfo() {
        mLoading?.setNoBackground(true)
        mLoading?.showLoading()
        // Failures are reported three ways: an exception while handling the response, a server
        // error with its message, or no network, and each ends in the StateLayout error view.
        RestClient.builder(DataConvert(String::class.java))
                .url("/editPwdInfo").params("uid", UserInfo.getUserid())
                .params("token", UserInfo.getToken())
                .successJsonRaw(object : ISuccessJsonRaw {
                    override fun onSuccess(response: String?) {
                        try {
                            // A null response becomes "", which JSONObject rejects with an
                            // exception, so it lands in the catch and shows the data-error text
                            // instead of content.
                            this@PasswordSettingFragment.onEditPwdInfo(response ?: "")
                            // Content is shown only after parsing finishes; a missing "info"
                            // object makes getJSONObject throw first, so the error view appears
                            // instead.
                            mLoading?.showContent()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            mLoading?.setErrorTextEx("数据异常")
                            mLoading?.showError()
                        }
                    }
                })
                .error(object : IError {
                    override fun onError(code: Int, msg: String) {
                        Log.d("onError", "onError: $msg")
                        mLoading?.setErrorTextEx(msg)
                        mLoading?.showError()
                    }
                })
                .failure(object : IFailure {
                    override fun onFailure() {
                        mLoading?.setErrorTextEx(U16gwSDK.getContext().getString(R.string.str_not_network))
                        mLoading?.showError()
                    }
                }).build().post()
    }

    /**
     * Starts as true until issetPwd has been read; only reset mode makes the old password
     * mandatory in sendOver.
     */
    private var isResetPw: Boolean = true

    private fun onEditPwdInfo(response: String) {
        val jo = JSONObject(response).getJSONObject("info")
        val nick = jo.optString("nick")
        mPanelView?.let {
            // A new holder is built for each successful response and replaces the previous
            // reference, which sendOver reads from.
            mSettingViewHolder = PasswordSettingViewHolder(
                    _mActivity, it)
            mSettingViewHolder?.apply {
                setOnAccountTxt(nick)
                setOnResetPw("1" == jo.optString("issetPwd"))
                // setOnResetPw gets true only for the exact string "1", matching the when below.
                addToParent(this@PasswordSettingFragment)
            }
        }
        keep?.visibility = View.VISIBLE
        // "1" means a password already exists (reset). Any other value, "0" or a missing flag,
        // means none yet (first set), as the view holder then hides the old-password field.
        when (jo.optString("issetPwd")) {
            "1" -> {
                mNavBack?.text = _mActivity.getString(R.string.pw_reset)
                isResetPw = true
            }
            else -> {
                mNavBack?.text =  _mActivity.getString(R.string.pw_set)
                isResetPw = false
            }
        }
    }


    companion object {
        /**
         * The argument bundle is empty; the fragment needs no input because it loads everything
         * from the server.
         */
        fun newInstance(): PasswordSettingFragment {
            val args = Bundle()
            val fragment = PasswordSettingFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mNavBack -> {
                pop()
            }
            R.id.keep -> {
                sendOver()
            }
        }
    }

    private fun sendOver() {
        // A missing holder yields empty strings here, so the checks below treat it as empty input
        // rather than crashing.
        val newPw = mSettingViewHolder?.getNewPw() ?: ""
        val confirmPw = mSettingViewHolder?.getConfirmPw() ?: ""
        val primaryPw = mSettingViewHolder?.getPrimaryPw() ?: ""
        if (newPw.isEmpty()) {
            ToastView.toastInfo(_mActivity, _mActivity.getString(R.string.pwd_setting_input_pwd))
            return
        }
        // In first-set mode (isResetPw false) an empty old password passes this check, and
        // old_pass is then posted as "".
        if (primaryPw.isEmpty()&&isResetPw) {
            ToastView.toastInfo(_mActivity, _mActivity.getString(R.string.pwd_setting_input_pri_pwd))
            return
        }
        // This runs after the emptiness checks, so an empty new password gets its own message even
        // when the confirmation is also empty.
        if (newPw != confirmPw) {
            ToastView.toastInfo(_mActivity, _mActivity.getString(R.string.pwd_setting_pri_eq_new))
            return
        }
        // loader shows a progress indicator over the activity while the request is in flight.
        RestClient.builder(DataConvert(String::class.java)).url("/editPwd")
                .params("old_pass", primaryPw)
                .params("new_pass", newPw)
                .params("q_pass", confirmPw)
                .successJsonRaw(object : ISuccessJsonRaw {
                    override fun onSuccess(response: String?) {
                        // The response body is not inspected; any call to this success callback
                        // logs the user out.
                        onEnterLogin()
                    }
                })
                .error(object : IError {
                    override fun onError(code: Int, msg: String) {
                        Log.d("onError", "onError: $msg")
                        ToastView.toastInfo(_mActivity, msg)
                    }
                })
                .failure(object : IFailure {
                    override fun onFailure() {
                        ToastView.toastInfo(_mActivity, _mActivity.getString(R.string.str_not_network))
                    }
                })
                .loader(_mActivity).build().post()
    }

    /**
     * The steps run in order: toast, clear the stored user data, open the login screen, then
     * finish this activity so back navigation cannot return to the signed-in screen.
     */
    private fun onEnterLogin() {
        ToastView.toastInfo(_mActivity, U16gwSDK.getContext().getString(R.string.m_log_in_again))
        U16gwSDK.userEvent().userClear(_mActivity)
        UserLoginActivity.authEntry(_mActivity)
        _mActivity.finish()
    }

}
