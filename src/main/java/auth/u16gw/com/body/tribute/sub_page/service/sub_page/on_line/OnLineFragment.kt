/*
 * Shows the chat of one service work order. Users can send text, emoji, an image or a video to it,
 * and can change the order's service state. onCreate reads the title and work id from the
 * arguments and passes the id to mMsgList before any view exists. onInitView wires the views and
 * builds the panel switcher, and lazyInit starts the first load. Each message goes through
 * chatAdd, and its result is appended to mMsgList. A state change goes through updateService and
 * is followed by a reload, after which update reshapes the input bar for the new state.
 */
package auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import auth.u16gw.com.R
import auth.u16gw.com.base.JPlayBaseFragment
import auth.u16gw.com.base.apply.EventNotify
import auth.u16gw.com.base.apply.ToastView
import auth.u16gw.com.base.gadgets.statelayout.StateLayout
import auth.u16gw.com.base.net_work.RestClient
import auth.u16gw.com.base.net_work.bean.DataConvert
import auth.u16gw.com.base.net_work.callback.IError
import auth.u16gw.com.base.net_work.callback.IFailure
import auth.u16gw.com.base.net_work.callback.ISuccess
import auth.u16gw.com.base.net_work.callback.ISuccessJsonRaw
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.issue.IssueFragment
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.bean.ChatAddListBean
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.bean.OnLineBean
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.msg_list.OnLineMsgListFragment
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.msg_list.util.ServiceWorkOrderChatInfo
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.msg_list.util.UnfilledHeight
import auth.u16gw.com.neck.view.FileImageView
import auth.u16gw.com.neck.view.FileImageViewCallback
import auth.u16gw.com.neck.view.FileVideoView
import auth.u16gw.com.neck.view.FileVideoViewCallBack

import com.blankj.utilcode.util.DebouncingUtils
import com.effective.android.panel.PanelSwitchHelper
import com.effective.android.panel.view.panel.PanelView
import com.vanniktech.emoji.EmojiTheming
import com.vanniktech.emoji.EmojiView
import com.vanniktech.emoji.Emoji
import com.vanniktech.emoji.recent.NoRecentEmoji
import com.vanniktech.emoji.search.NoSearchEmoji
import com.vanniktech.emoji.listeners.OnEmojiBackspaceClickListener
import com.vanniktech.emoji.listeners.OnEmojiClickListener
import java.text.BreakIterator

/**
 * The fragment handles clicks, emoji clicks and backspace for its own views. It is also handed to
 * mMsgList as the UnfilledHeight and ServiceWorkOrderChatInfo target, so mMsgList can report back
 * to it.
 */
