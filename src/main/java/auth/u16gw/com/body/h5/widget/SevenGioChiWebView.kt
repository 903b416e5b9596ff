/*
 * Wraps a WebView that must be created with an Activity context (an AppCompatActivity once a file
 * chooser opens) and serves as its own page, chrome and download delegate. The init block applies
 * settings, clears cookies, installs the two client wrappers with this view as delegate and
 * exposes a JS bridge named androidObject. Link routing happens in shouldOverrideUrlLoading, load
 * progress is tracked in isPageFinished between onPageStarted and onPageFinished, and file picking
 * goes through an ActivityResultLauncher registered on first use. onDestroy is the teardown the
 * owner calls, and it also unregisters that launcher.
 */
package auth.u16gw.com.body.h5.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity

class SevenGioChiWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : WebView(context, attrs), SevenGioChiWebViewWebViewClientDelegate,
    SevenGioChiWebViewWebChromeClientDelegate, DownloadListener {

    /**
     * Set false by onPageStarted and true by onPageFinished, so it stays false while a new page
     * loads.
     */
    private var isPageFinished = false
    /**
     * Created on the first onShowFileChooser, reused for later ones, and released only in
     * onDestroy.
     */
    private var mFileChooserLauncher: ActivityResultLauncher<Intent?>? = null
    /**
     * Holds the callback for the chooser request in progress; it is nulled after one result is
     * delivered, so a stale callback never receives a second value.
     */
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Casting context here makes construction with a non-Activity context throw
     * ClassCastException.
     */
    private val mWebViewJsTalking = WebViewJsTalking(context as Activity)

    // Hands the raw result code and data intent back to the file chooser callback
    private val onActivityRes = object : ActivityResultContract<Intent?, Map<String, Any?>?>() {
        // A null input (no chooser params) launches an empty Intent.
        override fun createIntent(context: Context, input: Intent?): Intent = input ?: Intent()

        override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Any?>? =
            mapOf("resultCode" to resultCode, "intent" to intent)
    }

    companion object {
        const val androidObject = "androidObject"
    }

    init {
        settings.apply {
            setSupportZoom(true)
            builtInZoomControls = true
            useWideViewPort = true
            savePassword = false
            javaScriptEnabled = true
            displayZoomControls = false
            loadWithOverviewMode = true
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        clearCookies()
        webViewClient = SevenGioChiWebViewWebViewClient(this@SevenGioChiWebView)
        webChromeClient = SevenGioChiWebViewWebChromeClient(this@SevenGioChiWebView)
        setDownloadListener(this)
        // Page scripts reach this bridge through a global object named androidObject.
        addJavascriptInterface(mWebViewJsTalking, androidObject)
    }

    fun onNewJsTalking(mJsTalking: WebViewJsTalking) {
        // Registers another bridge under the same name, replacing the one set in init.
        addJavascriptInterface(mJsTalking, androidObject)
    }

    private fun clearCookies() {
        CookieManager.getInstance().removeAllCookie()
    }

    fun withLoad(mUrl: String) {
        loadUrl(mUrl)
    }

    fun withLoad(mUrl: String, dataStr: String) {
        loadDataWithBaseURL(mUrl, dataStr, "text/html", "UTF-8", null)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val mUrl = request?.url.toString()
        val mActivity = context as Activity
        if (mUrl.contains("pay_success.html")) {
            // Result code 55 with an empty Intent goes back to the launching activity before it
            // closes.
            mActivity.setResult(55, Intent())
            mActivity.finish()
        } else {
            if (mUrl.startsWith("http")) {
                view?.loadUrl(mUrl)
            } else {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(mUrl))
                    // NEW_TASK lets the target app start outside this task, and a failed start is
                    // only printed, leaving the page unchanged.
                    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    mActivity.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Returning true for every URL stops the WebView from navigating on its own, so http links
        // load only through the explicit loadUrl above.
        return true
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        // The file chooser needs an AppCompatActivity for its activityResultRegistry, which is
        // stricter than the plain Activity required elsewhere.
        val activity = this.context as AppCompatActivity
        mFilePathCallback = filePathCallback
        if (null == mFileChooserLauncher) {
            // The launcher is registered under the key mWebView and reads the callback field at
            // result time, so it always answers the latest request.
            mFileChooserLauncher = activity.activityResultRegistry.register("mWebView", onActivityRes) {
                val callback = mFilePathCallback
                if (null != callback) {
                    val mCode = it?.get("resultCode") as Int
                    val mIntent = it?.get("intent") as Intent?
                    callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(mCode, mIntent))
                    mFilePathCallback = null
                }
            }
        }
        // With null params, launch receives null and the contract substitutes an empty Intent.
        mFileChooserLauncher?.launch(fileChooserParams?.createIntent())
        return true
    }

    override fun onDownloadStart(
        url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long
    ) {
        val activity = context as Activity
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        // Downloads are not saved in-app; the URL is opened with ACTION_VIEW so a browser or other
        // handler fetches it.
        intent.data = Uri.parse(url)
        activity.startActivity(intent)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back closes the hosting activity instead of stepping back through page history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            (context as Activity).finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun onDestroy() {
        visibility = GONE
        removeAllViews()
        destroy()
        removeJavascriptInterface(androidObject)
        releaseAllWebViewCallback()
        mFileChooserLauncher?.unregister()
        mFileChooserLauncher = null
    }

    private fun releaseAllWebViewCallback() {
        try {
            // Reflection clears a static field of android.webkit.BrowserFrame; where that class or
            // field does not exist, the exception is only logged.
            val field = Class.forName("android.webkit.BrowserFrame").getDeclaredField("sConfigCallback")
            field?.apply {
                isAccessible = true
                set(null, null)
            }
        } catch (e: Exception) {
            Log.e("PayWebViewActivity", "ActivityWebView.class::$e")
        }
    }

    val onPageFinished: Boolean get() = isPageFinished

    override fun onPageFinished(view: WebView?, url: String?) {
        isPageFinished = true
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        isPageFinished = false
    }

}
