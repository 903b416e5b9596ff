/*
 * Keeps one work order's chat messages in step with the server and a local cache. Cached messages
 * are loaded under a key built from the user and the work id. History before the first shown chat
 * is then fetched, and every history outcome restarts a polling loop on the fragment's lifecycle
 * scope that asks for chats after the last shown one. The shared msgSet of chat ids drops
 * duplicates across cache, history and polling. Results reach the callback objects, which
 * onDestroy clears before it saves the list.
 */
package auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.msg_list.util

import android.util.Log

import androidx.lifecycle.lifecycleScope

import auth.u16gw.com.R
import auth.u16gw.com.base.JPlayBaseFragment
import auth.u16gw.com.base.apply.ToastView
import auth.u16gw.com.base.bean.UserInfo
import auth.u16gw.com.base.net_work.RestClient
import auth.u16gw.com.base.net_work.bean.DataConvert
import auth.u16gw.com.base.net_work.callback.IError
import auth.u16gw.com.base.net_work.callback.IFailure
import auth.u16gw.com.base.net_work.callback.ISuccess
import auth.u16gw.com.body.db.LitePalHelper
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.bean.ChatListBean
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.bean.ChatListBeanLs
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.bean.OnLineBean
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.bean.OnLineBeanInfo
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.msg_list.bean.OnLineMsgBean

import com.blankj.utilcode.util.GsonUtils

