package auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.msg_list.util

/**
 * Told the height of the empty space under the last message, which the panel switch need not
 * scroll away.
 */
interface UnfilledHeight {

    fun setUnfilledHeight(newUnfilledHeight: Int)
}
