package auth.u16gw.com.body.h5.widget

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * The file chooser request SevenGioChiWebViewWebChromeClient hands on to its web view.
 */
interface SevenGioChiWebViewWebChromeClientDelegate {

    fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean
}
