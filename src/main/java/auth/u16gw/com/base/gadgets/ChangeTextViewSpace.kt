/*
 * A horizontal LinearLayout that spreads a styled text across its width. Text made only of ASCII
 * letters becomes one TextView. Any other text becomes one TextView per character, separated by
 * weight-1 spacers, with the end text attached to the last character.
 */
package auth.u16gw.com.base.gadgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import auth.u16gw.com.R

class ChangeTextViewSpace:LinearLayout {

    private var mTextViewTxt: String = ""
    private var mTextViewEndTxt: String = ""
    constructor(context: Context):this(context, null)
    constructor(context: Context,set:AttributeSet?):this(context,set,0)

    constructor(context: Context, attrs:AttributeSet?, defStyle: Int):super(context, attrs, defStyle){
        orientation = HORIZONTAL
        // A missing attribute becomes an empty string.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChangeTextViewSpace)
        mTextViewTxt = typedArray.getString(R.styleable.ChangeTextViewSpace_mTextViewTxt) ?: ""
        mTextViewEndTxt = typedArray.getString(R.styleable.ChangeTextViewSpace_mTextViewEndTxt) ?: ""
        typedArray.recycle()
        // This must follow the attribute reads, because initLayout depends on both texts.
        initLayout(context, attrs);
    }

    private fun initLayout(context: Context, attrs: AttributeSet?) {
        // Empty main text adds no children, so end text on its own is never shown.
        if (mTextViewTxt.isEmpty()) return
        if (isEnglish(mTextViewTxt)) {//如果是英文加载一个整体TextView
            // Passing attrs gives every child TextView the same XML attributes as this layout.
            val textView = TextView(context, attrs)
            textView.text = StringBuilder(mTextViewTxt).append(mTextViewEndTxt)
            addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        } else {
            for (i in 0 until mTextViewTxt.length) {
                val textView = TextView(context, attrs)
                if (i != mTextViewTxt.length - 1) {
                    //加载普通TextView
                    textView.text = mTextViewTxt[i].toString()
                } else {
                    //最后一个字符后追加结尾文本
                    textView.text = StringBuilder(mTextViewTxt[i].toString()).append(mTextViewEndTxt)
                }
                addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                if (i != mTextViewTxt.length - 1) {//最后一个不需要占位对象
                    addView(
                        View(context),
                        LayoutParams(0, 1, 1F)
                    )//加载占位layoutWeight=1的View
                }
            }
        }
    }

    /**
     * matches() needs the whole string to fit, so "Name" passes but "My Name" fails because of the
     * space.
     */
    private fun isEnglish(text: String) = text.matches("^[a-zA-Z]*".toRegex())
}
