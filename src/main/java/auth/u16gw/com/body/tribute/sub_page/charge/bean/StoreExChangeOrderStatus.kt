package auth.u16gw.com.body.tribute.sub_page.charge.bean

import android.graphics.Color

/**
 * The status cell of a transfer order: the server's status code and text. OrderStatusDrawFormat
 * draws the text in color().
 */
class StoreExChangeOrderStatus(val status: Int, val text: String) {

    /**
     * Gold while under review, green once credited, red when refused.
     */
    fun color(): Int = when (status) {
        1 -> Color.parseColor("#4CAF50")
        2 -> Color.parseColor("#FF5252")
        else -> Color.parseColor("#F2BD56")
    }

    override fun toString(): String = text
}
