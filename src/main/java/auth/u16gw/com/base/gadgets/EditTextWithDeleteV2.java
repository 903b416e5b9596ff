/*
 * Keeps a clear icon in step with focus and content: the text watcher and onFocusChanged both call
 * showClear, which puts the icon in the end compound slot only while the field is focused and
 * non-empty. onTouchEvent empties the text when a release lands over the icon, and that change
 * runs the watcher, which hides the icon and runs the after-change action.
 */
package auth.u16gw.com.base.gadgets;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * An EditText with a clear icon at its end, shown while it has focus and text; a tap on the icon
 * empties it. setOnAfterTextChanged runs after every change of the text.
 */
public class EditTextWithDeleteV2 extends EditText {
    private final Drawable mClear;
    private Function0<Unit> mAfterTextChanged;

    public EditTextWithDeleteV2(Context context) {
        this(context, null);
    }

    public EditTextWithDeleteV2(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextWithDeleteV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mClear = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel).mutate();
        // The icon is a square 1.2 times the text size, so 40 px text gives a 48 by 48 px icon;
        // setCompoundDrawablesRelative uses these bounds as they are.
        int size = (int) (getTextSize() * 1.2f);
        mClear.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showClear();
                if (mAfterTextChanged != null) mAfterTextChanged.invoke();
            }
        });
    }

    /** The text, never null. */
    public String getTextString() {
        return getText().toString();
    }

    public void setOnAfterTextChanged(Function0<Unit> action) {
        mAfterTextChanged = action;
    }

    /** The field the text is typed in: this view. */
    public EditTextWithDeleteV2 getEditor() {
        return this;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        showClear();
    }

    private void showClear() {
        Drawable[] d = getCompoundDrawablesRelative();
        Drawable end = isFocused() && length() > 0 ? mClear : null;
        // Index 2 is the end slot in the relative order start, top, end, bottom; the other three
        // slots are kept, and the call is skipped when the end slot already holds the wanted
        // drawable.
        if (d[2] != end) setCompoundDrawablesRelative(d[0], d[1], end, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] == mClear) {
            int iconWidth = mClear.getBounds().width();
            // In right-to-left layouts the icon sits on the left, so the hit area flips: with
            // width 500, right padding 20 and a 48 px icon, a left-to-right release at x 432 or
            // more clears the text.
            boolean onIcon = getLayoutDirection() == LAYOUT_DIRECTION_RTL
                    ? event.getX() <= getPaddingLeft() + iconWidth
                    : event.getX() >= getWidth() - getPaddingRight() - iconWidth;
            if (onIcon) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
