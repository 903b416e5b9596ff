/*
 * Shows a service menu page in a list whose rows and header banner come from one POST to
 * "/serviceMainList". On success the list rows are loaded first and then the banner goes to the
 * header kept in mHeader. Tapping a row clears its unread state and then branches on the item id:
 * some ids open a sub-page, others copy the description. Two of the ids also show a popup that,
 * once dismissed, may open another app with that description. The page's open status and
 * visibility changes are passed on through the GiftBagSubPageIdeal overrides.
 */
package auth.u16gw.com.body.tribute.sub_page.service

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import auth.u16gw.com.R
import auth.u16gw.com.base.SimpleListFragment
import auth.u16gw.com.base.apply.ToastView
import auth.u16gw.com.base.net_work.RestClient
import auth.u16gw.com.base.net_work.bean.DataConvert
import auth.u16gw.com.base.net_work.callback.IError
import auth.u16gw.com.base.net_work.callback.IFailure
import auth.u16gw.com.base.net_work.callback.ISuccess
import auth.u16gw.com.base.recycler.JssBaseViewHolder
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.tribute.sub_page.GiftBagSubPageIdeal
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.issue.IssueFragment
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.my_issue_history.MyHistoryFragment
import auth.u16gw.com.body.util.JumpToThirdApp

