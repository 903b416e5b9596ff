/*
 * A bottom popup, at most 70% of the app screen height, that plays one looping video with a cover
 * image and closes when mClose is tapped. mVideoPath and mVideoCoverPath must be set before
 * onCreate, because onCreate builds the data source from them. It then sets up GiftBagVideoPlayer
 * with GiftBagJZMediaSystem and starts playback at once. Dismissal releases every Jzvd video and
 * then passes the host activity to hideSysUI if it is an AppCompatActivity.
 */
package auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.msg_list.pop

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import auth.u16gw.com.R
import auth.u16gw.com.base.apply.hideSysUI
import auth.u16gw.com.base.apply.netVideoUrl
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.msg_list.view.videoview.GiftBagJZMediaSystem
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.msg_list.view.videoview.GiftBagVideoPlayer
import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd
import com.lxj.xpopup.core.BottomPopupView
import com.blankj.utilcode.util.ScreenUtils

class VideoViewPop(context: Context): BottomPopupView(context),
    View.OnClickListener {
    private var mGiftBagVideoPlayer: GiftBagVideoPlayer? = null

    var mVideoPath: String = ""
    var mVideoCoverPath: String = ""

    override fun getImplLayoutId(): Int {
        return R.layout.main_service_video_view_pop
    }

    override fun onClick(v: View?) {
        val id = v?.id

        if (id == R.id.mClose) {
            dismiss()
        }
    }

    override fun onCreate() {
        super.onCreate()

        val close = findViewById<View>(R.id.mClose)
        close?.setOnClickListener(this)
        mGiftBagVideoPlayer = findViewById(R.id.mGiftBagVideoPlayer)
        // With looping on, the source repeats until dismissal releases it.
        val dataSource = JZDataSource(mVideoPath).apply {
            looping = true
        }

        mGiftBagVideoPlayer?.setUp(dataSource, 0, GiftBagJZMediaSystem::class.java)
        mGiftBagVideoPlayer?.posterImageView?.netVideoUrl(mVideoCoverPath)
        mGiftBagVideoPlayer?.startVideo()
    }

    override fun getMaxHeight(): Int {
        return (ScreenUtils.getAppScreenHeight() * 0.7f).toInt()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Playback is released here because onCreate started it and nothing else in this popup
        // stops it.
        Jzvd.releaseAllVideos()
        activity?.apply {
            if (this is AppCompatActivity) {
                hideSysUI(this)
            }
        }
    }
}
