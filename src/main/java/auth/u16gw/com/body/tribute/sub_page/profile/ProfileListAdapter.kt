package auth.u16gw.com.body.tribute.sub_page.profile

import android.app.Activity

import auth.u16gw.com.R
import auth.u16gw.com.base.apply.listview_adapter.CommonListviewAdapter
import auth.u16gw.com.base.apply.listview_adapter.ListviewViewHolder

/**
 * One profile entry per row: its name, and its description on the right (the cache size for
 * entry "5").
 */
class ProfileListAdapter(
    fragment: ProfileFragment,
    activity: Activity,
    layoutId: Int,
    data: MutableList<UserProfileFun>
) : CommonListviewAdapter<UserProfileFun>(activity, layoutId, data) {

    override fun convert(viewHolder: ListviewViewHolder?, item: UserProfileFun?, position: Int) {
        viewHolder?.setText(R.id.mTitle, item?.name)
            ?.setText(R.id.mTitleEx, item?.description)
    }
}
