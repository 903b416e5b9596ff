package auth.u16gw.com.neck.paying.ui.widgets

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import auth.u16gw.com.R
import auth.u16gw.com.base.apply.ToastView
import auth.u16gw.com.base.config.ApiPath
import auth.u16gw.com.neck.paying.ui.DownloadUtil
import auth.u16gw.com.neck.paying.ui.OnDownloadListener

import java.io.File

/**
 * The pay page: it loads the order page with its Referer, loads http(s) links in place, hands other
 * schemes (the pay apps) to the system, saves data:image QR codes to the gallery, and reports the
 * paid order through onPaySuccess once the page reaches a success address.
 */
@SuppressLint("SetJavaScriptEnabled")
class PayWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {

    /**
     * Set by PayWebViewViewHolder. Called once, posted, so the page's callback has returned before
     * the holder destroys this view.
     */
    var onPaySuccess: (() -> Unit)? = null

    private var isPaid = false

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return onOverrideUrl(request.url.toString())
            }

            // A server redirect to the success address may load without asking
            // shouldOverrideUrlLoading, so every page start is checked too.
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                onReach(url)
            }
        }
    }

    /**
     * The order's url already names its pay type, so payType is not sent again. An empty referer
     * (the custom top-up page) sends no Referer header.
     */
    fun withLoad(referer: String, payType: String, url: String) {
        if (referer.isEmpty()) loadUrl(url) else loadUrl(url, mapOf("Referer" to referer))
    }

    private fun onOverrideUrl(url: String): Boolean {
        when {
            onReach(url) -> {}
            url.startsWith("http") -> return false
            URLUtil.isDataUrl(url) -> saveQrCode(url)
            else -> openBySystem(url)
        }
        return true
    }

    /**
     * True for a success address. The first one reports the paid order.
     */
    private fun onReach(url: String): Boolean {
        val success = SUCCESS_PATHS.any { url.contains(it) }
        if (success && !isPaid) {
            isPaid = true
            post { onPaySuccess?.invoke() }
        }
        return success
    }

    private fun openBySystem(url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            ToastView.toastInfo(context, context.getString(R.string.str_url_error_and_retry_hint))
        }
    }

    /**
     * DownloadUtil writes the QR code to the app's cache; the gallery gets a copy that the player
     * can scan from the pay app.
     */
    private fun saveQrCode(url: String) {
        DownloadUtil.getInstance().setUrl(url).setListener(object : OnDownloadListener {
            override fun onDownloadSuccess(file: File?) {
                val saved = file != null && MediaStore.Images.Media.insertImage(
                    context.contentResolver, file.absolutePath, file.name, null
                ) != null
                ToastView.toastInfo(
                    context,
                    context.getString(if (saved) R.string.chanel_qr_code_saved else R.string.chanel_qr_code_save_failed)
                )
            }

            override fun onDownloading(progress: Int) {
            }

            override fun onDownloadFailed() {
                ToastView.toastInfo(context, context.getString(R.string.chanel_qr_code_save_failed))
            }
        }).download()
    }

    fun onDestroy() {
        onPaySuccess = null
        DownloadUtil.getInstance().deleteTargetFile()
        stopLoading()
        (parent as? ViewGroup)?.removeView(this)
        destroy()
    }

    companion object {
        /**
         * The pages an order reaches once paid: the server's callback pages and pay_success.html.
         */
        private val SUCCESS_PATHS = arrayOf(
            ApiPath.callback_v1, ApiPath.callback_v2, ApiPath.callback_new, "pay_success.html"
        )
    }
}
