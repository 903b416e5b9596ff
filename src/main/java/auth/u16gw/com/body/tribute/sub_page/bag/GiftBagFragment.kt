/*
 * Shows the gift-package list in a sub-page, with a fixed title header, a banner header above the
 * rows and an optional broadcast line. onNetRequest posts uid and token to "/package" and fills
 * the rows from the reply. Every outcome of that request (success, error or failure) then calls
 * getGiftBanner, so the banner loads even when the list does not. A tap on a row's get button
 * opens a popup for that gift id. A tap on a banner page opens a URL either in an outside app or
 * in the in-app web activity. pageOpened is the state behind the GiftBagSubPageIdeal open/closed
 * calls.
 */
package auth.u16gw.com.body.tribute.sub_page.bag

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator

import auth.u16gw.com.R
import auth.u16gw.com.base.SimpleListFragment
import auth.u16gw.com.base.apply.ToastView
import auth.u16gw.com.base.apply.goneAlphaAnimation
import auth.u16gw.com.base.apply.visibleAlphaAnimation
import auth.u16gw.com.base.bean.UserInfo
import auth.u16gw.com.base.gadgets.loading_layout.LoadingLayout
import auth.u16gw.com.base.global.SevenWAppGlobals
import auth.u16gw.com.base.net_work.RestClient
import auth.u16gw.com.base.net_work.bean.DataConvert
import auth.u16gw.com.base.net_work.callback.IError
import auth.u16gw.com.base.net_work.callback.IFailure
import auth.u16gw.com.base.net_work.callback.ISuccess
import auth.u16gw.com.base.recycler.JssBaseViewHolder
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.floating.SevenGioChiXF
import auth.u16gw.com.body.h5.SevenGioChiWebViewActivity
import auth.u16gw.com.body.tribute.sub_page.GiftBagSubPageIdeal
import auth.u16gw.com.body.tribute.sub_page.bag.bean.GiftBagEntity
import auth.u16gw.com.body.tribute.sub_page.bag.bean.GiftBannerBean
import auth.u16gw.com.body.tribute.sub_page.bag.bean.GiftBannerBeanLs
import auth.u16gw.com.neck.common_util.AnalyticsEventUtil

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.lxj.xpopup.XPopup

/**
 * Rows and paging come from SimpleListFragment. The three interfaces add the sub-page contract,
 * the get-button tap and the banner-page tap.
 */
