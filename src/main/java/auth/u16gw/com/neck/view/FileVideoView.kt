/*
 * Lets the user pick one album video and upload it, passing the first uploaded result to a
 * FileVideoViewCallBack. A debounced tap on the inflated button opens a video picker on
 * attachFragment with size and type filters. The first chosen path goes to sendVideoMsg, which
 * shows loading and uploads in that fragment's lifecycleScope. attachFragment and the callback are
 * read when the tap and the upload happen, so set them before then.
 */
package auth.u16gw.com.neck.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import auth.u16gw.com.R
import auth.u16gw.com.album.Album
import auth.u16gw.com.base.JPlayBaseFragment
import auth.u16gw.com.base.apply.inflate
import auth.u16gw.com.neck.common_util.UploadImgUtil
import com.blankj.utilcode.util.DebouncingUtils

class FileVideoView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context,attrs,defStyle) {
    init {
        inflate(R.layout.chanel_file_video_view, true)
        findViewById<View>(R.id.sw_up_load_video_v1)?.also {
            it.setOnClickListener {view->
                if (DebouncingUtils.isValid(view))
                    selectVideo()
            }
        }
    }
    var attachFragment: JPlayBaseFragment? = null//关联

    private var mCallBack : FileVideoViewCallBack?= null

    private fun selectVideo(){
        Album.getInstance().singleVideo()
            .filterVisibility(false)
            .videoMaxSizeFilter {
                Log.d("FileVideoView", "upLoadVideo: mSize $it")
                Log.d("FileVideoView", "upLoadVideo: mSize ${it>=100 * 1024 * 1024L}")
                // Returns true at 100 * 1024 * 1024 = 104,857,600 bytes or more. The type filter
                // below likewise returns true for types not ending in mp4, case ignored.
                it >= 100 * 1024 * 1024L // 限制视频大小在100M以内
            }
            .videoTypeFilter {mVideoType->
                Log.d("FileVideoView", "upLoadVideo: mVideoType $mVideoType")
                // 只保留 mp4 格式
                !"ex$mVideoType".endsWith("mp4", ignoreCase = true)
            }
            .onSuccess {
                if (it.isNotEmpty())
                    sendVideoMsg(it[0].path?:"")
            }
            .execute(attachFragment)
    }

    private fun sendVideoMsg(path : String){
        mCallBack?.onShowLoading()
        // No Context is passed here, unlike the image upload. An empty result list means onResult
        // is not called; otherwise only the first result is passed on.
        UploadImgUtil.instance.onUpLoadVideo(listOf(path),attachFragment?.lifecycleScope){
            if (it.isNotEmpty())
                mCallBack?.onResult(listOf(it[0]))
        }

    }

    companion object{
        private const val TAG = "FileVideoView"
    }

    fun setCallBack(callBack: FileVideoViewCallBack?){
        mCallBack = callBack
    }

}