import ikidou.reflect.TypeBuilder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DataRepository {

    companion object {
        /**
         * Serves both as the log tag and as the prefix of the cache key built in onKeyTag.
         */
        private const val TAG = "OnLineMsgListFragment"
    }

    /**
     * Chat ids already handed out; a cached entry with no chat model puts "" here.
     */
    private val msgSet = hashSetOf<String>()
    private var job: Job? = null
    private var mRepositoryCallback: DataRepositoryCallback? = null
    var mUnfilledHeight: UnfilledHeight? = null

    var mServiceWorkOrderChatInfo: ServiceWorkOrderChatInfo? = null

    private var mFragment: JPlayBaseFragment? = null

    var workId: String = ""
    /**
     * Stays true until the first poll response is handled, so the first read-status refresh is not
     * delayed.
     */
    private var isFirstReadStatusLoader = true

    var info: OnLineBean? = null

    /**
     * Every cached chat id is added to msgSet so that later server results with the same id are
     * skipped; the messages go to res in cache order.
     */
    fun getCacheFromLocal(res: (list: List<OnLineMsgBean>) -> Unit) {
        val list = mutableListOf<OnLineMsgBean>()
        LitePalHelper.withLitePalHelper().findOnLineMsg(onKeyTag()) {
            it.forEach {
                msgSet.add(it.mChatModel?.chatId ?: "")
                list.add(it)
            }
            Log.d(TAG, "getCacheFromLocal: $list")
            res.invoke(list)
        }
    }


    /**
     * The stored info later sets the polling interval; an error passes on the server message, and
     * a failure passes the no-network string.
     */
    fun getServiceWorkOrderChatInfo() {
        RestClient.builder(DataConvert<OnLineBeanInfo>(OnLineBeanInfo::class.java))
                .params("work_id", workId)
                .url("/serviceWorkOrderChatInfo")
                .success(object : ISuccess<OnLineBeanInfo> {
                    override fun onSuccess(response: OnLineBeanInfo?) {
                        info = response?.info
                        mServiceWorkOrderChatInfo?.onSuccess()
                    }
                })
                .error(object : IError {
                    override fun onError(code: Int, msg: String) {
                        mServiceWorkOrderChatInfo?.onError(msg)
                    }
                }).failure(object : IFailure {
                    override fun onFailure() {
                        mServiceWorkOrderChatInfo?.onError(U16gwSDK.context.getString(R.string.str_not_network))
                    }
                }).build().post()
    }

    /**
     * 循环获取 聊天列表
     */
    fun chatLsLooperFromService() {

        // Cancelling first keeps a single loop running, since each history result calls this
        // again.
        job?.cancel()
        // Seconds from info, or 2 when info is null, turned into milliseconds: for example,
        // onLoopTime 5 gives 5000 ms.
        val loopTime = (info?.onLoopTime() ?: 2L) * 1000L

        // With no fragment set, job stays null and nothing polls.
        job = mFragment?.lifecycleScope?.launch(Dispatchers.IO) {

            // Runs until the job is cancelled or the scope ends; each pass only posts the request
            // and does not wait for its response.
            for (item in 0 until Int.MAX_VALUE) {
                Log.d(TAG, "getChatLsFormService: 111")
                onChatLsFromService()
                delay(loopTime)
            }
        }
    }


    private fun onChatLsFromService() {

        // Sends "" when there is no last chat.
        val chatId = mRepositoryCallback?.lastChat?.chatId ?: ""

        // joinToString uses ", " by default, so ids "a" and "b" are sent as "a, b".
        val noreadList = mRepositoryCallback?.chatListUnRead?.map {
            it.chatId
        }?.toMutableList() ?: mutableListOf<String>()

        RestClient.builder(DataConvert<ChatListBeanLs>(ChatListBeanLs::class.java))
                .params("work_id", workId)
                .params("chat_id", chatId)
                .params("noreadList", noreadList.joinToString())
                .url("/serviceWorkOrderChatListNext")
                .success(object : ISuccess<ChatListBeanLs> {
                    override fun onSuccess(response: ChatListBeanLs?) {
                        val map = mutableMapOf<String, String>()
                        // readList is turned into JSON and parsed back as a String-to-String map,
                        // using a generic type built with TypeBuilder.
                        response?.readList?.let {
                            val json = GsonUtils.toJson(it)
                            val mapType = TypeBuilder
                                    .newInstance(MutableMap::class.java)
                                    .addTypeParam(String::class.java)
                                    .addTypeParam(String::class.java)
                                    .build()
                            val rsMap = GsonUtils.fromJson<MutableMap<String, String>>(json, mapType)
                            map.putAll(rsMap)
                        }
                        // The callback work is switched to the main dispatcher.
                        mFragment?.lifecycleScope?.launch(Dispatchers.Main) {
                            mRepositoryCallback?.refreshReadList(map)
                            if (!isFirstReadStatusLoader) {

                                // dataTime is in seconds: 3 waits 3000 ms, and null waits 0 ms;
                                // this applies only after the first response.
                                val times = (response?.dataTime ?: 0) * 1000L
                                delay(times)
                            }
                            isFirstReadStatusLoader = false

                            // addChatLs filters out known ids, so the callback can receive an
                            // empty list when every chat is a duplicate.
                            response?.list?.let {
                                if (it.isNotEmpty()) {
                                    mRepositoryCallback?.chatListLooper(addChatLs(it))
                                }
                            }

                            // Updating info does not change the running loop's interval, because
                            // loopTime was captured when the loop started.
                            info = response?.info
                            mServiceWorkOrderChatInfo?.onSuccess()
                        }
                    }
                }).build().post()
    }


    /**
     * Clearing the references means responses that are still pending reach no callback; a
     * non-empty list is written to the cache.
     */
    fun onDestroy(ls: Collection<OnLineMsgBean>) {

        mFragment = null
        mUnfilledHeight = null
        mRepositoryCallback = null
        mServiceWorkOrderChatInfo = null

        if (ls.isNotEmpty()) {
            onSave(ls)
        }
    }


    private fun onSave(ls: Collection<OnLineMsgBean>) {
        LitePalHelper.withLitePalHelper().saveOnLineMsg(onKeyTag(), ls)
    }

    /**
     * Keeps input order; msgSet.add returns false for a seen id, and a chat whose onCreate result
     * is null is dropped but its id stays in the set.
     */
    fun addChatLs(list: List<ChatListBean>?): List<OnLineMsgBean> {
        val msgLs = mutableListOf<OnLineMsgBean>()
        list?.forEach {
            Log.d(TAG, "addChatLs: ${GsonUtils.toJson(it)}")
            if (msgSet.add(it.chatId)) {
                val msg = OnLineMsgBean.onCreate(it)
                if (msg != null) {
                    msgLs.add(msg)
                }
            }
        }
        return msgLs
    }

    /**
     * For user "42" and workId "7" the key is "OnLineMsgListFragment-42-7".
     */
    private fun onKeyTag(): String {
        val user = UserInfo.getUserid()
        return "$TAG-$user-$workId"
    }

    /**
     * Asks for chats before the first shown one, or sends "" when there is none.
     */
    fun getHistoryFromService(showToast: Boolean) {

        val chatId = mRepositoryCallback?.firstChat?.chatId ?: ""

        RestClient.builder(DataConvert<ChatListBeanLs>(ChatListBeanLs::class.java))
                .params("work_id", workId)
                .params("chat_id", chatId)
                .url("/serviceWorkOrderChatListPre")
                .success(object : ISuccess<ChatListBeanLs> {
                    override fun onSuccess(response: ChatListBeanLs?) {

                        mRepositoryCallback?.let { callback ->
                            callback.chatFormer(
                                    addChatLs(response?.list?.sortedBy { it.chatId })
                            )
                        }
                        // Polling restarts after success, failure or error alike.
                        chatLsLooperFromService()
                    }
                }).failure(object : IFailure {
                    override fun onFailure() {
                        if (showToast) {
                            ToastView.toastInfo(U16gwSDK.context, U16gwSDK.context.getString(R.string.str_not_network))
                        }
                        // The callback still gets an empty list when the request fails.
                        mRepositoryCallback?.chatFormer(emptyList())
                        chatLsLooperFromService()
                    }
                }).error(object : IError {
                    override fun onError(code: Int, msg: String) {
                        if (showToast) {
                            ToastView.toastInfo(U16gwSDK.context, msg)
                        }
                        mRepositoryCallback?.chatFormer(emptyList())
                        chatLsLooperFromService()
                    }
                }).build().post()
    }


    fun setRepositoryCallback(repositoryCallback: DataRepositoryCallback?) {
        mRepositoryCallback = repositoryCallback
    }

    /**
     * Must be called before chatLsLooperFromService, because the loop and the response handling
     * both run on this fragment's lifecycleScope.
     */
    fun withFragment(fragment: JPlayBaseFragment) {
        mFragment = fragment
    }

}