class GiftBagFragment : SimpleListFragment<GiftBagEntity.GiftBagPackage>(),
    GiftBagSubPageIdeal,
    OnItemChildClickListener,
    GiftBagHeaderAdapter.ItemClick {

    /**
     * Stays null until addHeaderAndFooterInList runs. The banner callbacks reach it through ?.
     * calls, so a reply that arrives earlier changes nothing.
     */
    private var mHeader: GiftBagFragmentHeader? = null
    /**
     * Starts true and changes only through onPageOpenedStatus.
     */
    private var pageOpened = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These flags are set right after super.onCreate. With enableLoadMore false, the only list
        // load in this class is the single loadListData call in onNetRequest.
        mSuperBackPressedSupport = false
        isAlwaysRefresh = false
        enableLoadMore = false
    }

    override fun onInitView(rootView: View, savedInstanceStateNullable: Bundle?) {
        super.onInitView(rootView, savedInstanceStateNullable)
        // The fixed header is added before mTitle is looked up in rootView. The ?. call leaves the
        // title unset if rootView has no such view.
        addFixedHeader(R.layout.main_gift_bag_v2_fragment_fixed_header)
        rootView.findViewById<TextView>(R.id.mTitle)?.setText(title())

        //禁止item动画
        val itemAnimator = mRecyclerView?.itemAnimator as DefaultItemAnimator
        // The cast assumes the animator is a DefaultItemAnimator. Only change animations are
        // switched off; adds and removes still animate.
        itemAnimator.supportsChangeAnimations = false

        val background = U16gwSDK.configurator.getGameBackground()

        val mGiftBagBroadHorn = rootView.findViewById<TextView?>(R.id.mGiftBagBroadHorn)
        val gamePackageDes = background?.gamePackageDes
        // The line is shown only when a game background exists and its gamePackageDes is
        // non-empty. A null background or a "" description hides it.
        if (background != null && !gamePackageDes.isNullOrEmpty()) {
            mGiftBagBroadHorn?.text = gamePackageDes
            mGiftBagBroadHorn.visibleAlphaAnimation()
        } else {
            mGiftBagBroadHorn.goneAlphaAnimation()
        }
        // Only views registered here reach onItemChildClick. Without this call, the get button
        // would send no taps.
        mAdapter?.addChildClickViewIds(R.id.sw_gb_item_get)
        mAdapter?.setOnItemChildClickListener(this)
        //空view [将头部绑定到empty上]
        mAdapter?.headerWithEmptyEnable = true
        mAdapter?.animationEnable = false
    }

    override fun convertItem(
        holder: JssBaseViewHolder?,
        item: GiftBagEntity.GiftBagPackage,
    ) {
        // Each row gets its name and info text. The icon is the same fixed image for every
        // package.
        holder?.setText(R.id.sw_gb_item_title, item.name)
            ?.setText(R.id.sw_gb_item_info, item.info)
            ?.setImageResource(R.id.sw_gb_item_icon, R.mipmap.main_gift_icon)
    }

    override fun addHeaderAndFooterInList() {
        super.addHeaderAndFooterInList()
        // The header is added to the adapter with its banner hidden. It becomes visible only after
        // getGiftBanner returns a non-empty list. This fragment receives the banner taps.
        mHeader = GiftBagFragmentHeader(_mActivity).apply {
                this@GiftBagFragment.mAdapter?.addHeaderView(this)
                setBannerVisibility(View.GONE)
                getAdapter()?.setItemClick(this@GiftBagFragment)
        }
    }

    override fun getItemLayout(): Int = R.layout.main_gift_bag_fragment_list_item

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.sw_gb_item_get -> {
                // isValid rejects repeat taps on the same view that come within the debounce
                // window. This stops a quick double tap from opening two popups and logging two
                // events.
                if (DebouncingUtils.isValid(view)) {
                    // BRVAH already takes the header views off the position, so it indexes mData.
                    val entity = mData[position]
                    val id = entity.id
                    // The popup is opened first, and then the analytics event is sent with the
                    // same id, which may be null.
                    getGift(id)
                    AnalyticsEventUtil.getInstance().platformPackageEvent(id)
                }
            }
        }
    }

    private fun getGift(id: String?) {
        // A null id reaches the popup as "". The popup itself does not draw the status or
        // navigation bar.
        XPopup.Builder(_mActivity)
            .hasStatusBar(false).hasNavigationBar(false)
            .asCustom(ReqGiftBagPop(_mActivity).setGiftId(id ?: ""))
            .show()
    }

    override fun onNetRequest() {
        RestClient.builder(DataConvert(GiftBagEntity::class.java))
            .params("uid", UserInfo.getUserid())
            .params("token", UserInfo.getToken())
            .url("/package")
            .success(object : ISuccess<GiftBagEntity> {
                // A null response or a null gift field loads an empty list. The floating-window
                // call gets vip and yz, each falling back to 0 when missing.
                override fun onSuccess(response: GiftBagEntity?) {
                    //加载列表数据
                    loadListData(response?.gift ?: emptyList())
                    //请求Banner配置数据
                    getGiftBanner()
                    //更新悬浮窗用户信息
                    SevenGioChiXF.getInstance().setFloat(response?.user?.vip ?: 0, response?.user?.yz ?: 0)
                }
            })
            .error(object : IError {
                override fun onError(code: Int, msg: String) {
                    //请求Banner配置数据
                    getGiftBanner()
                    // An error shows the server's message. A failure, below, shows the fixed
                    // no-network string instead.
                    mLoading?.setErrorText(msg)
                    mLoading?.showError()
                }
            })
            .failure(object : IFailure {
                override fun onFailure() {
                    //请求Banner配置数据
                    getGiftBanner()
                    mLoading?.setErrorText(U16gwSDK.context.getString(R.string.str_not_network))
                    mLoading?.showError()
                }
            })
            .build()
            .post()
    }

    override fun getListEmptyView(): Int = R.layout.main_gift_bag_v2_sw_list_empty_view

    /**
     * Puts the LoadingLayout inside the empty view into its empty state with the no-gift text, if
     * that layout is present.
     */
    override fun preEmptyView() {
        emptyListView?.findViewById<LoadingLayout?>(R.id.mStateLayout)?.apply {
            mEmptyText = U16gwSDK.context.getString(R.string.str_not_gift_bag)
            showEmpty()
        }
    }

    /**
     * The banner data is replaced, not appended, on each call, because addAll clears the list
     * first. A refresh therefore does not duplicate pages. A null or empty list, an error or a
     * failure all hide the banner.
     */
    private fun getGiftBanner() {
        Log.d("getGiftBanner", "onSuccess")
        RestClient.builder(DataConvert(GiftBannerBeanLs::class.java))
            .url("/packageGameBanner")
            .params("uid", UserInfo.getUserid())
            .params("token", UserInfo.getToken())
            .success(object : ISuccess<GiftBannerBeanLs> {
                override fun onSuccess(response: GiftBannerBeanLs?) {
                    if (response?.list.isNullOrEmpty()) {
                        mHeader?.setBannerVisibility(View.GONE)
                    }else {
                        // The list is known to be non-empty at this point. The let hands a
                        // non-null value to addAll.
                        response?.list?.let {
                            mHeader?.apply {
                                setBannerVisibility(View.VISIBLE)
                                getAdapter()?.addAll(it)
                            }
                        }
                    }
                }
            })
            .error(object : IError {
                override fun onError(code: Int, msg: String) {
                    Log.d("onError", "onError: $msg")
                    mHeader?.setBannerVisibility(View.GONE)
                }
            })
            .failure(object : IFailure {
                override fun onFailure() {
                    mHeader?.setBannerVisibility(View.GONE)
                }
            })
            .build()
            .post()
    }

    override fun icon(): Int = R.drawable.main_gift_floating_gift_bag

    override fun title(): Int = R.string.gift_floating_gift_bag

    /**
     * requireView throws if it is called while this fragment has no view.
     */
    override fun onRootView(): View = requireView()

    override fun onSupportVisible() {
        // super runs first, and then the sub-page contract is told that this page is visible.
        // onSupportInvisible mirrors this order.
        super.onSupportVisible()
        onPageSupportVisible()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        onPageSupportInvisible()
    }

    companion object {
        private const val TAG = "GiftBagFragment"

        /**
         * The arguments are an empty Bundle, so no per-instance settings are passed in.
         */
        fun newInstance(): GiftBagFragment {
            val args = Bundle()
            val fragment = GiftBagFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Banner types other than web and web_view fall through and do nothing.
     */
    override fun onItemClick(data: GiftBannerBean?) {
        data?.type.let {
            when (it) {
                GiftBannerBean.web -> {
                    // The link is built from data.url plus the query parameters from data.toMap().
                    // It is then handed to ACTION_VIEW for an outside app to open.
                    RestClient.builder(DataConvert())
                        .url(data?.url)
                        .params(data?.toMap())
                        .webUrl()
                        .let {
                            LogUtils.dTag(TAG, "web $it")
                            val uri = Uri.parse(it)
                            Intent(Intent.ACTION_VIEW, uri)
                        }.let {
                            // resolveActivity returns null when no installed app handles the URI.
                            // Checking it avoids an ActivityNotFoundException, and a toast is
                            // shown instead.
                            if (it.resolveActivity(requireContext().packageManager) != null) {
                                requireContext().startActivity(it)
                            } else {
                                ToastView.toastInfo(
                                    SevenWAppGlobals.context,
                                    SevenWAppGlobals.context.getString(R.string.str_url_error_and_retry_hint)
                                )
                            }
                        }
                }
                GiftBannerBean.web_view -> {
                    // This builder has no .url() call; only the toMap() parameters feed webUrl.
                    // The result opens in the in-app web activity, titled with the app name.
                    RestClient.builder(DataConvert())
                        .params(data?.toMap())
                        .webUrl()
                        .let {
                            SevenGioChiWebViewActivity.entry(requireContext(), AppUtils.getAppName(), null, it)
                        }
                }
            }
        }
    }

    override fun isPageOpened(): Boolean = pageOpened

    override fun onPageOpenedStatus(openedStatus: Boolean) {
        pageOpened = openedStatus
    }

    /**
     * Returns the fixed id 1 through the GiftBagSubPageIdeal contract.
     */
    override fun pageId(): Int = 1
}
