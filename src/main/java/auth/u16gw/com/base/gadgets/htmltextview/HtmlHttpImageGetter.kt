package auth.u16gw.com.base.gadgets.htmltextview

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads each <img> of the HTML over HTTP into textView. The text first holds an empty drawable for the
 * image; when the image arrives it takes its place and the text is laid out again. With
 * matchParentWidth the image is scaled to the text's width, otherwise only shrunk to fit it.
 */
class HtmlHttpImageGetter(private val textView: TextView?, private val matchParentWidth: Boolean) : Html.ImageGetter {

    override fun getDrawable(source: String?): Drawable {
        val holder = UrlDrawable()
        val view = textView ?: return holder
        Glide.with(view).load(source).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                val width = resource.intrinsicWidth.coerceAtLeast(1)
                val height = resource.intrinsicHeight.coerceAtLeast(1)
                val room = view.width - view.paddingLeft - view.paddingRight
                val scale = if (room > 0 && (matchParentWidth || width > room)) room.toFloat() / width else 1f
                resource.setBounds(0, 0, (width * scale).toInt(), (height * scale).toInt())
                holder.setBounds(resource.bounds)
                holder.drawable = resource
                view.text = view.text
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
        return holder
    }

    /** Stands in the text for an image until it has loaded, then draws it. */
    private class UrlDrawable : Drawable() {
        var drawable: Drawable? = null

        override fun draw(canvas: Canvas) {
            drawable?.draw(canvas)
        }

        override fun setAlpha(alpha: Int) {
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
