/*
 * Shows the user's linked sign-in accounts and a list of questions, and lets the user link or
 * unlink each account. lazyInit calls requestBandSetting, which posts to /accountList; fillData
 * then loads the result into mFunList and both grid adapters. Tapping an account row goes through
 * onFunEvent to the matching provider's sign-in. The returned LoginData is sent by accountThird to
 * /accountThird, which reloads the list on success. The mobile row opens a dialog instead and
 * reloads only when that dialog reports a completed bind.
 */
package auth.u16gw.com.body.tribute.sub_page.profile.account_band

import android.os.Bundle
import android.util.Log
import android.view.View
import auth.u16gw.com.R
import auth.u16gw.com.base.JPlayBaseFragment
import auth.u16gw.com.base.apply.ToastView
import auth.u16gw.com.base.apply.otherlogin.LoginData
import auth.u16gw.com.base.bean.UserInfo
import auth.u16gw.com.base.gadgets.statelayout.StateLayout
import auth.u16gw.com.base.gadgets.xview.XGridLayout
import auth.u16gw.com.base.gadgets.xview.adapter.CommAdapter
import auth.u16gw.com.base.gadgets.xview.adapter.XQuickViewHolder
import auth.u16gw.com.base.net_work.RestClient
import auth.u16gw.com.base.net_work.bean.DataConvert
import auth.u16gw.com.base.net_work.callback.IError
import auth.u16gw.com.base.net_work.callback.IFailure
import auth.u16gw.com.base.net_work.callback.ISuccess
import auth.u16gw.com.base.net_work.callback.ISuccessJsonRaw
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.tribute.sub_page.profile.account_band.bean.AccountBandSettingData
import auth.u16gw.com.body.tribute.sub_page.profile.account_band.bean.AccountBandSettingList
import auth.u16gw.com.body.tribute.sub_page.profile.account_band.bean.AccountBandSettingQuestion
import auth.u16gw.com.neck.third_log_in.FaceBookSdkManager
import auth.u16gw.com.neck.third_log_in.GoogleSdkManager
import auth.u16gw.com.neck.third_log_in.JPlayTwitterManager
import auth.u16gw.com.neck.third_log_in.LineSdkManager
import com.blankj.utilcode.util.DebouncingUtils
import java.util.Locale

class AccountBandSettingFragment : JPlayBaseFragment(), View.OnClickListener {

