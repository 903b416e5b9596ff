/*
 * Shows a list of saved LogInUser accounts, with subclasses supplying them through onAccountList.
 * initView reads that list once into a local list that backs the adapter. Each row shows the user
 * name and a delete control. Deleting a row removes it from the local list, refreshes the adapter
 * and then reports the position through onItemDeleteAction, while tapping a row reports its
 * position through onAction. mViewWidth and mViewHeight set the holder's size when its layout
 * parameters are built.
 */
package auth.u16gw.com.body.ring_up.user_account_switch

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ListView
import auth.u16gw.com.R
import auth.u16gw.com.base.apply.listview_adapter.CommonListviewAdapter
import auth.u16gw.com.base.apply.listview_adapter.ListviewViewHolder
import auth.u16gw.com.base.bean.LogInUser
import auth.u16gw.com.base.gadgets.abs_view_holder.AbsViewHolder

abstract class HistoryAccountViewHolder(context: Context, mParentView: ViewGroup) : AbsViewHolder(context, mParentView), AdapterView.OnItemClickListener {

    /**
     * Shared with the adapter, so removals made here appear after notifyDataSetChanged.
     */
    private var mLs: MutableList<LogInUser> = ArrayList()

    private var mAdapter: CommonListviewAdapter<LogInUser>? = null
    private var mListView: ListView? = null
    /**
     * Applied only when layoutParams() builds the parameters, so any change must come before that.
     * The default fills the parent.
     */
    var mViewWidth: Int = ViewGroup.LayoutParams.MATCH_PARENT
    var mViewHeight: Int = ViewGroup.LayoutParams.MATCH_PARENT

    var onAction: ((Int) -> Unit)? = null
    /**
     * Gets the index the row had before removal, and later rows shift down. For example, deleting
     * index 1 of a, b, c reports 1 and leaves c at index 1.
     */
    var onItemDeleteAction: ((Int) -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.main_history_account_view_holder
    }

    override fun initView() {
        mListView = mContentView?.findViewById<ListView>(R.id.mListView)
        mLs.addAll(onAccountList())
        val adapter = object : CommonListviewAdapter<LogInUser>(mContext, R.layout.main_login_option_item, mLs) {
            override fun convert(viewHolder: ListviewViewHolder?, item: LogInUser?, position: Int) {

                if (viewHolder != null) {
                    // The delete handler captures the position from bind time, and a null item
                    // passes a null name to setText.
                    viewHolder.setText(R.id.sw_login_oi_tv, item?.user)?.setViewOnClick(R.id.sw_login_delete) {
                        onDelete(position)
                    }
                }
            }
        }
        mAdapter = adapter
        mListView?.setAdapter(adapter)
        mListView?.setOnItemClickListener(this)
    }

    abstract fun onAccountList(): List<LogInUser>

    private fun onDelete(position: Int) {
        mLs.removeAt(position)
        mAdapter?.notifyDataSetChanged()
        onItemDeleteAction?.invoke(position)
    }

    override fun layoutParams(): FrameLayout.LayoutParams {
        val layoutParams = super.layoutParams()
        layoutParams.width = mViewWidth
        layoutParams.height = mViewHeight
        return layoutParams
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Only the position is reported. The LogInUser at that row is not looked up here.
        onAction?.invoke(position)
    }

}
