/*
 * A bottom popup that shows one image loaded from imgUrl into mPhotoView and closes when mClose is
 * tapped. When it is dismissed, the host activity is passed to hideSysUI, but only if it is an
 * AppCompatActivity.
 */
package auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.msg_list.pop

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import auth.u16gw.com.R
import auth.u16gw.com.base.apply.hideSysUI
import auth.u16gw.com.base.apply.netUrl
import com.lxj.xpopup.core.BottomPopupView

class ImgPreviewPop(context: Context): BottomPopupView(context),
    View.OnClickListener {

    /**
     * Only onCreate reads this, so it must be set before the popup is first created.
     */
    var imgUrl: String = ""

    override fun getImplLayoutId(): Int {
        return R.layout.main_img_preview_pop
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<View>(R.id.mClose).setOnClickListener(this)
        findViewById<ImageView>(R.id.mPhotoView)
            .netUrl(imgUrl)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.mClose) {
            dismiss()
        }
    }


    override fun onDismiss() {
        super.onDismiss()
        activity?.apply {
            if (this is AppCompatActivity) {
                hideSysUI(this)
            }
        }
    }

}
