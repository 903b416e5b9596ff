package auth.u16gw.com.base.gadgets.htmltextview

import android.os.Build
import android.text.Html
import android.text.Spanned

/**
 * Turns HTML into styled text with android.text.Html; <img> tags go to the builder's image getter.
 * Null HTML gives empty text.
 */
object HtmlFormatter {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun formatHtml(builder: HtmlFormatterBuilder): Spanned {
        val html = builder.mHtml ?: ""
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, builder.mImageGetter, null)
        } else {
            Html.fromHtml(html, builder.mImageGetter, null)
        }
    }
}
