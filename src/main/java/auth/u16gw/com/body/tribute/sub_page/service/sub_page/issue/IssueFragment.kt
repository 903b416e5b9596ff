/*
 * Shows a paged list of service questions fetched from /serviceQuestionList with the user's id,
 * token and page index, each row showing a title and a description. Every change in the search box
 * rebuilds an IssueSearchHolder inside the panel view and fades in the overlay content, while an
 * empty query removes the holder and fades the overlay out. Picking a search result records it as
 * a history tag in the list header, opens that question's detail page and clears the box. Back
 * presses and the ContentViewProxy removal calls take the holder's view off the panel before the
 * fragment handles back itself.
 */
package auth.u16gw.com.body.tribute.sub_page.service.sub_page.issue

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView

import auth.u16gw.com.R
import auth.u16gw.com.base.SimpleListFragment
import auth.u16gw.com.base.apply.goneAlphaAnimation
import auth.u16gw.com.base.apply.visibleAlphaAnimation
import auth.u16gw.com.base.bean.UserInfo
import auth.u16gw.com.base.gadgets.abs_view_holder.ContentViewProxy
import auth.u16gw.com.base.gadgets.abs_view_holder.ViewHolderPanelView
import auth.u16gw.com.base.net_work.RestClient
import auth.u16gw.com.base.net_work.bean.DataConvert
import auth.u16gw.com.base.net_work.callback.IError
import auth.u16gw.com.base.net_work.callback.IFailure
import auth.u16gw.com.base.net_work.callback.ISuccess
import auth.u16gw.com.base.recycler.JssBaseViewHolder
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.issue.bean.IssueBean
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.issue.bean.IssueBeanList

import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.BaseQuickAdapter

class IssueFragment : SimpleListFragment<IssueBean>(), View.OnClickListener, ContentViewProxy {

