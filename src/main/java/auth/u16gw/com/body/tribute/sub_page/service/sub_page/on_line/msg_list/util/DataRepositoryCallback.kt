package auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.msg_list.util

import auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.bean.ChatListBean
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.msg_list.bean.OnLineMsgBean

/**
 * What DataRepository asks of the chat list and hands back to it.
 */
interface DataRepositoryCallback {

    /**
     * The newest message shown; polling continues after it.
     */
    val lastChat: ChatListBean?

    /**
     * The oldest message shown; history loads the page before it.
     */
    val firstChat: ChatListBean?

    /**
     * The player's messages the service has not read yet.
     */
    val chatListUnRead: List<ChatListBean>?

    fun refreshReadList(map: MutableMap<String, String>)

    /**
     * New messages from polling, to add at the end.
     */
    fun chatListLooper(list: List<OnLineMsgBean>)

    /**
     * Older messages from history, to add at the start.
     */
    fun chatFormer(list: List<OnLineMsgBean>)
}
