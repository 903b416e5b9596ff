/*
 * Shows a paged list of the user's service work orders. Each request posts to
 * /serviceWorkOrderList for ten rows, and the rows go into a list adapter inside a state layout
 * and a pull-to-refresh container. onFirstLoading, doRefresh and doLoadMore set or advance the
 * shared pageIndex and then call getWorkOrderList. The success, error and failure callbacks read
 * isFirstPage to choose between replacing and appending rows, and to pick which indicator to
 * finish. Tapping a row opens the online page for that row's work_id; the hand-over button opens
 * the send page, whose notification reloads from page one, as the sticky "To_Refresh" event also
 * does.
 */
package auth.u16gw.com.body.tribute.sub_page.service.sub_page.my_issue_history

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.core.os.bundleOf
import auth.u16gw.com.R
import auth.u16gw.com.base.JPlayBaseFragment
import auth.u16gw.com.base.apply.EventNotify
import auth.u16gw.com.base.apply.listview_adapter.CommonListviewAdapter
import auth.u16gw.com.base.gadgets.statelayout.StateLayout
import auth.u16gw.com.base.net_work.RestClient
import auth.u16gw.com.base.net_work.bean.DataConvert
import auth.u16gw.com.base.net_work.callback.IError
import auth.u16gw.com.base.net_work.callback.IFailure
import auth.u16gw.com.base.net_work.callback.ISuccess
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.tribute.sub_page.charge.view.SevenGioChiLoadingView
import auth.u16gw.com.body.tribute.sub_page.charge.view.SevenGioChiSinaRefreshView
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.my_issue_history.bean.MyHistoryBean
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.my_issue_history.bean.MyHistoryListBean
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.OnLineFragment
import com.blankj.utilcode.util.DebouncingUtils
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import java.util.regex.Pattern

class MyHistoryFragment : JPlayBaseFragment(), View.OnClickListener {

    private var mListViewAdapter: CommonListviewAdapter<MyHistoryBean>? = null
    private var mListView: ListView? = null
    private var mLoading: StateLayout? = null
    private var refreshLayout: TwinklingRefreshLayout? = null
    /**
     * Current page, shared by every loader and read again inside the request callbacks, so it must
     * be set before getWorkOrderList is called.
     */
    private var pageIndex = pageIndexPri
    private var mTitle = ""
    private fun doLoadMore() {
        // Advances before the request, so the callback sees the new page: after page 1 has loaded,
        // this asks for page 2, and onDataFill appends the result.
        pageIndex++
        getWorkOrderList()
    }

    private fun doRefresh() {
        pageIndex = pageIndexPri
        getWorkOrderList()
    }

