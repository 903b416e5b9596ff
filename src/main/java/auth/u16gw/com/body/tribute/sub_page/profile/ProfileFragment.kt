/*
 * Shows the signed-in user's profile page as a list of menu entries under a header view, with both
 * filled from one server call. Each time the page becomes visible, getUserProfile posts the uid
 * and token to "/userMainCenter". On success, update stores the bean, refreshes the header and
 * hands the entry list to the adapter. Row taps are shifted by the header count and then routed by
 * entry id to a settings sub-page, to a cache clear and refetch, or to webEvent, which opens the
 * entry's address in the in-app web view or an external app. Loading and error states appear only
 * while no profile has been loaded yet.
 */
package auth.u16gw.com.body.tribute.sub_page.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.format.Formatter
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ListView

import auth.u16gw.com.R
import auth.u16gw.com.base.JPlayBaseFragment
import auth.u16gw.com.base.acache.ACache
import auth.u16gw.com.base.apply.ToastView
import auth.u16gw.com.base.apply.listview_adapter.CommonListviewAdapter
import auth.u16gw.com.base.bean.UserInfo
import auth.u16gw.com.base.gadgets.statelayout.StateLayout
import auth.u16gw.com.base.global.SevenWAppGlobals
import auth.u16gw.com.base.net_work.RestClient
import auth.u16gw.com.base.net_work.bean.DataConvert
import auth.u16gw.com.base.net_work.callback.IError
import auth.u16gw.com.base.net_work.callback.IFailure
import auth.u16gw.com.base.net_work.callback.ISuccess
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.h5.SevenGioChiWebViewActivity
import auth.u16gw.com.body.tribute.sub_page.GiftBagSubPageIdeal
import auth.u16gw.com.body.tribute.sub_page.profile.account_band.AccountBandSettingFragment
import auth.u16gw.com.body.tribute.sub_page.profile.account_setting.AccountSettingFragment
import auth.u16gw.com.body.tribute.sub_page.profile.password_setting.PasswordSettingFragment
import auth.u16gw.com.body.tribute.sub_page.profile.sys_msg.SysMsgFragment
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.my_issue_history.MyHistoryFragment

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.LogUtils

class ProfileFragment: JPlayBaseFragment(), GiftBagSubPageIdeal, AdapterView.OnItemClickListener {

