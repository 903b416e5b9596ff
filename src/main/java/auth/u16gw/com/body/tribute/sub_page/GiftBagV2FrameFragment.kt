/*
 * Hosts the gift bag sub pages behind a bottom tab bar. Only the pages whose id appears in the
 * configured button list and is not hidden are kept, in the config's order. Each kept page gets
 * one tab with an unread marker, and all kept pages are loaded at once with the requested page
 * shown. Tab switches then swap the visible fragment and update each page's opened status.
 */
package auth.u16gw.com.body.tribute.sub_page

import android.os.Bundle
import android.view.View
import auth.u16gw.com.R
import auth.u16gw.com.base.JPlayBaseFragment
import auth.u16gw.com.base.gadgets.bottom_bar.BottomBar
import auth.u16gw.com.base.gadgets.bottom_bar.BottomBarTab
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.tribute.sub_page.bag.GiftBagFragment
import auth.u16gw.com.body.tribute.sub_page.charge.StoreExChangeV2Fragment
import auth.u16gw.com.body.tribute.sub_page.profile.ProfileFragment
import auth.u16gw.com.body.tribute.sub_page.service.ServiceV2Fragment
import auth.u16gw.com.body.tribute.sub_page.square.SquareFragment

/**
 *
 * 礼包主界面,管理底部导航和各子页面.
 *
 */
class GiftBagV2FrameFragment : JPlayBaseFragment(), BottomBar.OnTabSelectedListener {
    private val mFragments = arrayListOf<JPlayBaseFragment>()
    /**
     * Position in mFragments of the page shown first. It stays 0 when no kept page matches
     * mPageIndex.
     */
    private var mShowIndex: Int = 0
    private var mBottomBar: BottomBar? = null
    /**
     * Page id, not a list position. It keeps the default of 1 only when the fragment has no
     * arguments.
     */
    private var mPageIndex: Int = 1

    override fun getLayoutId(): Int {
        return R.layout.main_gift_bag_v2_frame_fragment
    }

    companion object {
        fun newInstance(mPageIndex: Int): GiftBagV2FrameFragment {
            val mBundle = Bundle()
            mBundle.putInt("mPageIndex", mPageIndex)
            val mFragment = GiftBagV2FrameFragment()
            mFragment.arguments = mBundle
            return mFragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPageIndex = arguments?.getInt("mPageIndex") ?: mPageIndex
    }

    override fun onInitView(view: View, savedInstanceState: Bundle?) {
        super.onInitView(view, savedInstanceState)
        mBottomBar = view.findViewById(R.id.mBottomBar)
        val pageLs = pageLs()
        /**
         * 礼包展示页面
         */
        val mConfigBottom = U16gwSDK.configurator.getGameBackground()
        // A config id that matches no page adds nothing, and a null config leaves mFragments
        // empty.
        mConfigBottom?.buttonConfigLs?.forEach { mConfigButton ->
            pageLs.filter {
                (it as GiftBagSubPageIdeal).pageId() == mConfigButton.id && !mConfigButton.isOnHide
            }.forEach {
                mFragments.add(it)
            }
        }

        /**
         * 更新未读消息
         */
        val mRead = U16gwSDK.configurator.getGameReadStatus()
        // A page shows its unread marker unless the map holds exactly "0" under its id string, so
        // a missing id also shows the marker.
        val mReadDataMap = mRead?.toMap() ?: emptyMap<String, String>()

        // idx counts positions from 0, so mShowIndex ends at the position of the last kept page
        // whose id equals mPageIndex.
        var idx = mShowIndex
        mFragments.forEach {
            val mIdeal = it as GiftBagSubPageIdeal
            if (mPageIndex == mIdeal.pageId()) {
                mShowIndex = idx
            }
            idx++
            _mActivity?.let { mActivity ->
                mBottomBar?.addItem(
                    BottomBarTab(mActivity)
                        .setIconRes(mIdeal.icon())
                        .setTitleRes(mIdeal.title())
                        .setUnreadCountVisible(
                            if (mReadDataMap[mIdeal.pageId().toString()] == "0") false else true
                        )
                )
            }
        }

        // Fragments are passed in mFragments order, so a tab's position indexes the same fragment
        // in onTabSelected.
        loadMultipleRootFragment(
            R.id.mFragmentContent,
            mShowIndex,
            *mFragments.toTypedArray()
        )

        mBottomBar?.setOnTabSelectedListener(this)
        mBottomBar?.currentItem = mShowIndex
    }

    /**
     * 礼包功能底部按钮标识
     */
    private fun pageLs(): List<JPlayBaseFragment> {
        return listOf(
            GiftBagFragment.newInstance(),
            ServiceV2Fragment.newInstance(),
            StoreExChangeV2Fragment.newInstance(),
            SquareFragment.newInstance(),
            ProfileFragment.newInstance()
        )
    }

    /**
     * Tab positions index mFragments directly, which holds because tabs were added in the same
     * order. For example, moving from tab 0 to tab 2 shows mFragments[2], hides mFragments[0], and
     * sets alpha to 0 for page 2 and to 1 for page 0.
     */
    override fun onTabSelected(position: Int, prePosition: Int) {
        val mNowFragment = mFragments[position]
        val mPreFragment = mFragments[prePosition]
        showHideFragment(
            mNowFragment,
            mPreFragment
        )
        /**
         * 修改当前页面的状态为已经打开，上一个页面的状态改为未打开.
         */
        val mNewFragment = mNowFragment as GiftBagSubPageIdeal
        mNewFragment.onPageOpenedStatus(true)

        val mOldFragment = mPreFragment as GiftBagSubPageIdeal
        mOldFragment.onPageOpenedStatus(false)
    }

    override fun onTabUnselected(position: Int) {
    }

    override fun onTabReselected(position: Int) {
    }
}
