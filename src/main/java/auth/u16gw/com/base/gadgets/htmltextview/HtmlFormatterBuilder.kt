package auth.u16gw.com.base.gadgets.htmltextview

import android.text.Html

/**
 * What HtmlFormatter.formatHtml turns into text: the HTML and the getter of its images.
 */
class HtmlFormatterBuilder {
    internal var mHtml: String? = null
    internal var mImageGetter: Html.ImageGetter? = null

    fun setHtml(html: String?): HtmlFormatterBuilder {
        mHtml = html
        return this
    }

    fun setImageGetter(imageGetter: Html.ImageGetter): HtmlFormatterBuilder {
        mImageGetter = imageGetter
        return this
    }
}
