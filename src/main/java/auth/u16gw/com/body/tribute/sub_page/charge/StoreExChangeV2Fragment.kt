/*
 * Shows the charge page: a content view holder is created inside the root panel, and the holder
 * reports the apply-order label text back through a callback. Tapping that label opens
 * ChargeFragment. Visibility changes go to the page visible and invisible hooks, and each time the
 * page becomes visible the holder's onFirstLoading runs. The opened state is a local flag that the
 * host sets through onPageOpenedStatus and reads back through isPageOpened.
 */
package auth.u16gw.com.body.tribute.sub_page.charge

import android.os.Bundle
import android.view.View
import android.widget.TextView

import auth.u16gw.com.R
import auth.u16gw.com.base.JPlayBaseFragment
import auth.u16gw.com.base.gadgets.abs_view_holder.ContentViewProxy
import auth.u16gw.com.base.gadgets.abs_view_holder.ViewHolderPanelView
import auth.u16gw.com.body.tribute.sub_page.GiftBagSubPageIdeal
import auth.u16gw.com.body.tribute.sub_page.charge.viewholder.StoreExChangeV3ContentViewHolder

import com.blankj.utilcode.util.DebouncingUtils

class StoreExChangeV2Fragment : JPlayBaseFragment(), GiftBagSubPageIdeal, ContentViewProxy {

  companion object {
    fun newInstance(): StoreExChangeV2Fragment {

      val args = Bundle()

      val fragment = StoreExChangeV2Fragment()
      fragment.arguments = args

      return fragment
    }
  }

  private var mRootContainer: ViewHolderPanelView? = null
  private var mMainApplyOrder: TextView? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    mSuperBackPressedSupport = false
  }

  override fun onInitView(view: View, savedInstanceState: Bundle?) {
    super.onInitView(view, savedInstanceState)
    view.findViewById<TextView>(R.id.mTitle)?.setText(title())
    mRootContainer = view.findViewById(R.id.mRootContainer)
    mMainApplyOrder = view.findViewById(R.id.main_apply_order)
    mRootContainer?.run {
      // The holder is created only when the panel is found in the layout; otherwise mViewHolder
      // stays null, and every later ?. call on it does nothing.
      mViewHolder = StoreExChangeV3ContentViewHolder(_mActivity, this)
    }
    // The holder pushes its label text to the bottom button through this callback, so the button
    // shows whatever the holder last sent.
    mViewHolder?.mApplyOrderText = {
      mMainApplyOrder?.text = it
    }
    mViewHolder?.let {
      mRootContainer?.addViewHolder(this, it)
    }
    mMainApplyOrder?.setOnClickListener {
      // DebouncingUtils rejects repeat taps on the same view that come too close together, so a
      // quick double tap pushes only one ChargeFragment.
      if (DebouncingUtils.isValid(it)) {
        start(ChargeFragment.newInstance())
      }
    }
  }

  override fun getLayoutId(): Int {
    return R.layout.main_store_exchange_v2_fragment_layout
  }

  private var mViewHolder: StoreExChangeV3ContentViewHolder? = null

  override fun icon(): Int {
    return R.drawable.main_gift_floating_charge
  }

  override fun title(): Int {
    return R.string.gift_floating_charge
  }

  /**
   * 获取当前需要开放进入的RootView
   */
  override fun onRootView(): View {
    return requireView()
  }

  override fun onSupportVisible() {
    super.onSupportVisible()
    onPageSupportVisible()

    // This runs on every return to visibility, not only the first, so any once-only guard has to
    // live in the holder.
    mViewHolder?.onFirstLoading()
  }

  override fun onSupportInvisible() {
    super.onSupportInvisible()
    onPageSupportInvisible()
  }

  /**
   * Starts false and changes only through onPageOpenedStatus.
   */
  private var pageOpened = false

  override fun isPageOpened(): Boolean {
    return pageOpened
  }

  override fun onPageOpenedStatus(mOpenedStatus: Boolean) {
    this.pageOpened = mOpenedStatus
  }

  override fun pageId(): Int {
    return 3
  }
}
