package auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.msg_list.util

/**
 * Told each time the order's info has loaded, or could not load.
 */
interface ServiceWorkOrderChatInfo {

    fun onSuccess()

    fun onError(msg: String)
}
