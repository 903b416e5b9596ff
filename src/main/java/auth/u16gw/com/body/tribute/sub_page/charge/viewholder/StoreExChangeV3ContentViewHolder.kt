/*
 * Shows store exchange records in a table inside a pull-to-refresh layout, and fetches each page
 * by POSTing the page number to the transferPayList endpoint. onFirstLoading starts the flow with
 * both gestures turned off. A first page with rows replaces the table data and turns the gestures
 * on, and later pages are appended below it. pageIndex is the shared state: first load and refresh
 * reset it to pageIndexPri, load more increments it, and a failed later page decrements it again.
 * isFirstPage decides whether a result, an error or an empty response changes the whole view or
 * only the footer.
 */
package auth.u16gw.com.body.tribute.sub_page.charge.viewholder

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout

import auth.u16gw.com.R
import auth.u16gw.com.base.apply.ToastView
import auth.u16gw.com.base.gadgets.SmartTableFrame
import auth.u16gw.com.base.gadgets.abs_view_holder.AbsViewHolder
import auth.u16gw.com.base.gadgets.loading_layout.LoadingLayout
import auth.u16gw.com.base.net_work.RestClient
import auth.u16gw.com.base.net_work.bean.DataConvert
import auth.u16gw.com.base.net_work.callback.IError
import auth.u16gw.com.base.net_work.callback.IFailure
import auth.u16gw.com.base.net_work.callback.ISuccess
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.tribute.sub_page.charge.bean.StoreExChangeBean
import auth.u16gw.com.body.tribute.sub_page.charge.bean.StoreExChangeBeanWrapper
import auth.u16gw.com.body.tribute.sub_page.charge.bean.StoreExChangeOrderStatus
import auth.u16gw.com.body.tribute.sub_page.charge.bean.StoreExChangeTab
import auth.u16gw.com.body.tribute.sub_page.charge.view.OrderStatusDrawFormat

