/*
 * Lets the user pick one album image and upload it, passing the first uploaded result to a
 * FileImageViewCallback. A debounced tap on the inflated button opens the picker on
 * attachFragment. The chosen path goes to sendImgMsg, which shows loading and uploads in that
 * fragment's lifecycleScope. Set attachFragment and the callback before the first tap.
 */
package auth.u16gw.com.neck.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import auth.u16gw.com.R
import auth.u16gw.com.album.Album
import auth.u16gw.com.base.JPlayBaseFragment
import auth.u16gw.com.base.apply.inflate
import auth.u16gw.com.neck.common_util.UploadImgUtil
import com.blankj.utilcode.util.DebouncingUtils

class FileImageView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context,attrs,defStyle) {

    init {
        inflate(R.layout.chanel_file_image_view, true)
        findViewById<View>(R.id.sw_up_load_img_v1)?.also {
            it.setOnClickListener {view->
                if (DebouncingUtils.isValid(view))
                    selectImg()
            }
        }
    }

    var attachFragment: JPlayBaseFragment? = null//关联

    private var mCallBack : FileImageViewCallback?= null
    private fun selectImg(){
        Album.getInstance().singleImage(
            false
        )
            .onSuccess {
                if (it.isNotEmpty())
                    // Only the first picked file is used, and a null path is sent as an empty
                    // string.
                    sendImgMsg(it[0].path ?: "")
            }
            .execute(attachFragment)
    }

    private fun sendImgMsg(path : String){
        mCallBack?.onShowLoading()
        // When the upload returns an empty list, onResult is not called; otherwise only the first
        // result is passed on.
        UploadImgUtil.instance.onUploadImg(context, listOf(path),attachFragment?.lifecycleScope){
            if (it.isNotEmpty())
                mCallBack?.onResult(listOf(it[0]))
        }

    }

    companion object{
        private const val TAG = "FileImageView"
    }

    fun setCallBack(callBack: FileImageViewCallback?){
        mCallBack = callBack
    }
}
