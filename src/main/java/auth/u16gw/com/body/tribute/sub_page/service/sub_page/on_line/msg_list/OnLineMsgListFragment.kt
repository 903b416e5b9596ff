package auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.msg_list

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import auth.u16gw.com.R
import auth.u16gw.com.base.JPlayBaseFragment
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.bean.ChatListBean
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.bean.OnLineBean
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.msg_list.bean.OnLineMsgBean
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.msg_list.pop.ImgPreviewPop
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.msg_list.pop.ServiceMoreMsgPop
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.msg_list.pop.VideoViewPop
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.msg_list.util.DataRepository
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.msg_list.util.DataRepositoryCallback
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.msg_list.util.ServiceWorkOrderChatInfo
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.msg_list.util.UnfilledHeight
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.msg_list.view.OnLineMsgListHeaderTwo

import com.effective.android.panel.PanelSwitchHelper
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/**
 * The messages of one work order under its question. The rows come from the local cache first,
 * then older pages from the server (again each time the list reaches its top), then new ones by
 * polling; DataRepository does the loading and this list shows what it hands back. The question
 * stays pinned at the top once its header scrolls away.
 */
class OnLineMsgListFragment : JPlayBaseFragment(), DataRepositoryCallback {

    private val mRepository = DataRepository()

    var workId: String = ""
        set(value) {
            field = value
            mRepository.workId = value
        }

    /**
     * A touch on the list folds the keyboard or the emoji panel away.
     */
    var mHelper: PanelSwitchHelper? = null

    var onUnfilledHeight: UnfilledHeight? = null
        set(value) {
            field = value
            mRepository.mUnfilledHeight = value
        }

    var serviceWorkOrderChatInfo: ServiceWorkOrderChatInfo? = null
        set(value) {
            field = value
            mRepository.mServiceWorkOrderChatInfo = value
        }

    /**
     * The order as last loaded, by the info request or by a poll.
     */
    val chatInfo: OnLineBean?
        get() = mRepository.info

    private var mRecyclerView: RecyclerView? = null
    private var mAdapter: OnLineMsgListAdapter? = null
    private var mHeader: OnLineMsgListHeaderTwo? = null
    private var mFixedHeader: OnLineMsgListHeaderTwo? = null
    private var isHistoryLoaded = false

    override fun getLayoutId(): Int = R.layout.main_on_line_msg_list_fragment

