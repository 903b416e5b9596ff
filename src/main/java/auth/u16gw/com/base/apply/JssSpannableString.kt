package auth.u16gw.com.base.apply

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * A text styled in steps: first(s) selects the first occurrence of s, and the calls after it style that
 * range. When s does not occur, the styling calls change nothing until the next first().
 */
class JssSpannableString(private val context: Context, text: CharSequence) : SpannableString(text) {
    private var start = -1
    private var end = -1

    fun first(target: String): JssSpannableString {
        start = toString().indexOf(target)
        end = if (start >= 0) start + target.length else -1
        return this
    }

    fun bold(): JssSpannableString {
        span(StyleSpan(Typeface.BOLD))
        return this
    }

    fun textColor(@ColorRes color: Int): JssSpannableString {
        span(ForegroundColorSpan(ContextCompat.getColor(context, color)))
        return this
    }

    /**
     * Makes the range tappable in textView, drawn in color without underline; a tap runs action.
     */
    fun onClick(textView: TextView, @ColorRes color: Int, action: () -> Unit): JssSpannableString {
        val linkColor = ContextCompat.getColor(context, color)
        span(object : ClickableSpan() {
            override fun onClick(widget: View) {
                action()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = linkColor
                ds.isUnderlineText = false
            }
        })
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
        return this
    }

    private fun span(what: Any) {
        if (start >= 0) setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