    companion object {
        /**
         * Pages are counted from 1; isFirstPage compares against this value.
         */
        const val pageIndexPri = 1
        fun newInstance(mTitle: String): MyHistoryFragment {
            return MyHistoryFragment().apply {
                // The title travels in the fragment arguments and is read back in onCreate.
                arguments = bundleOf(
                    "mTitle" to mTitle,
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // A missing title becomes an empty string.
            mTitle = getString("mTitle").orEmpty()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.main_my_history_fragment
    }

    override fun onInitView(view: View, savedInstanceState: Bundle?) {
        super.onInitView(view, savedInstanceState)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        mLoading = view.findViewById(R.id.mLoading)
        mListView = view.findViewById(R.id.mListView)

        // The adapter starts empty; rows arrive only through onDataFill.
        val mList = ArrayList<MyHistoryBean>()
        mListViewAdapter = MyHistoryAdapter(
            fragment = this,
            activity = _mActivity,
            R.layout.main_my_history_fragment_item_list,
            mList
        )
        mListView?.apply {
            adapter = mListViewAdapter
        }

        mListView?.apply {
            setOnItemClickListener { _, view, position, id ->
                enterMsg(mListViewAdapter?.getItem(position), view)
            }
        }

        mLoading?.apply {
            setNoBackground(true)
        }
        mLoading?.apply {
            // Retrying from the error state restarts at page 1 with the loading view shown.
            setMRetryAction {
                onFirstLoading()
            }
        }
        view.findViewById<TextView>(R.id.mNavBack)?.apply {
            text = mTitle
        }
        val viewList = intArrayOf(
            R.id.mNavBack, R.id.history_hand_over
        )
        // Both the back view and the hand-over button are routed to onClick.
        for (k in viewList.indices) {
            view.findViewById<View>(viewList[k]).setOnClickListener(this)
        }
        // Reloads the list from the first page.
        EventNotify.getInstance()
            .with<String>("To_Refresh")
            .observeSticky(this, true) {
                doRefresh()
            }

        refreshLayout?.setHeaderView(SevenGioChiSinaRefreshView(_mActivity))
        refreshLayout?.setBottomView(SevenGioChiLoadingView(_mActivity))
        refreshLayout?.apply {
            // Pulling down reloads page 1, and pulling up requests the next page.
            setOnRefreshListener(object : RefreshListenerAdapter() {
                override fun onRefresh(refreshLayout: TwinklingRefreshLayout) {
                    super.onRefresh(refreshLayout)
                    doRefresh()
                }

                override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                    super.onLoadMore(refreshLayout)
                    doLoadMore()
                }
            })
        }
        // The first request runs once the views are wired.
        onFirstLoading()
    }


    /**
     * Removes every whitespace character, for example "a b\n" becomes "ab"; a null input gives an
     * empty string.
     */
    fun replaceBlank(str: String?): String {
        var dest = "";
        if (str != null) {
            val p = Pattern.compile("\\s*|\t|\r|\n");
            val m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest
    }

    private fun enterMsg(item: MyHistoryBean?, view: View) {
        // Debounced, so a quick double tap opens only one page.
        if (DebouncingUtils.isValid(view)) {
            // A null item passes an empty work_id.
            start(OnLineFragment.newInstance(mTitle, item?.work_id.orEmpty()))

        }
    }

    private fun onFirstLoading() {
        mLoading?.showLoading()
        pageIndex = pageIndexPri
        // Both gestures stay disabled while the first page is in flight; handleList or onEmpty
        // turns them back on.
        refreshLayout?.setEnableLoadmore(false)
        refreshLayout?.setEnableRefresh(false)
        getWorkOrderList()
    }

    private fun getWorkOrderList() {
        // Asks for ten rows of the page held in pageIndex at call time.
        RestClient.builder(
            DataConvert(MyHistoryListBean::class.java)
        ).params("pagesize", 10)
            .params("page", pageIndex)
            .url("/serviceWorkOrderList")
            .success(object : ISuccess<MyHistoryListBean> {
                override fun onSuccess(response: MyHistoryListBean?) {
                    handleList(response)
                }
            })
            .error(object : IError {
                override fun onError(code: Int, msg: String) {
                    // A failed first page replaces the list with the error state showing the
                    // server message, while a failed later page keeps the rows already shown and
                    // switches off load more.
                    if (isFirstPage()) {
                        mLoading?.setErrorText(msg)
                        mLoading?.showError()
                        refreshLayout?.finishRefreshing()
                    } else {
                        refreshLayout?.finishLoadmore()
                        refreshLayout?.setEnableLoadmore(false)
                    }
                    Log.d("IError", "onError: $msg")
                }
            })
            .failure(object : IFailure {
                override fun onFailure() {
                    if (isFirstPage()) {
                        // A failure without a server response shows the no-network text.
                        mLoading?.setErrorTextEx(U16gwSDK.getContext().getString(R.string.str_not_network))
                        mLoading?.showError()
                        refreshLayout?.finishRefreshing()
                    } else {
                        refreshLayout?.finishLoadmore()
                        refreshLayout?.setEnableLoadmore(false)
                    }
                }
            })
            .build()
            .post()
    }

    private fun handleList(
        response: MyHistoryListBean?
    ) {
        // A null response, a null list and an empty list are all treated as empty.
        if (response?.list.isNullOrEmpty()) {
            onEmpty()
        } else {
            mLoading?.showContent()
            onDataFill(response)
            if (isFirstPage()) {
                refreshLayout?.finishRefreshing()
                // Both gestures are enabled only after the first page returns rows.
                refreshLayout?.setEnableLoadmore(true)
                refreshLayout?.setEnableRefresh(true)
            } else {
                refreshLayout?.finishLoadmore()
            }
        }
    }

    private fun onDataFill(
        response: MyHistoryListBean?
    ) {
        if (isFirstPage()) {
            // Page 1 replaces the rows, so a refresh drops the old ones; later pages are appended.
            mListViewAdapter?.replace(response?.list.orEmpty())
        } else {
            mListViewAdapter?.addAll(response?.list.orEmpty())
        }
    }

    private fun onEmpty() {
        // An empty first page shows the empty state but keeps pull-to-refresh available, while an
        // empty later page marks the end of the list, so load more is turned off.
        if (isFirstPage()) {
            mLoading?.setNoBackground(true)
            mLoading?.showEmpty()
            refreshLayout?.finishRefreshing()
            refreshLayout?.setEnableLoadmore(false)
            refreshLayout?.setEnableRefresh(true)
        } else {
            refreshLayout?.finishLoadmore()
            refreshLayout?.setEnableRefresh(true)
            refreshLayout?.setEnableLoadmore(false)
        }
    }

    override fun onClick(v: View?) {

        // When v is null, id is null and matches neither branch.
        val id = v?.id

        if (id == R.id.mNavBack) {
            pop()
        } else if (id == R.id.history_hand_over) {
            if (com.blankj.utilcode.util.DebouncingUtils.isValid(v)) {
                // The send page is given a callback so that a notification from it reloads the
                // list from page 1.
                start(MyIssueSendFragment.newInstance(mTitle).apply {
                    // When the send page notifies, the list is loaded again from the first page.
                    setOnNotify {
                        doRefresh()
                    }
                })

            }

        }
    }


    private fun isFirstPage(): Boolean {
        // With pageIndex 1 this returns true; after one doLoadMore, pageIndex 2 gives false.
        return (pageIndex == pageIndexPri)
    }
}
