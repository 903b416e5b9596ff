/*
 * Text view that, after each draw, lays out its text at the current content width and reports the
 * resulting line count to a listener. API 23 and above use StaticLayout.Builder; older versions
 * use the StaticLayout constructor.
 */
package auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.msg_list.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class LineTextView extends AppCompatTextView {

    private LineCountChange mLineCountChange;

    public LineTextView(Context context) {
        this(context, null);
    }

    public LineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence text = getText();
        // Compound padding includes any compound drawables, so this width matches the area the
        // text actually wraps in.
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        TextPaint paint = getPaint();
        // Null or empty text returns before any callback, so the listener is not told when the
        // text is cleared.
        if (null == text)
            return;
        String charSequence = text.toString();
        if (charSequence.isEmpty())
            return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout staticLayout = StaticLayout.Builder.obtain(charSequence, 0, charSequence.length(), paint, width).build();
            int lineCount = staticLayout.getLineCount();
            // Fires on every draw, even when the count has not changed.
            if (null != mLineCountChange)
                mLineCountChange.onChange(lineCount);
        } else {
            StaticLayout staticLayout = new StaticLayout(charSequence, paint, width, Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLetterSpacing(), false);
            int lineCount = staticLayout.getLineCount();
            if (null != mLineCountChange)
                mLineCountChange.onChange(lineCount);
        }
    }

    public void setLineCountChange(LineCountChange lineCount) {
        this.mLineCountChange = lineCount;
    }

    /**
     * Package-private, so listeners must be implemented inside this package.
     */
    interface LineCountChange {
        void onChange(int lineCount);

    }
}