class OnLineFragment : JPlayBaseFragment(), View.OnClickListener, OnEmojiClickListener, OnEmojiBackspaceClickListener,
        UnfilledHeight, ServiceWorkOrderChatInfo {

    /**
     * Shown while an image or video upload runs. Each outcome of chatAdd hides it again.
     */
    private var mUploadLay: View? = null
    private var mServiceGoOn: View? = null
    private var mServiceEndUp: View? = null
    private var mChatOver: View? = null
    private var mUpLoadImg: FileImageView? = null
    private var mChatFrame: View? = null
    private var mUpLoadVideo: FileVideoView? = null
    private var mLoading: StateLayout? = null
    /**
     * Set when either service button is clicked, whatever the request's outcome. onDestroy reads
     * it to decide whether to post "To_Refresh".
     */
    private var isServiceChange = false

    private var mTitle = ""
    /**
     * Created with the fragment so that onCreate can give it the work id before layout. It is
     * attached to R.id.listMsg only on the first onSuccess.
     */
    private val mMsgList = OnLineMsgListFragment.newInstance()
    private var workId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or missing keys give empty strings, so mTitle and workId are never
        // null.
        mTitle = arguments?.getString("mTitle", "") ?: ""
        workId = arguments?.getString("work_id", "") ?: ""
        mMsgList.workId = workId
    }

    override fun getLayoutId(): Int = R.layout.main_on_line_fragment

    override fun onInitView(view: View, savedInstanceState: Bundle?) {
        super.onInitView(view, savedInstanceState)

        mChatOver = view.findViewById(R.id.main_chat_over)
        mChatFrame = view.findViewById(R.id.main_chat_frame)
        mUpLoadImg = view.findViewById(R.id.img_v1)
        mUpLoadVideo = view.findViewById(R.id.video_v1)
        mUploadLay = view.findViewById(R.id.mUploadLay)
        mServiceEndUp = view.findViewById(R.id.sw_end_up_service)
        mServiceGoOn = view.findViewById(R.id.sw_service_go_on)
        mInputEd = view.findViewById(R.id.mInputEd)
        emjIcon = view.findViewById(R.id.emj_icon)
        sendMsg = view.findViewById(R.id.sendMsg)

        mLoading = view.findViewById(R.id.mOnLineLoading)
        mLoading?.noBackground = true

        val mNavBack = view.findViewById<TextView>(R.id.mNavBack)
        mNavBack?.text = mTitle

        // The array must hold exactly five ids to match the 0 until 5 range. The result of
        // findViewById is used without a null check, so each id must exist in the layout.
        val ids = intArrayOf(R.id.mNavBack, R.id.issue_title, R.id.sw_service_go_on, R.id.sw_end_up_service, R.id.sendMsg)
        (0 until 5).forEach { i ->
            view.findViewById<View>(ids[i]).setOnClickListener(this)
        }

        // The helper must be built before the assignments below, because mMsgList.mHelper copies
        // the reference as it stands at that moment.
        onCreatePanelSwitchHelper()

        mMsgList.mHelper = mHelper
        mMsgList.onUnfilledHeight = this
        mMsgList.serviceWorkOrderChatInfo = this

        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs after the send.
        mInputEd?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                mHelper?.hookSystemBackByPanelSwitcher()
                sendTxtMsg()
            }
            false
        }

        mInputEd?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, p: Int, u: Int, r: Int) {}
            override fun onTextChanged(s: CharSequence?, p: Int, u: Int, r: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The selected state only mirrors whether there is text. sendTxtMsg still checks
                // for empty content itself.
                sendMsg?.isSelected = !s.isNullOrEmpty()
            }
        })

        mUpLoadVideo?.attachFragment = this
        mUpLoadImg?.attachFragment = this
        // Only the first path in the result is sent, as content type "1". An empty result sends
        // nothing.
        mUpLoadImg?.setCallBack(object : FileImageViewCallback {
            override fun onShowLoading() {
                mUploadLay?.isVisible = true
            }

            override fun onResult(ls: MutableList<String>) {
                if (ls.isNotEmpty()) {
                    chatAdd("1", ls[0])
                }
            }
        })

        // The same flow as for images, but the first path is sent as content type "2".
        mUpLoadVideo?.setCallBack(object : FileVideoViewCallBack {
            override fun onShowLoading() {
                mUploadLay?.isVisible = true
            }

            override fun onResult(ls: MutableList<String>) {
                if (ls.isNotEmpty()) {
                    chatAdd("2", ls[0])
                }
            }
        })
    }

    private var mHelper: PanelSwitchHelper? = null
    private fun onCreatePanelSwitchHelper() {
        // This guard makes the builder run once per fragment instance, even if onInitView runs
        // again.
        if (mHelper != null) return

        // Focusing the input or tapping the emoji icon scrolls the list to its end. A shown
        // keyboard tears down the emoji view. On panel changes, emjIcon stays selected only while
        // the panel bound to it is open.
        mHelper = PanelSwitchHelper.Builder(this)
                .contentScrollOutsideEnable(true)
                .addEditTextFocusChangeListener { it.onFocusChange { _, hasFocus -> if (hasFocus) mMsgList.scrollToBottom() } }
                .addViewClickListener { it.onClickBefore { view -> if (view?.id == emjIcon?.id) mMsgList.scrollToBottom() } }
                .addKeyboardStateListener { it.onKeyboardChange { show, _ -> if (show) resetEmojiView() } }
                .addPanelChangeListener {
                    it.onKeyboard {
                        // 输入框获取焦点并且弹出键盘的状态
                        emjIcon?.isSelected = false
                    }
                    it.onNone {
                        // 隐藏所有面板
                        emjIcon?.isSelected = false
                    }
                    it.onPanel { panel -> emjIcon?.isSelected = panel?.bindingTriggerViewId == emjIcon?.id }
                    it.onPanelSizeChange { panelView, _, _, _, _, newHeight ->
                        if (panelView?.bindingTriggerViewId == emjIcon?.id && panelView is PanelView) setEmojiViewParams(panelView, newHeight)
                    }
                }
                .addContentScrollMeasurer {
                    // The default distance is reduced by the unfilled height that mMsgList
                    // reports. For example, a default of 600 with 200 unfilled scrolls the content
                    // by 400.
                    it.getScrollDistance { defaultDistance -> defaultDistance - unfilledHeight }
                    // The container measured here is R.id.listMsg, the same container mMsgList is
                    // loaded into.
                    it.getScrollViewId { R.id.listMsg }
                }
                .build()
    }

    // 表情面板
    private var emojiView: EmojiView? = null
    /**
     * Runs on every size change of the emoji panel. A positive height resizes the frame and sets
     * up the emoji view again, with this fragment as click and backspace listener and no recents
     * or search. A height of zero or less releases the view.
     */
    private fun setEmojiViewParams(panelView: PanelView, newHeight: Int) {
        if (newHeight > 0) {
            val emojiViewFrame = panelView.findViewById<View>(R.id.emojiViewFrame)
            val params = emojiViewFrame.layoutParams
            params.height = newHeight
            emojiViewFrame.layoutParams = params
            emojiView = panelView.findViewById(R.id.emojiView)
            emojiView?.setUp(emojiViewFrame, this, this, null, EmojiTheming(0), NoRecentEmoji, NoSearchEmoji)
        } else {
            resetEmojiView()
        }

    }

    // 重置emoji数据
    private fun resetEmojiView() {
        // Once emojiView is null, repeated calls do nothing.
        emojiView?.tearDown()
        emojiView = null
    }

    private var mInputEd: EditText? = null
    private var emjIcon: View? = null
    private var sendMsg: View? = null

    override fun lazyInit() {
        super.lazyInit()
        // The retry action uses the same path as the first load.
        mLoading?.mRetryAction = { getServiceWorkOrderChatInfo() }
        getServiceWorkOrderChatInfo()
    }

    private fun getServiceWorkOrderChatInfo() {
        // The loading state lasts until onSuccess calls showContent or onError calls showError.
        mLoading?.showLoading()
        mMsgList.getServiceWorkOrderChatInfo()
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.issue_title -> {
                // The debounce key includes the view id, so IssueFragment can open at most once
                // per 2000 ms.
                if (!DebouncingUtils.isValid("OnLineFragment-${v.id}", 2000)) return
                val title = U16gwSDK.getContext().getString(R.string.issue_title)
                start(IssueFragment.newInstance(title))
            }
            R.id.mNavBack -> pop()
            R.id.sendMsg -> {
                mHelper?.hookSystemBackByPanelSwitcher()
                sendTxtMsg()
            }

            // Both buttons send the same request. The state sent is chosen from chatInfo, not from
            // which button was pressed.
            R.id.sw_end_up_service, R.id.sw_service_go_on -> {
                updateService()
                isServiceChange = true
            }

        }
    }

    private fun sendTxtMsg() {
        // Null text counts as empty, and empty text sends nothing. Text made only of spaces is
        // still sent.
        val content = mInputEd?.text?.toString() ?: ""
        if (content.isEmpty()) return
        // The field is cleared before the request is made, so the text is not restored if sending
        // fails.
        mInputEd?.setText("")
        hideSoftInput()
        chatAdd("0", content)
    }

    /**
     * state 1 接单 2 已完成
     */
    private fun updateService() {
        // The state is 2 when chatInfo.serviceEndUp() is true, and 1 otherwise, including when
        // chatInfo is null. work_id comes from chatInfo, not from the workId argument. On success
        // the body is ignored and the chat info is loaded again, which leads to update running.
        RestClient.builder(DataConvert(String::class.java)).url("/serviceWorkOrderChatState")
                .params("work_id", mMsgList.chatInfo?.work_id ?: "")
                .params("state", if (mMsgList.chatInfo?.serviceEndUp() == true) 2 else 1)
                .successJsonRaw(object : ISuccessJsonRaw {
                    override fun onSuccess(response: String?) {
                        getServiceWorkOrderChatInfo()
                    }
                })
                .error(object : IError {
                    override fun onError(code: Int, msg: String) {
                        ToastView.toastInfo(_mActivity, msg)
                    }
                })
                .failure(object : IFailure {
                    override fun onFailure() {
                        ToastView.toastInfo(_mActivity, _mActivity.getString(R.string.str_not_network))
                    }
                })
                .build().post()
    }

    /**
     * contenttype 0文本1图片2视频
     */
    private fun chatAdd(contentType: String, content: String) {
        // Posts one message of the given type. On success, the returned list is appended to
        // mMsgList. Every outcome hides the upload overlay and collapses any open panel or
        // keyboard through the helper.
        RestClient.builder(DataConvert(ChatAddListBean::class.java)).params("contenttype", contentType)
                .params("content", content)
                .params("work_id", mMsgList.chatInfo?.work_id ?: "")
                .url("/serviceWorkOrderChatAdd")
                .success(object : ISuccess<ChatAddListBean> {
                    override fun onSuccess(response: ChatAddListBean?) {
                        mUploadLay?.isVisible = false
                        // response?.list is passed on as is, so it can be null when the response
                        // is null.
                        mMsgList.addChatModel(response?.list)
                        mHelper?.hookSystemBackByPanelSwitcher()
                    }
                })
                .error(object : IError {
                    override fun onError(code: Int, msg: String) {
                        mUploadLay?.isVisible = false
                        mHelper?.hookSystemBackByPanelSwitcher()
                        ToastView.toastInfo(_mActivity, msg)
                    }
                })
                .failure(object : IFailure {
                    override fun onFailure() {
                        mUploadLay?.isVisible = false
                        mHelper?.hookSystemBackByPanelSwitcher()
                        ToastView.toastInfo(_mActivity, _mActivity.getString(R.string.str_not_network))
                    }
                })
                .build().post()
    }

    override fun onBackPressedSupport(): Boolean {
        // If the helper consumes the back press, it only closes an open panel or keyboard.
        // Otherwise the fragment pops. The method always returns true, so the activity never
        // handles back itself.
        if (mHelper?.hookSystemBackByPanelSwitcher() == true) {
            return true
        }
        pop()
        return true
    }

    override fun onEmojiClick(emoji: Emoji) {
        // The emoji is appended to the end of the text, whatever the cursor position. The cursor
        // then moves to the end: "hi" plus a two-char emoji gives a selection at 4.
        val first = mInputEd?.text ?: ""
        val data = "$first${emoji.unicode}"
        mInputEd?.setText(data)
        mInputEd?.setSelection(data.length)
    }

    // 删除输入框最后一个字符
    override fun onEmojiBackspaceClick() {
        val mUpMessage = mInputEd?.text?.toString() ?: ""
        if (mUpMessage.isNotEmpty()) {
            // Removes the last character of the text, a whole emoji included, not the one before
            // the cursor.
            val characters = BreakIterator.getCharacterInstance().apply { setText(mUpMessage) }
            // preceding(length) returns the start of the last character group. For "ab" plus a
            // surrogate-pair emoji (length 4), it returns 2, which leaves "ab".
            mInputEd?.setText(mUpMessage.substring(0, characters.preceding(mUpMessage.length)))
        }
    }

    /**
     * Runs after each load. It shows the content and applies the state from mMsgList.chatInfo.
     * isListMsg makes sure mMsgList is attached only once, even across the reloads that follow
     * updateService.
     */
    override fun onSuccess() {
        mLoading?.showContent()
        update(mMsgList.chatInfo)
        if (!isListMsg) {
            loadRootFragment(R.id.listMsg, mMsgList)
            isListMsg = true
        }
    }

    private var isListMsg = false

    private fun update(data: OnLineBean?) {
        // The bar's visibility is captured before the reset below, so a change in it can be
        // detected at the end.
        val chatOverShown = mChatOver?.isVisible
        mMsgList.onUpdate()
        // Everything is reset to the open-chat layout first. The branches below change only what
        // differs from it.
        sendMsg?.visibility = View.VISIBLE
        mInputEd?.inputType = InputType.TYPE_CLASS_TEXT
        emjIcon?.isVisible = true
        mUpLoadImg?.isVisible = true
        mUpLoadVideo?.isVisible = true
        mChatOver?.isVisible = false
        mChatFrame?.isEnabled = true
        // The waiting and handling branches set the same buttons. Null data, or a state that
        // matches none of the three, keeps the open-chat layout and leaves the service buttons as
        // they were.
        if (data != null && data.onWaiting()) {
            //等待中
            mServiceGoOn?.isVisible = false
            mServiceEndUp?.isVisible = true
        } else if (data != null && data.isHandling()) {
            //接单中
            mServiceGoOn?.isVisible = false
            mServiceEndUp?.isVisible = true
        } else if (data != null && data.isHandOver()) {
            //结单
            mServiceGoOn?.isVisible = true
            // On a handed-over order, input is turned off with TYPE_NULL. emjIcon becomes
            // invisible but keeps its space, while sendMsg is removed with GONE.
            mInputEd?.inputType = InputType.TYPE_NULL
            mServiceEndUp?.isVisible = false
            mUpLoadImg?.isVisible = false
            mUpLoadVideo?.isVisible = false
            emjIcon?.isInvisible = true
            mChatOver?.isVisible = true
            mChatFrame?.isEnabled = false
            sendMsg?.visibility = View.GONE
        }
        // The list gets shorter or taller with the ended bar; its end is shown again, so the bar
        // never covers the last message.
        if (mChatOver?.isVisible != chatOverShown) mMsgList.scrollToBottom()
    }

    override fun onError(msg: String) {
        // The text is set before showError so that the error view shows msg.
        mLoading?.setErrorTextEx(msg)
        mLoading?.showError()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the upload callbacks set in onInitView.
        mUpLoadImg?.setCallBack(null)
        mUpLoadVideo?.setCallBack(null)
        // Posted only if a service button was clicked while this fragment existed, with an empty
        // string as data.
        if (isServiceChange) EventNotify.getInstance().with("To_Refresh").postStickyData("")
    }

    private var unfilledHeight: Int = 0
    /**
     * The stored value is read each time the helper computes a scroll distance. Until mMsgList
     * reports one, it stays 0 and the default distance is used.
     */
    override fun setUnfilledHeight(newUnfilledHeight: Int) {
        unfilledHeight = newUnfilledHeight
    }

    companion object {
        private const val TAG = "OnLineFragment"
        /**
         * These keys must match the ones onCreate reads. Otherwise the title and work id fall back
         * to empty strings.
         */
        fun newInstance(mTitle: String, work_id: String): OnLineFragment {
            val fragment = OnLineFragment()
            fragment.arguments = bundleOf("mTitle" to mTitle, "work_id" to work_id)
            return fragment
        }
    }
}
