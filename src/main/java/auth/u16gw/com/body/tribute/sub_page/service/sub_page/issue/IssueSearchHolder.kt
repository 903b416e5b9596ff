/*
 * A popup list that posts the current search text, uid and token to the question-search endpoint
 * and shows the returned questions as rows. Call setSearchText and setItemClickListener before
 * initView runs, because initView starts the request and getSearch reads mSearchText at that
 * moment. A null or empty result, an error or a failure closes the popup instead of showing it.
 * Tapping a row hands that IssueSearchBean to the callback, and tapping the mZone area hands null;
 * both then close the popup.
 */
package auth.u16gw.com.body.tribute.sub_page.service.sub_page.issue

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListView
import auth.u16gw.com.R
import auth.u16gw.com.base.bean.UserInfo
import auth.u16gw.com.base.gadgets.abs_view_holder.AbsViewHolder
import auth.u16gw.com.base.gadgets.statelayout.StateLayout
import auth.u16gw.com.base.net_work.RestClient
import auth.u16gw.com.base.net_work.bean.DataConvert
import auth.u16gw.com.base.net_work.callback.IError
import auth.u16gw.com.base.net_work.callback.IFailure
import auth.u16gw.com.base.net_work.callback.ISuccess
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.issue.bean.IssueSearchBean
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.issue.bean.IssueSearchListBean

class IssueSearchHolder(
    context: Context,
    mParentView: ViewGroup
) : AbsViewHolder(context, mParentView), AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Sent as the "search" parameter, so an unset value searches with an empty string.
     */
    private var mSearchText:String=""

    /**
     * Gets the picked row's bean, or null when the user dismisses the popup through mZone.
     */
    private var mItemClickListener: ((IssueSearchBean?) -> Unit)?=null

    private var mLoading:StateLayout?=null
    private var mListView:ListView?=null
    private var mAdapter:ArrayAdapter<IssueSearchBean>?=null
    override fun initView() {
        // Keep the parent from intercepting touches meant for the list
        mContentView?.parent?.requestDisallowInterceptTouchEvent(true)

        mLoading=mContentView?.findViewById(R.id.mLoading)
        mListView=mContentView?.findViewById(R.id.mListView)

        mLoading?.setNoBackground(true)

        // ArrayAdapter writes each item's toString() into R.id.mIconText, and IssueSearchBean
        // returns its title there.
        mAdapter= ArrayAdapter(mContext, R.layout.main_issue_search_pop_list_item, R.id.mIconText)
        mListView?.adapter=mAdapter
        mListView?.onItemClickListener=this

        mContentView?.findViewById<View>(R.id.mZone)?.setOnClickListener(this)
        // The request is sent from initView, so any search text set after this point is not used.
        getSearch()
    }

    private fun getSearch(){
        mLoading?.showLoading()
        RestClient.builder(DataConvert(IssueSearchListBean::class.java))
            .url("/serviceQuestionSearch")
            .params("uid", UserInfo.getUserid()).params("token",UserInfo.getToken()).params("search",mSearchText)
            .success(object : ISuccess<IssueSearchListBean> {
                override fun onSuccess(response: IssueSearchListBean?) {
                    // A null response, a missing list or an empty list closes the popup at once
                    // rather than leaving the loading indicator showing.
                    if (response==null || response.list==null || response.list.isEmpty()){
                        removeFromParent()
                        return
                    }
                    if (response.list!=null){
                        // Swaps the loading indicator for the list, then appends the results to
                        // the adapter.
                        mLoading?.showContent()
                        mAdapter?.addAll(response.list)
                    }
                }
            }).error(object : IError {
                // Every error code closes the popup the same way, and msg is not shown.
                override fun onError(code: Int, msg: String) {
                    removeFromParent()
                }
            }).failure(object : IFailure {
                // A network failure also closes the popup with no message.
                override fun onFailure() {
                    removeFromParent()
                }
            })
            .build().post()
    }

    override fun getLayoutId(): Int {
        return R.layout.main_issue_search_pop
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position maps straight to the adapter's item at that index, which is passed to the
        // callback even when no listener was set to read it.
        mItemClickListener?.invoke(mAdapter?.getItem(position))
        removeFromParent()
    }

    /**
     * Starts from the base class's params and makes the popup fill its parent, anchored at the
     * top.
     */
    override fun layoutParams(): FrameLayout.LayoutParams {
        val layoutParams= super.layoutParams()
        layoutParams.height=FrameLayout.LayoutParams.MATCH_PARENT
        layoutParams.gravity= Gravity.TOP
        layoutParams.width=FrameLayout.LayoutParams.MATCH_PARENT
        return layoutParams
    }

    override fun onClick(v: View?) {
        // Of the views in this holder, only mZone is given this listener, and the null result
        // tells the caller that nothing was chosen.
        if (v?.id==R.id.mZone){
            mItemClickListener?.invoke(null)
            removeFromParent()
        }
    }

    /**
     * Returns this so it can be chained with setSearchText.
     */
    fun setItemClickListener(mItemClickListener: ((IssueSearchBean?) -> Unit)?):IssueSearchHolder{
        this.mItemClickListener=mItemClickListener
        return this
    }

    fun setSearchText(mSearchText:String):IssueSearchHolder{
        this.mSearchText=mSearchText
        return this
    }
}