    override fun onInitView(view: View, savedInstanceState: Bundle?) {
        super.onInitView(view, savedInstanceState)
        val adapter = OnLineMsgListAdapter(this)
        mAdapter = adapter
        mHeader = OnLineMsgListHeaderTwo(_mActivity).also { adapter.addHeaderView(it) }
        mFixedHeader = OnLineMsgListHeaderTwo(_mActivity).also {
            it.onFixed()
            it.visibility = View.INVISIBLE
            view.findViewById<ViewGroup>(R.id.header)
                .addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        onUpdate()
        // Older pages are asked for only once the first one has come, see chatFormer.
        adapter.upFetchModule.isUpFetchEnable = false
        adapter.upFetchModule.setOnUpFetchListener {
            adapter.upFetchModule.isUpFetching = true
            mRepository.getHistoryFromService(true)
        }

        mRecyclerView = view.findViewById<RecyclerView>(R.id.mRecyclerView).apply {
            layoutManager = LinearLayoutManager(_mActivity)
            this.adapter = adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    onPinHeader()
                }
            })
            setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) mHelper?.hookSystemBackByPanelSwitcher()
                false
            }
        }

        mRepository.withFragment(this)
        mRepository.setRepositoryCallback(this)
        mRepository.getCacheFromLocal { list ->
            adapter.setList(list)
            scrollToBottom()
            mRepository.getHistoryFromService(false)
        }
    }

    /**
     * The pinned copy shows once the question frame of the list's header reaches the top edge, and
     * the list's header shows again when it comes back.
     */
    private fun onPinHeader() {
        val header = mHeader ?: return
        val fixed = mFixedHeader ?: return
        val layout = mAdapter?.headerLayout
        val away = layout == null || layout.parent == null ||
                layout.top + layout.height - header.contentFraHeight() <= 0
        if (away) fixed.updateState(header) else header.updateState(fixed)
    }

    fun getServiceWorkOrderChatInfo() {
        mRepository.getServiceWorkOrderChatInfo()
    }

    /**
     * Shows the order's question, pictures and queue text as last loaded.
     */
    fun onUpdate() {
        mHeader?.update(chatInfo)
        mFixedHeader?.update(chatInfo)
    }

    /**
     * Adds messages the player just sent; a message already shown is not added again.
     */
    fun addChatModel(list: List<ChatListBean>?) {
        chatListLooper(mRepository.addChatLs(list))
    }

    fun scrollToBottom() {
        val adapter = mAdapter ?: return
        mRecyclerView?.scrollToPosition(adapter.itemCount - 1)
        onUnfilled()
    }

    /**
     * Reports the space left under the last row once the list has laid out.
     */
    private fun onUnfilled() {
        val recyclerView = mRecyclerView ?: return
        recyclerView.post {
            val last = recyclerView.getChildAt(recyclerView.childCount - 1)
            val used = last?.bottom ?: 0
            mRepository.mUnfilledHeight?.setUnfilledHeight(maxOf(0, recyclerView.height - used))
        }
    }

    override val lastChat: ChatListBean?
        get() = mAdapter?.data?.lastOrNull()?.mChatModel

    override val firstChat: ChatListBean?
        get() = mAdapter?.data?.firstOrNull()?.mChatModel

    override val chatListUnRead: List<ChatListBean>?
        get() = mAdapter?.data?.mapNotNull { it.mChatModel }?.filter { it.isUser() && !it.isRead() }

    override fun refreshReadList(map: MutableMap<String, String>) {
        val adapter = mAdapter ?: return
        adapter.data.forEachIndexed { index, item ->
            val chat = item.mChatModel ?: return@forEachIndexed
            val state = map[chat.chatId] ?: return@forEachIndexed
            if (chat.is_read != state) {
                chat.is_read = state
                adapter.notifyItemChanged(index + adapter.headerLayoutCount)
            }
        }
    }

    override fun chatListLooper(list: List<OnLineMsgBean>) {
        if (list.isEmpty()) return
        mAdapter?.addData(list)
        scrollToBottom()
    }

    /**
     * The first page goes under the cached rows' start and the list shows its end; a later page
     * keeps the rows in view. An empty page means there is nothing older, so the top stops asking.
     */
    override fun chatFormer(list: List<OnLineMsgBean>) {
        val adapter = mAdapter ?: return
        adapter.addData(0, list)
        if (!isHistoryLoaded) {
            isHistoryLoaded = true
            scrollToBottom()
        }
        adapter.upFetchModule.isUpFetching = false
        adapter.upFetchModule.isUpFetchEnable = list.isNotEmpty()
    }

    internal fun openImage(url: String) {
        showPop(ImgPreviewPop(_mActivity).apply { imgUrl = url })
    }

    internal fun openVideo(url: String) {
        // The cover is a frame of the video itself.
        showPop(VideoViewPop(_mActivity).apply {
            mVideoPath = url
            mVideoCoverPath = url
        })
    }

    internal fun openQuestion(questionId: String) {
        showPop(ServiceMoreMsgPop(_mActivity).apply { this.questionId = questionId })
    }

    private fun showPop(pop: BasePopupView) {
        XPopup.Builder(_mActivity)
            .isDestroyOnDismiss(true)
            .asCustom(pop)
            .show()
    }

    /**
     * The rows shown are saved for the next opening of this order.
     */
    override fun onDestroy() {
        super.onDestroy()
        mRepository.onDestroy(mAdapter?.data ?: emptyList())
    }

    companion object {
        fun newInstance(): OnLineMsgListFragment {
            val fragment = OnLineMsgListFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