import com.bin.david.form.data.CellInfo
import com.bin.david.form.data.column.Column
import com.bin.david.form.data.format.grid.BaseGridFormat
import com.blankj.utilcode.util.SizeUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class  StoreExChangeV3ContentViewHolder(context: Context, mParentView: ViewGroup)
    : AbsViewHolder(context,mParentView){

     /**
      * Called after each successful response with its submitName, or with an empty string when the
      * response or the name is null.
      */
     var mApplyOrderText: ((String) -> Unit)? = null

    /**
     * Set to true when a response carries no rows and to false when a first page has rows; a later
     * page with rows leaves it unchanged.
     */
    private  var isEmpty:Boolean = false
    private  var mLoading: LoadingLayout?=null
    private  var mTable: SmartTableFrame<StoreExChangeTab>?=null
    private  var refreshLayout: SmartRefreshLayout?=null
    /**
     * Reused for every cell drawn in column 5, so drawing the grid does not allocate a Rect per
     * cell.
     */
    private  val mRect = Rect()

    override fun getLayoutId(): Int {
        return R.layout.main_store_exchange_v3_content_view_holder
    }


    override fun initView() {
        mLoading = mContentView?.findViewById(R.id.mLoading)
        refreshLayout = mContentView?.findViewById(R.id.refreshLayout)
        mTable = mContentView?.findViewById(R.id.mTable)

        //加载中
        mLoading?.setLoading(R.layout.main_store_ex_change_v3_content_view_holder_loading)
        //空页面
        mLoading?.setEmpty(R.layout.main_store_ex_change_v3_content_view_holder_empty)

        // initRefresh assigns the static texts before the header and footer are built on the lines
        // below.
        initTable()
        initRefresh()

        refreshLayout?.setRefreshHeader(ClassicsHeader(mContext))
        refreshLayout?.setRefreshFooter(ClassicsFooter(mContext))

        refreshLayout?.setOnRefreshListener {       //下拉刷新
            doRefresh()
        }

        refreshLayout?.setOnLoadMoreListener {       //加载更多
           doLoadMore()
        }
    }

    private fun initRefresh(){
        // These are static fields, so the texts apply to every ClassicsFooter and ClassicsHeader
        // created later, not only to this holder's.
        ClassicsFooter.REFRESH_FOOTER_PULLING = U16gwSDK.context.getString(R.string.sw_refresh_footer_pulling)
        ClassicsFooter.REFRESH_FOOTER_RELEASE = U16gwSDK.context.getString(R.string.sw_refresh_footer_release)
        ClassicsFooter.REFRESH_FOOTER_LOADING = U16gwSDK.context.getString(R.string.sw_refresh_footer_loading)
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = U16gwSDK.context.getString(R.string.sw_refresh_footer_refreshing)
        ClassicsFooter.REFRESH_FOOTER_FINISH = U16gwSDK.context.getString(R.string.sw_refresh_footer_finish)
        ClassicsFooter.REFRESH_FOOTER_FAILED = U16gwSDK.context.getString(R.string.sw_refresh_footer_failed)
        ClassicsFooter.REFRESH_FOOTER_NOTHING = U16gwSDK.context.getString(R.string.sw_refresh_footer_nothing)

        ClassicsHeader.REFRESH_HEADER_PULLING = U16gwSDK.context.getString(R.string.sw_refresh_header_pulling)
        ClassicsHeader.REFRESH_HEADER_REFRESHING = U16gwSDK.context.getString(R.string.sw_refresh_header_refreshing)
        ClassicsHeader.REFRESH_HEADER_LOADING = U16gwSDK.context.getString(R.string.sw_refresh_header_loading)
        ClassicsHeader.REFRESH_HEADER_RELEASE = U16gwSDK.context.getString(R.string.sw_refresh_header_release)
        ClassicsHeader.REFRESH_HEADER_FINISH = U16gwSDK.context.getString(R.string.sw_refresh_header_finish)
        ClassicsHeader.REFRESH_HEADER_FAILED = U16gwSDK.context.getString(R.string.sw_refresh_header_failed)
        ClassicsHeader.REFRESH_HEADER_UPDATE = U16gwSDK.context.getString(R.string.sw_refresh_header_update)
        ClassicsHeader.REFRESH_HEADER_SECONDARY = U16gwSDK.context.getString(R.string.sw_refresh_header_secondary)

    }

    private fun initTable(){
        // Each column is cast to Column<StoreExChangeOrderStatus> without a check, then given its
        // title and, for id 5, its draw format.
        mTable?.setColumnsHandler { column, _ ->
            handleColumn(column as Column<StoreExChangeOrderStatus>)
        }
        mTable?.setViewSizeChange { _, _ ->
        }
        mTable?.setTableInitExtra {
            it.config?.isFixedXSequence = true
            // No horizontal grid lines; the status column gets a white line on top of each cell
            it.config?.tableGridFormat = object : BaseGridFormat() {
                override fun isShowHorizontalLine(col: Int, row: Int, cellInfo: CellInfo<*>?): Boolean {
                    return false
                }
                override fun drawContentGrid(canvas: Canvas?,
                                             col: Int,
                                             row: Int,
                                             rect: Rect?,
                                             cellInfo: CellInfo<*>?,
                                             paint: Paint?) {
                    // Only column 5, the one handleColumn gives OrderStatusDrawFormat, gets a
                    // line; every other cell draws no grid. A cell whose top is negative is
                    // skipped. Example: top 40 and right 300 give a line from (0,40) to (300,40),
                    // starting at x 0 rather than at the cell's left edge.
                    if (cellInfo?.column != null && cellInfo.column.id == 5) {
                        if ((rect?.top ?: 0) >= 0) {
                            // Only the top of mRect is used by drawLine; the 1dp height is never
                            // drawn.
                            mRect.set(0, rect?.top ?: 0, rect?.right ?: 0, (rect?.top ?: 0) + SizeUtils.dp2px(1f))
                            if (paint != null) {
                                paint.color = Color.WHITE
                                canvas?.drawLine(mRect.left * 1f, mRect.top * 1f, mRect.right * 1f, mRect.top * 1f, paint)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun handleColumn(column: Column<StoreExChangeOrderStatus>?) {
        if (column != null) {
            column.columnName = StoreExChangeTab.getColumnTitle(column.id)
        }

        if (column?.id == 5) {
            // The status column draws its cells with OrderStatusDrawFormat instead of the default
            // format.
            column?.drawFormat = OrderStatusDrawFormat()
        }
    }



    private fun doLoadMore(){
        mLoading?.showLoading()
        // Incrementing before the request makes isFirstPage false, so the response is appended and
        // an error only shows a toast.
        pageIndex++
        onNetRequest()
    }

    private fun doRefresh(){
        mLoading?.showLoading()
        // Resetting to the first page makes the response replace the table instead of being
        // appended.
        pageIndex=pageIndexPri
        onNetRequest()
    }

    //第一次加载
    fun onFirstLoading(){
        // Both gestures stay off until a first page with rows arrives. After an error or an empty
        // first page they stay off, and calling this again is the only way to retry.
        mLoading?.showLoading()
        pageIndex = pageIndexPri
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setEnableRefresh(false)
        onNetRequest()
    }

    /**
     * The 1-based page number sent as "page"; it holds the page most recently asked for.
     */
    private var pageIndex = pageIndexPri

    /**
     * Callbacks read isFirstPage when the response arrives, so each branch follows pageIndex as it
     * stands then.
     */
    private fun  onNetRequest(){
        RestClient.builder(DataConvert(StoreExChangeBeanWrapper::class.java))
            .params("page",pageIndex)
            .url("/transferPayList")
            .success(object : ISuccess<StoreExChangeBeanWrapper>{
                override fun onSuccess(response: StoreExChangeBeanWrapper?) {
                    // The rows are loaded before the submit name is passed on.
                    loadListData(response?.list)
                    mApplyOrderText?.invoke(response?.submitName ?: "")
                }
            })
            .error(object : IError{
                override fun onError(code: Int, msg: String) {
                    // On the first page the error replaces the whole view. On later pages only a
                    // toast is shown, the loaded rows stay and the failed page is asked for again
                    // on the next load more.
                    if(isFirstPage()){
                        mLoading?.setMErrorText(msg)
                        mLoading?.showError()
                        refreshLayout?.finishRefresh(false)
                    }else{
                        pageIndex--
                        mLoading?.showContent()
                        refreshLayout?.finishLoadMore(false)
                        ToastView.toastInfo(U16gwSDK.context,msg)
                    }
                    Log.d("IError","onError: $msg" )
                }
            })
            .failure(object : IFailure{
                // A failure carries no code or message, so the fixed no-network text is shown in
                // both branches. The branches otherwise match onError.
                override fun onFailure() {
                    if(isFirstPage()){
                        mLoading?.setMErrorText(U16gwSDK.context.getString(R.string.str_not_network))
                        mLoading?.showError()
                        refreshLayout?.finishRefresh(false)
                    }else{
                        pageIndex--
                        mLoading?.showContent()
                        refreshLayout?.finishLoadMore(false)
                        ToastView.toastInfo(U16gwSDK.context,U16gwSDK.context.getString(R.string.str_not_network))
                    }
                }
            })
            .build()
            .post()
    }

    /**
     * Rows are converted with StoreExChangeTab.create. A first page replaces the table data
     * through upTableData, and a later page is appended through addTableData. An empty later page
     * does not decrement pageIndex. Example: if page 3 comes back empty, pageIndex stays 3 and the
     * next load more asks for page 4.
     */
    private fun loadListData(list: MutableList<StoreExChangeBean>?) {
        mLoading?.showContent()
        // In the else branch the list is smart-cast to non-null, because this test has already
        // caught null.
        if(list?.isEmpty() == true || list ==null ){
            onEmpty()
            mTable?.selected = false
            isEmpty = true
        }else{
            if(this.isFirstPage()){
                val listTab=ArrayList<StoreExChangeTab>()
                list.forEach {
                    listTab.add(StoreExChangeTab.create(it))
                }
                mTable?.upTableData(listTab)
                mTable?.selected = true
                refreshLayout?.finishRefresh()
                // Load more and refresh are only turned on here, by a first page that has rows.
                refreshLayout?.setEnableLoadMore(true)
                refreshLayout?.setEnableRefresh(true)
                isEmpty = false

            }else{
                val listTab=ArrayList<StoreExChangeTab>()
                list.forEach {
                    listTab.add(StoreExChangeTab.create(it))
                }
                mTable?.selected = true
                // The selected flag is set before the rows are appended, the reverse of the order
                // used for a first page.
                mTable?.addTableData(listTab,true)
                refreshLayout?.finishLoadMore()
            }
        }
    }

    /**
     * On the first page the empty view with the no-message text replaces the content. On a later
     * page only the footer ends as failed, and the rows already loaded stay.
     */
    private fun onEmpty(){
        if(isFirstPage()){
            mLoading?.setEmptyText(U16gwSDK.context.getString(R.string.sw_no_msg))
            mLoading?.showEmpty()
            refreshLayout?.finishRefresh()
        }else{
            refreshLayout?.finishLoadMore(false)
        }
    }

    /**
     * The base params are kept, and the view is stretched to fill its parent in both directions.
     */
    override fun layoutParams(): FrameLayout.LayoutParams {
        val params=  super.layoutParams()
        params.width = FrameLayout.LayoutParams.MATCH_PARENT
        params.height= FrameLayout.LayoutParams.MATCH_PARENT
        return params
    }

    private fun  isFirstPage():Boolean{
        // A first load and a refresh both reset pageIndex to this value, so both of their
        // responses count as a first page.
        return pageIndex == pageIndexPri
    }

    companion object {
        const val pageIndexPri=1
    }
}