    companion object {

        private const val TAG = "AccountBandSettingFrag"

        /**
         * The Bundle stays empty, because the fragment reads no arguments.
         */
        fun newInstance(): AccountBandSettingFragment {
            val args = Bundle()
            val fragment = AccountBandSettingFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.main_account_band_setting_fragment
    }

    /**
     * These three views stay null until onInitView runs, so every use goes through a safe call.
     */
    private var funList: XGridLayout? = null
    private var questionList: XGridLayout? = null
    private var mLoading: StateLayout? = null

    private var funListAdapter: CommAdapter<AccountBandSettingList>? = null
    private var questionListAdapter: CommAdapter<AccountBandSettingQuestion>? = null

    /**
     * The funList adapter's convert reads this list's size to pick each row's divider and
     * background, so fillData must update it before calling replaceAll.
     */
    val mFunList = mutableListOf<AccountBandSettingList>()

    override fun onInitView(view: View, savedInstanceState: Bundle?) {
        super.onInitView(view, savedInstanceState)
        view.findViewById<View>(R.id.mNavBack).setOnClickListener(this)
        funList = view.findViewById(R.id.funList)
        questionList = view.findViewById(R.id.questionList)
        mLoading = view.findViewById(R.id.mLoading)


        funListAdapter = object : CommAdapter<AccountBandSettingList>(_mActivity, R.layout.main_account_band_setting_fun_list) {
            override fun convert(holder: XQuickViewHolder?, item: AccountBandSettingList?, position: Int) {
                // The row's icon is the logIn image when isLogin equals onBandOver, and the
                // noLogin image otherwise. With three rows, row 0 gets the first background, row 1
                // the center one and row 2 the end one, and the divider shows under rows 0 and 1.
                // With a single row, the 0 branch is checked first, so that row gets the first
                // background and no divider.
                holder?.setText(R.id.mTxt, item?.name)
                    ?.setImgNet(R.id.mImg, if (item?.isLogin == AccountBandSettingList.onBandOver) item.logIn else item?.noLogin ?: "")
                    ?.setVisible(R.id.mLine, position < mFunList.size - 1)
                    ?.setBgRes(
                        R.id.mBag,
                        when (position) {
                            0 -> R.drawable.main_account_band_setting_fun_list_first
                            mFunList.size - 1 -> R.drawable.main_account_band_setting_fun_list_end
                            else -> R.drawable.main_account_band_setting_fun_list_center
                        }
                    )
                    ?.setOnClickListener {
                        // This drops repeated taps on the same view that fall within the debounce
                        // interval.
                        if (DebouncingUtils.isValid(it))
                            onFunEvent(item)
                    }
            }
        }
        funList?.setAdapter(funListAdapter)

        questionListAdapter = AccountBandSettingQuestionAdapter(_mActivity, R.layout.main_account_band_setting_question_list)
        questionList?.setAdapter(questionListAdapter)
    }

    private fun onFunEvent(item: AccountBandSettingList?) {

        Log.d(TAG, "onFunEvent: id ${item?.id}")
        Log.d(TAG, "onFunEvent: name ${item?.name}")

        // A null item, or an id that matches none of these branches, does nothing.
        when (item?.id) {
            AccountBandSettingList.FaceBook -> {
                onFaceBook {
                    accountThird(item, it)
                }
            }
            AccountBandSettingList.Line -> {
                onLine {
                    accountThird(item, it)
                }
            }
            AccountBandSettingList.Google -> {
                onGoogle {
                    accountThird(item, it)
                }
            }
            AccountBandSettingList.Mobile -> {
                // Mobile binding returns no LoginData, so after a successful bind the list is only
                // reloaded.
                onMobile {
                    requestBandSetting()
                }
            }
            AccountBandSettingList.Twitter -> {
                onTwitter {
                    accountThird(item, it)
                }
            }
        }
    }

    private fun onTwitter(result: (loginData: LoginData) -> Unit) {
        JPlayTwitterManager.instance.logIn(_mActivity, TwitterAuthCallback(result))
    }

    private var mAccountBand: AccountBandWithMobileDialog? = null

    private fun onMobile(result: () -> Unit) {

        // This stops a second dialog from opening while one is tracked. The field is cleared
        // whenever isBindOver fires, whether or not the bind succeeded.
        if (mAccountBand != null) return

        mAccountBand = AccountBandWithMobileDialog.newInstance()

        mAccountBand?.isBindOver = {
            if (it)
                result()
            mAccountBand = null
        }
        mAccountBand?.show(childFragmentManager, "AccountBandWithMobileDialog")

    }

    private fun accountThird(
        item: AccountBandSettingList,
        it: LoginData
    ) {
        // The raw response body is not read; on success the list is reloaded to show the new
        // state. A server error toasts the server's message, and a transport failure toasts the
        // no-network string.
        RestClient.builder(DataConvert<String>(String::class.java))
            .params("uid", UserInfo.getUserid())
            .params("token", UserInfo.getToken())
            .params("type", if (item.isLogin == AccountBandSettingList.onBandOver) "bind" else "unbind")/*bind / unbind*/
            .params("login_type", item.name.lowercase(Locale.ROOT))/*所绑定的平台*/

            .params("openid_login_type", it.mOpenID)
            .params("nickname", it.mNickName)

            .url("/accountThird")
            .successJsonRaw(object : ISuccessJsonRaw {
                override fun onSuccess(response: String) {
                    requestBandSetting()
                }
            })
            .error(object : IError {
                override fun onError(code: Int, msg: String) {
                    ToastView.toastInfo(_mActivity, msg)
                }
            })
            .failure(object : IFailure {
                override fun onFailure() {
                    ToastView.toastInfo(_mActivity, _mActivity.getString(R.string.str_not_network))
                }
            })
            .loader(_mActivity)
            .build()
            .post()
    }

    private fun onGoogle(result: (loginData: LoginData) -> Unit) {

        // The Google and Line managers use auth, while Facebook uses resultRegister. All three
        // pass their LoginData straight to the caller's callback.
        GoogleSdkManager.instance.auth(_mActivity) {
            result(it)
        }
    }

    private fun onLine(result: (loginData: LoginData) -> Unit) {

        LineSdkManager.instance.auth(_mActivity) {
            result(it)
        }
    }

    private fun onFaceBook(result: (loginData: LoginData) -> Unit) {

        FaceBookSdkManager.instance.resultRegister(_mActivity) {
            result(it)
        }
    }

    /**
     * The first load is deferred to lazyInit rather than done in onInitView.
     */
    override fun lazyInit() {
        super.lazyInit()
        requestBandSetting()
    }

    private fun requestBandSetting() {

        // The state layout shows loading until the request ends. Success switches it to content
        // before filling the lists. Both error paths show the error state with a message: the
        // server's message, or the no-network string read from U16gwSDK.context.
        mLoading?.showLoading()


        RestClient.builder(DataConvert<AccountBandSettingData>(AccountBandSettingData::class.java))
            .params("uid", UserInfo.getUserid())
            .params("token", UserInfo.getToken())
            .url("/accountList")
            .success(object : ISuccess<AccountBandSettingData> {
                override fun onSuccess(response: AccountBandSettingData?) {
                    mLoading?.showContent()
                    fillData(response)
                }
            })
            .error(object : IError {
                override fun onError(code: Int, msg: String) {
                    mLoading?.setErrorTextEx(msg)
                    mLoading?.showError()
                }
            })
            .failure(object : IFailure {
                override fun onFailure() {
                    mLoading?.setErrorTextEx(U16gwSDK.context.getString(R.string.str_not_network))
                    mLoading?.showError()
                }
            })
            .build()
            .post()

    }

    private fun fillData(response: AccountBandSettingData?) {

        // A null response or a null list leaves mFunList empty.
        mFunList.clear()
        mFunList.addAll(response?.list ?: emptyList())

        funListAdapter?.replaceAll(response?.list)
        // The grid's maximum item count equals the list size, or 10 when the list is absent.
        funList?.setMaxItem(response?.list?.size ?: 10)

        questionListAdapter?.replaceAll(response?.questionList)
        questionList?.setMaxItem(response?.questionList?.size ?: 10)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The back button is the only click handled here, and it pops this fragment.
            R.id.mNavBack -> pop()
        }
    }
}
