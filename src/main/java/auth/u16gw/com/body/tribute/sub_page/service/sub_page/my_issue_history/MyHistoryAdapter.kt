/*
 * Fills each row of the work-order list from a MyHistoryBean through the shared list-view
 * adapter's convert hook. Each field is bound as it stands.
 */
package auth.u16gw.com.body.tribute.sub_page.service.sub_page.my_issue_history

import android.app.Activity

import auth.u16gw.com.R
import auth.u16gw.com.base.apply.listview_adapter.CommonListviewAdapter
import auth.u16gw.com.base.apply.listview_adapter.ListviewViewHolder
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.my_issue_history.bean.MyHistoryBean

/**
 * One work order per row: its number, state, question and date, and a dot while it has unread
 * replies.
 */
class MyHistoryAdapter(
    fragment: MyHistoryFragment,
    activity: Activity,
    layoutId: Int,
    data: MutableList<MyHistoryBean>
) : CommonListviewAdapter<MyHistoryBean>(activity, layoutId, data) {

    override fun convert(viewHolder: ListviewViewHolder?, item: MyHistoryBean?, position: Int) {
        // A null bean field reaches setText as null. The unread dot shows only for the exact
        // string "1", so null or any other value hides it.
        viewHolder?.setText(R.id.orderNumTv, item?.order_num)
            ?.setText(R.id.stateName, item?.state_name)
            ?.setText(R.id.descriptionTv, item?.content)
            ?.setText(R.id.dateTv, item?.add_time)
            ?.setVisible(R.id.unReading, item?.unread == "1")
    }
}
