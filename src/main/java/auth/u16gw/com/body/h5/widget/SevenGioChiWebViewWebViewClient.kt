/*
 * Passes url loading and the page start and finish on to the delegate; for the two page events,
 * the WebViewClient base method runs first.
 */
package auth.u16gw.com.body.h5.widget

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Forwards url loading and the page start and finish to the delegate.
 */
class SevenGioChiWebViewWebViewClient(private val delegate: SevenGioChiWebViewWebViewClientDelegate) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // The delegate's result is returned unchanged, so true keeps the WebView from loading the
        // url itself.
        return delegate.shouldOverrideUrlLoading(view, request)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        delegate.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        delegate.onPageFinished(view, url)
    }
}
