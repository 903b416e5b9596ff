/*
 * Shows a paged list of system messages fetched from the server inside the shared
 * SimpleListFragment list screen. onNetRequest posts the current pageIndex to /systemMessageList,
 * and a successful reply hands its list to loadListData while convertItem binds each message to a
 * row. Server errors show their message on the loading view, and transport failures show the
 * no-network text. preEmptyView and preFailedView set the tip text on the empty-list layout.
 */
package auth.u16gw.com.body.tribute.sub_page.profile.sys_msg

import android.os.Bundle
import android.util.Log
import android.widget.TextView

import auth.u16gw.com.R
import auth.u16gw.com.base.SimpleListFragment
import auth.u16gw.com.base.net_work.RestClient
import auth.u16gw.com.base.net_work.bean.DataConvert
import auth.u16gw.com.base.net_work.callback.IError
import auth.u16gw.com.base.net_work.callback.IFailure
import auth.u16gw.com.base.net_work.callback.ISuccess
import auth.u16gw.com.base.recycler.JssBaseViewHolder
import auth.u16gw.com.body.entry.U16gwSDK

class SysMsgFragment : SimpleListFragment<SysMsgBean>() {
    companion object {
        fun newInstance(): SysMsgFragment {
            val args = Bundle()
            val fragment =
                SysMsgFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        this.addFixedHeader(R.layout.main_sys_msg_fragment_header)
        addBackgroundLayout(R.layout.main_bg_layout)
        headerFixed?.findViewById<TextView>(R.id.mToolbar)?.setOnClickListener { pop() }
    }


    override fun convertItem(holder: JssBaseViewHolder?, item: SysMsgBean) {
        // Maps the avatar URL, title, date and content onto the row's views; the chain stops
        // quietly if holder is null.
        holder?.setImageNetUrl(R.id.mAvatar, item.avatarImages)?.setText(R.id.mTitle, item.title)?.setText(
            R.id.mDate,
            item.date
        )?.setText(R.id.mDes, item.content)
    }

    override fun getItemLayout(): Int = R.layout.main_sys_msg_fragment_item

    override fun onNetRequest() {
        RestClient.builder(DataConvert<SysMsgBeanFrame>(SysMsgBeanFrame::class.java))
            .url("/systemMessageList")
            .params("page", pageIndex)
            .success(object : ISuccess<SysMsgBeanFrame> {
                override fun onSuccess(response: SysMsgBeanFrame?) {
                    mLoading?.showContent()
                    // A null body or null list is treated as an empty page rather than an error.
                    loadListData(response?.list ?: emptyList())
                }
            }).error(object : IError {
                override fun onError(code: Int, msg: String) {
                    Log.d("onError", "onError: $msg")
                    mLoading?.setMErrorText(msg)
                    mLoading?.showError()
                }
            }).failure(object : IFailure {
                override fun onFailure() {
                    // A failure carries no message, so the fixed no-network string is shown
                    // instead.
                    mLoading?.setMErrorText(U16gwSDK.getContext().getString(R.string.str_not_network))
                    mLoading?.showError()
                }
            })
            .build()
            .post()
    }

    override fun getListEmptyView(): Int = R.layout.main_sys_msg_fragment_empty_view

    override fun preEmptyView() {
        emptyListView?.findViewById<TextView>(R.id.mTipTv)?.text = U16gwSDK.getContext().getText(R.string.sw_no_msg)
    }

    override fun preFailedView(msg: String?) {
        // The tip shows the no-network string whatever msg holds.
        emptyListView?.findViewById<TextView>(R.id.mTipTv)?.text = U16gwSDK.getContext().getText(R.string.str_not_network)
    }
}
