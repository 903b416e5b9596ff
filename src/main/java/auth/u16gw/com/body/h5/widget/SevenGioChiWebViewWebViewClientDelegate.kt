package auth.u16gw.com.body.h5.widget

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView

/**
 * The page events SevenGioChiWebViewWebViewClient hands on to its web view.
 */
interface SevenGioChiWebViewWebViewClientDelegate {

    fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean

    fun onPageFinished(view: WebView?, url: String?)

    fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?)
}
