package auth.u16gw.com.body.h5.widget

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Forwards a page's file input to the delegate, which opens the chooser.
 */
class SevenGioChiWebViewWebChromeClient(private val delegate: SevenGioChiWebViewWebChromeClientDelegate) : WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        return delegate.onShowFileChooser(webView, filePathCallback, fileChooserParams)
    }
}