    /**
     * Switches between the loading, content and error states shown over the list.
     */
    private var mLoading: StateLayout? = null
    private var mAdapter: CommonListviewAdapter<UserProfileFun>? = null
    private var mListView: ListView? = null
    private var mProfileHeaderView: ProfileHeaderView? = null
    /**
     * Holds the last successful response and stays null until the first one arrives. Its nullness
     * decides whether the spinner and error states are shown.
     */
    private var mProfileBean : UserProfileBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSuperBackPressedSupport = false
    }

    override fun getLayoutId(): Int {
        return R.layout.main_profile_fragment
    }

    override fun icon(): Int {
        return R.drawable.main_gift_floating_profile
    }

    override fun title(): Int {
        return R.string.gift_floating_profile
    }

    override fun onInitView(view: View, savedInstanceState: Bundle?) {
        super.onInitView(view, savedInstanceState)
        mLoading = view.findViewById(R.id.mLoading)
        mListView = view.findViewById(R.id.mListView)
        mLoading?.setNoBackground(true)
        // The adapter is built over mList, which onItemClick later reads by index.
        mAdapter = ProfileListAdapter(this, _mActivity, R.layout.main_profile_fragment_item_list, mList)
        mListView?.adapter = mAdapter

        mProfileHeaderView = ProfileHeaderView(_mActivity)
        // Adding the header makes it list position 0, so every entry row's position is one higher
        // than its index in mList.
        mListView?.addHeaderView(mProfileHeaderView)
        mProfileHeaderView?.mIntoSysMsg = {
            if (DebouncingUtils.isValid(requireView())) {
                start(SysMsgFragment.newInstance())
            }
        }

        mListView?.onItemClickListener = this
    }

    override fun onRootView(): View {
        return requireView()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        onPageSupportVisible()
        // The profile is refetched on every return to this page, so the balance, badge and cache
        // size are current after a sub-page closes.
        getUserProfile()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        onPageSupportInvisible()
    }

    private fun getUserProfile(){
        // The spinner appears only on the first load. Later refreshes keep the old content on
        // screen until the new data arrives.
        if (mProfileBean == null) mLoading?.showLoading()
        RestClient.builder(DataConvert(UserProfileBean::class.java))
            .url("/userMainCenter")
            .params("uid",UserInfo.getUserid())
            .params("token",UserInfo.getToken())
            .success(object: ISuccess<UserProfileBean> {
                override fun onSuccess(response: UserProfileBean?) {
                    mLoading?.showContent()
                    update(response)
                }
            })
            .error(object: IError {
                override fun onError(code: Int, msg: String) {
                    Log.d("onError", "onError: $msg")
                    // After a profile has loaded once, a server error is only logged and the stale
                    // content stays visible.
                    if (mProfileBean == null) {
                        mLoading?.setErrorTextEx(msg)
                        mLoading?.showError()
                    }
                }
            })
            .failure(object: IFailure {
                // A transport-level failure uses the fixed no-network message instead of a server
                // message, under the same first-load-only rule.
                override fun onFailure() {
                    if (mProfileBean == null) {
                        mLoading?.setErrorTextEx(U16gwSDK.getContext().getString(R.string.str_not_network))
                        mLoading?.showError()
                    }
                }
            })
            .build().post()
    }

    private fun update(response: UserProfileBean?){
        mProfileBean = response
        mProfileHeaderView?.update(response)
        response?.list?.forEach {
            // The entry with id "5" is the cache entry. Its description is replaced locally by the
            // cache size, formatted as a human-readable size string, and the server's text is
            // overwritten.
            if(it.id == "5"){
                it.description = Formatter.formatFileSize(U16gwSDK.getContext(),ACache.get().cacheSize())
            }
        }
        mAdapter?.replace(response?.list)
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // For example, with one header, a tap on position 3 gives index 2.
        var index = position - (mListView?.headerViewsCount ?: 0)
        // A tap on the header itself gives a negative index and is ignored.
        if (index < 0) return
        val mItem = mList[index]
        Log.d(TAG, "onItemClick: mItem.id ${mItem.id}")
        Log.d(TAG, "onItemClick: mItem.name ${mItem.name}")
        // Ids "1" to "4" open sub-pages, and id "5" clears the cache. Each of these returns early,
        // so only other ids reach webEvent.
        when(mItem.id){
            /**
             * 跳转类
             * */
            "1" -> {
                if (DebouncingUtils.isValid(view ?: requireView())) {
                    start(AccountSettingFragment.newInstance(mItem.name))
                }
                return
            }
            "2" -> {
                if (DebouncingUtils.isValid(view ?: requireView())) {
                    start(PasswordSettingFragment.newInstance())
                }
                return
            }
            "3" -> {
                if (DebouncingUtils.isValid(view ?: requireView())) {
                    start(AccountBandSettingFragment.newInstance())
                }
                return
            }
            "4" -> {
                if (DebouncingUtils.isValid(view ?: requireView())) {
                    start(MyHistoryFragment.newInstance(U16gwSDK.getContext().getString(R.string.m_on_line_issue)))
                }
                return
            }
            "5" -> {
                ACache.get().clear()
                // Refetching after the clear makes update recompute the id "5" description, so the
                // list shows the new cache size.
                getUserProfile()
                return
            }
        }
        webEvent(mItem)
    }

    /**
     * 外部web跳转
     * */
    private fun webEvent(mItem: UserProfileFun){
        // Only an empty address stops here. For a null url, `null?.length == 0` is false, so
        // execution continues.
        if(mItem.url?.length == 0) return
        // Types other than "webview" and "web" fall through and do nothing.
        when(mItem.type){
            "webview" -> {
                // The address is built from the entry's fields passed as request params. It opens
                // in the in-app web view, titled with the app name.
                SevenGioChiWebViewActivity.entry(requireContext() ,AppUtils.getAppName(), null,
                    RestClient.builder(DataConvert()).params(mItem.toMap()).webUrl())
            }
            "web" -> {
                val url = RestClient.builder(DataConvert()).url(mItem.url).params(mItem.toMap()).webUrl()
                LogUtils.dTag("ProfileFragment","web $url")
                val uri: Uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // resolveActivity returns null when no installed app can open the URI. In that
                // case a toast asks the user to retry instead of launching the intent.
                if (intent.resolveActivity(requireContext().packageManager) != null) {
                    requireContext().startActivity(intent)
                }else{
                    ToastView.toastInfo(SevenWAppGlobals.getContext(),
                        SevenWAppGlobals.getContext().getString(R.string.str_url_error_and_retry_hint))
                }
            }
        }
    }

    /**
     * Set by the host through onPageOpenedStatus and read back through isPageOpened. This fragment
     * never changes it on its own.
     */
    private var pageOpened : Boolean = false
    override fun isPageOpened(): Boolean {
        return pageOpened
    }

    override fun onPageOpenedStatus(mOpenedStatus: Boolean) {
        pageOpened = mOpenedStatus
    }

    override fun pageId(): Int {
        return 4
    }

    override fun animateDuration(): Long {
        return super.animateDuration()
    }

    override fun onPageSupportInvisible() {
        super.onPageSupportInvisible()
    }

    override fun onPageSupportVisible() {
        super.onPageSupportVisible()
    }

    companion object {
        fun newInstance() = ProfileFragment().apply {
            arguments =
                Bundle().apply {

                }
        }

        private const val TAG = "ProfileFragment"
        private const val mAvatar = "mAvatar"
        private const val mTitle = "mTitle"
        private const val mTitleEx = "mTitleEx"
        private const val mData = "mData"
    }
    /**
     * The list object the adapter was built with. onItemClick reads entries from it by
     * header-adjusted index.
     */
    val mList :MutableList<UserProfileFun> = mutableListOf()

}