import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class ServiceV2Fragment : SimpleListFragment<GiftFloatServiceItemList>(), GiftBagSubPageIdeal {

    override fun pageId(): Int = 2
    override fun title(): Int = R.string.gift_floating_service

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These flags are set right after super.onCreate, so they are already in place when the
        // base list fragment later builds its view and requests data.
        enableLoadMore = false
        alwaysRefresh = false
        mSuperBackPressedSupport = false
    }

    /**
     * Starts as true until onPageOpenedStatus reports otherwise; isPageOpened only reads this
     * value.
     */
    private var pageOpened : Boolean = true
    override fun isPageOpened(): Boolean {
        return pageOpened
    }

    override fun onPageOpenedStatus(mOpenedStatus: Boolean) {
        pageOpened = mOpenedStatus
    }


    companion object {
        private const val TAG = "ServiceV2Fragment"

        fun newInstance(): ServiceV2Fragment {
            val args = Bundle()
            val fragment = ServiceV2Fragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onInitView(mView: View, savedInstanceState: Bundle?) {
        super.onInitView(mView, savedInstanceState)
        addFixedHeader(R.layout.main_service_fragment_fixed_header)
        // The safe call skips setting the title when the layout has no mTitle view.
        mView.findViewById<TextView>(R.id.mTitle)?.setText(title())

    }

    override fun convertItem(helper: JssBaseViewHolder?, item: GiftFloatServiceItemList) {
        helper
            ?.setText(R.id.mTitle, item.name)
            ?.setText(R.id.mTitleEx, item.description)
            ?.setImageNetUrl(R.id.mLeftIcon, item.images)
            ?.setViewVisible(R.id.mReadIcon, item.isOnMessage)

    }

    override fun addHeaderAndFooterInList() {
        super.addHeaderAndFooterInList()

        val header = ServiceFragmentHeader(_mActivity)
        // The header is kept so that onHeader can pass it the banner later; if a response arrives
        // while mHeader is still null, the banner is skipped.
        mHeader = header

        mAdapter?.addHeaderView(header)

    }

    override fun getItemLayout(): Int = R.layout.main_service_fragment_list_item

    override fun onNetRequest() {
        RestClient.builder(DataConvert<GiftFloatServiceList>(GiftFloatServiceList::class.java))
            .url("/serviceMainList")
            .success(object : ISuccess<GiftFloatServiceList>{
                override fun onSuccess(response: GiftFloatServiceList?) {
                    // A null response passes null to both loadListData and onHeader, so the list
                    // and the banner get no content.
                    loadListData(response?.list)
                    onHeader(response)
                }
            })
            .error(object : IError{
                override fun onError(code: Int, msg: String) {
                    // The server's message is shown in the loading view, while the failure branch
                    // below uses the fixed no-network string.
                    mLoading?.errorText = msg
                    mLoading?.showError()
                    Log.d("IError", "onError: ${msg}")
                }
            })
            .failure(object : IFailure{
                override fun onFailure() {
                    mLoading?.errorText =  U16gwSDK.getContext().getString( R.string.str_not_network)
                    mLoading?.showError()
                }
            })
            .build()
            .post()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        Log.d(TAG, "onItemClick: position $position")
        val item = mAdapter?.getItem(position)
        // A null item counts as having no message, so nothing is cleared for it.
        if(item?.isOnMessage ?: false){
            item?.message = ""
            // The adapter's row index includes header views, so the header count is added; with
            // one header, a tap at position 2 refreshes row 3.
            mAdapter?.notifyItemChanged(position + (mAdapter?.headerLayoutCount ?: 0))
        }

        if (item == null) return

       when(item.id){
           "1" -> {
               // The key joins TAG and the id, so each id is debounced separately: a second tap on
               // the same row within 2000 ms is ignored, but another row can still open.
               if(DebouncingUtils.isValid(TAG +  "-" + item.id, 2000)){
                   start(MyHistoryFragment.newInstance(item.name))
               }
           }
           "2" -> {
               if(DebouncingUtils.isValid(TAG +  "-" + item.id, 2000)){
                   start(IssueFragment.newInstance(item.name))
               }
           }
           "3" -> {
               val myPop = ServiceCopyPop(_mActivity)
               myPop.mTitle = item.name
               // The description is copied to the clipboard before the popup is shown, whether or
               // not the user goes on to open the other app.
               ClipboardUtils.copyText(item.description)
               XPopup
                   .Builder( _mActivity)
                   .hasStatusBar(false)
                   .hasNavigationBar(false)
                   .setPopupCallback(object : SimpleCallback() {
                       override fun onDismiss(popupView: BasePopupView?) {
                           super.onDismiss(popupView)
                           // The jump runs only when the popup's onIntent is true at dismissal;
                           // any exception from the jump is printed, so a failed launch does not
                           // crash the page.
                           if(myPop.onIntent){
                               try {
                                   JumpToThirdApp.onJumpToLineAdd(item.description)
                               }catch (e : Exception){
                                   e.printStackTrace()
                               }
                           }
                       }
                   })
                   .asCustom(myPop)
                   .show()
            }
            "4" -> {
                //复制
                ClipboardUtils.copyText(item.description)
                ToastView.toastInfo(
                    U16gwSDK.getContext(),
                    U16gwSDK.getContext().getString(R.string.sw_copy)
                )
            }
            "5" -> {
                // Same flow as id "3", except that the dismissal calls onJumpToWechatAdd instead
                // of onJumpToLineAdd.
                val myPop = ServiceCopyPop(_mActivity)
                myPop.mTitle = item.name
                ClipboardUtils.copyText(item.description)
                XPopup.Builder( _mActivity)
                   .hasStatusBar(false)
                   .hasNavigationBar(false)
                   .setPopupCallback(object : SimpleCallback() {
                       override fun onDismiss(popupView: BasePopupView?) {
                           super.onDismiss(popupView)
                           if(myPop.onIntent){
                               try {
                                   JumpToThirdApp.onJumpToWechatAdd(item.description)
                               }catch (e : Exception){
                                   e.printStackTrace()
                               }
                           }
                       }
                   })
                   .asCustom(myPop)
                   .show()
            }
            else -> {

            }
        }
    }

    private var mHeader: ServiceFragmentHeader? = null

    private fun onHeader(response: GiftFloatServiceList?) {
        // Called only from the success callback, after the list data has been loaded.
        mHeader?.onShowImg(response?.banner)
    }

    override fun icon(): Int = R.drawable.main_gift_floating_service

    /**
     * requireView throws if it is called before the fragment's view exists or after the view is
     * destroyed.
     */
    override fun onRootView(): View = requireView()

    override fun onSupportVisible() {
        super.onSupportVisible()
        // The page-level visibility hook runs after the base class has handled the visibility
        // change.
        onPageSupportVisible()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        onPageSupportInvisible()
    }

}
