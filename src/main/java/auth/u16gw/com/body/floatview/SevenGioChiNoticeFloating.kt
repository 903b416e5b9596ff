/*
 * Floating notice view that shows HTML-formatted text and lets a caller attach a close callback to
 * its button.
 */
package auth.u16gw.com.body.floatview

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import auth.u16gw.com.R

class SevenGioChiNoticeFloating : SevenGioChiFloatView {
    private var hintTv: TextView?

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.main_notice_v2, this)
        hintTv = findViewById(R.id.m_notice_tv)
    }

    fun setContent(mContent: String) {
        // Html.fromHtml turns the markup tags into styled text before it is set.
        hintTv?.text = Html.fromHtml(mContent)
    }

    /**
     * Each call replaces the button's click listener; passing null leaves a listener that does
     * nothing when tapped.
     */
    fun onCloseView(callbacks: (() -> Unit)?) {
        findViewById<View>(R.id.m_notice_btn).setOnClickListener {
            callbacks?.invoke()
        }
    }


}
