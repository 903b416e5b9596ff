package auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.msg_list.bean

import auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.bean.ChatListBean

/**
 * One row of the chat. itemType picks the row's layout and, when LitePalHelper reads a saved chat
 * back, the class each saved row is restored as; both fields travel in the saved JSON.
 */
open class OnLineMsgBean(val itemType: Int, var mChatModel: ChatListBean?) {

    companion object {
        const val SERVICE_MSG = 1
        const val SERVICE_EMJ_MSG = 2
        const val SERVICE_IMG_MSG = 3
        const val SERVICE_VIDEO = 4
        const val SERVICE_MORE_MSG = 5
        const val USER_MSG = 6
        const val USER_MSG_IMG = 7
        const val USER_VIDEO = 8

        /**
         * A notice of the system is shown as such whatever its content; the service's and the
         * player's messages by their content type. Anything else gives null and is not shown.
         */
        fun onCreate(chat: ChatListBean): OnLineMsgBean? {
            return when (chat.send_type) {
                "3" -> ServiceMsgBean(chat)
                "2" -> when (chat.contenttype) {
                    "0" -> ServiceEmjMsgBean(chat)
                    "1" -> ServiceImgMsgBean(chat)
                    "2" -> ServiceVideoBean(chat)
                    "3" -> ServiceMoreMsgBean(chat)
                    else -> null
                }
                "1" -> when (chat.contenttype) {
                    "0" -> UserMsgBean(chat)
                    "1" -> UserMsgImgBean(chat)
                    "2" -> UserVideoBean(chat)
                    else -> null
                }
                else -> null
            }
        }

        /**
         * One of each kind of row.
         */
        fun modelList(): List<OnLineMsgBean> = listOf(
            ServiceMsgBean(), ServiceEmjMsgBean(), ServiceImgMsgBean(), ServiceVideoBean(),
            ServiceMoreMsgBean(), UserMsgBean(), UserMsgImgBean(), UserVideoBean()
        )
    }
}

/** A notice of the system, centred. */
class ServiceMsgBean(chat: ChatListBean? = null) : OnLineMsgBean(SERVICE_MSG, chat)

/** A text of the service, emoji drawn as images. */
class ServiceEmjMsgBean(chat: ChatListBean? = null) : OnLineMsgBean(SERVICE_EMJ_MSG, chat)

/** A picture of the service. */
class ServiceImgMsgBean(chat: ChatListBean? = null) : OnLineMsgBean(SERVICE_IMG_MSG, chat)

/** A video of the service. */
class ServiceVideoBean(chat: ChatListBean? = null) : OnLineMsgBean(SERVICE_VIDEO, chat)

/** Questions the service suggests; each opens its answer. */
class ServiceMoreMsgBean(chat: ChatListBean? = null) : OnLineMsgBean(SERVICE_MORE_MSG, chat)

/** A text of the player. */
class UserMsgBean(chat: ChatListBean? = null) : OnLineMsgBean(USER_MSG, chat)

/** A picture of the player. */
class UserMsgImgBean(chat: ChatListBean? = null) : OnLineMsgBean(USER_MSG_IMG, chat)

/** A video of the player. */
class UserVideoBean(chat: ChatListBean? = null) : OnLineMsgBean(USER_VIDEO, chat)