    private var mTitle = ""
    private var mPanelView: ViewHolderPanelView? = null
    private var mSearch: EditText? = null
    private var mIssueSearchHolder: IssueSearchHolder? = null
    private var mHeader: IssueFragmentListHeaderView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title comes from the arguments set by newInstance; a missing bundle or key leaves it
        // empty.
        mTitle = arguments?.getString("mTitle", "") ?: ""
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)

        addBackgroundLayout(R.layout.main_bg_layout)
        addFixedHeader(R.layout.main_issue_fragment_header)
        addFixedContent(R.layout.main_issue_fragment_content)

        // The header's back control also serves as the page title.
        headerFixed?.findViewById<TextView>(R.id.mNavBack)?.text = mTitle

        mPanelView = mContent?.findViewById(R.id.mContainer)

        view?.findViewById<View>(R.id.mNavBack)?.setOnClickListener(this)
        mSearch = view?.findViewById(R.id.mSearchTv)
        // Every edit rebuilds the search overlay through showPop, including the programmatic clear
        // after a result is picked.
        mSearch?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                showPop()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun showPop() {
        // Any previous holder is removed first, so at most one search result panel sits in the
        // container.
        mIssueSearchHolder?.removeFromParent()
        val content = (mSearch?.text ?: "").toString()
        if (content.isEmpty()) {
            mContent?.goneAlphaAnimation()
            return
        }
        mContent?.visibleAlphaAnimation()
        // Pull-to-refresh stays off while the overlay is up; removeAllFromParent turns it back on.
        mSwipeRefreshLayout?.isEnabled = false
        mIssueSearchHolder =
            IssueSearchHolder(_mActivity, mPanelView!!)
                .setSearchText(content)
                .setItemClickListener {
                    hideSoftInput()
                    if (it != null) {
                        mHeader?.addTag(it)
                    }
                    // This key and 2-second window match onItemClick, so the same question cannot
                    // be opened twice within 2000 ms from either the search results or the list. A
                    // null result gives the key IssueFragment-null and starts nothing.
                    if (DebouncingUtils.isValid("IssueFragment-${it?.question_id}", 2000L)) {
                        if (it != null) {
                            start(IssueDetailFragment.newInstance(it.question_id))
                        }
                    }
                    // Clearing the text fires afterTextChanged again, which removes the holder and
                    // hides the overlay through the empty branch of showPop.
                    mSearch?.setText("")
                    mContent?.goneAlphaAnimation()
                }
        mIssueSearchHolder?.addToParent(this)
    }

    /**
     * If the panel still shows a holder view, back closes that view through its proxy and is
     * consumed; otherwise the fragment handles back as usual.
     */
    override fun onBackPressedSupport(): Boolean {
        val view = mPanelView?.getLastViewHolderContentView()
        if (view != null) {
            view.mCurrentProxy?.removeFromParent()
            return true
        }
        return super.onBackPressedSupport()
    }

    /**
     * Only the topmost view in the panel is dropped.
     */
    override fun removeFromParent() {
        super.removeFromParent()
        val view = mPanelView?.getLastViewHolderContentView()
        if (view != null) {
            mPanelView?.removeView(view)
        }
    }

    /**
     * Besides removing the top view, this undoes what showPop set: it restores swipe refresh to
     * the base class setting and hides the overlay.
     */
    override fun removeAllFromParent() {
        super.removeAllFromParent()
        val view = mPanelView?.getLastViewHolderContentView()
        if (view != null) {
            mPanelView?.removeView(view)
        }
        mSwipeRefreshLayout?.isEnabled = isAlwaysRefresh()
        mContent?.goneAlphaAnimation()
    }

    override fun addHeaderAndFooterInList() {
        super.addHeaderAndFooterInList()
        // The header holds the search history, which showPop feeds through addTag.
        mHeader = IssueFragmentListHeaderView(_mActivity)
        mHeader?.onItemClick = { data ->
            if (DebouncingUtils.isValid(requireView())) {
                if (data != null) {
                    start(IssueDetailFragment.newInstance(data.question_id))
                }
            }
        }
        mAdapter?.addHeaderView(mHeader!!)
    }

    override fun onNetRequest() {
        RestClient.builder(DataConvert(IssueBeanList::class.java))
            .url("/serviceQuestionList")
            .params("uid", UserInfo.getUserid())
            .params("token", UserInfo.getToken())
            .params("page", pageIndex)
            .success(object : ISuccess<IssueBeanList> {
                override fun onSuccess(response: IssueBeanList?) {
                    // A null response passes null to loadListData, the same as the error paths do.
                    loadListData(response?.list)
                }
            })
            .error(object : IError {
                // Both error paths pass null to loadListData before reporting, so the list leaves
                // its loading state whatever the cause.
                override fun onError(code: Int, msg: String) {
                    Log.d(TAG, "onError: $msg")
                    loadListData(null)
                    onFailed(msg)
                }
            })
            .failure(object : IFailure {
                override fun onFailure() {
                    loadListData(null)
                    // A network failure reports a fixed no-network message instead of a server
                    // text.
                    onFailed(U16gwSDK.getContext().getString(R.string.str_not_network))
                }
            })
            .build()
            .post()
    }

    override fun getItemLayout(): Int {
        return R.layout.main_issue_fragment_list_item
    }

    override fun convertItem(helper: JssBaseViewHolder?, item: IssueBean) {
        helper?.setText(R.id.mTitle, item.title)
            ?.setText(R.id.mDes, item.description)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        val item = mAdapter?.getItem(position)
        if (DebouncingUtils.isValid("IssueFragment-${item?.question_id}", 2000L)) {
            // When the item is null, the detail page opens with an empty question id.
            start(IssueDetailFragment.newInstance(item?.question_id ?: ""))
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mNavBack -> pop()
        }
    }

    companion object {
        private const val TAG = "IssueFragment"

        /**
         * The title is stored under the key that onCreate reads back.
         */
        fun newInstance(mTitle: String): IssueFragment {
            val args = Bundle()
            args.putString("mTitle", mTitle)
            val fragment = IssueFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
