/*
 * A video player view built on JzvdStd that keeps the library's playback behaviour and only swaps
 * in its own layout resource.
 */
package auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.msg_list.view.videoview

import android.content.Context
import android.util.AttributeSet

import auth.u16gw.com.R

import cn.jzvd.JzvdStd

class GiftBagVideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    JzvdStd(context, attrs) {

    override fun getLayoutId(): Int {
        return R.layout.main_gift_bag_video_player
    }

}
