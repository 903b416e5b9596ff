package auth.u16gw.com.base.gadgets.statelayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import auth.u16gw.com.R;
import auth.u16gw.com.base.gadgets.loading_layout.LoadingLayout;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A frame that shows its content (the children from the layout) or, in its place, a loading spinner,
 * an empty text or an error text; tapping the error runs mRetryAction. The state views are built here,
 * on the SDK's background colour unless noBackground. While one shows, the content children are
 * INVISIBLE; showContent gives them back the visibility they had.
 * <p>
 * Kotlin callers use the retry action and noBackground both as properties and as setters, so both
 * spellings are here.
 */
public class StateLayout extends FrameLayout {
    private View mLoadingView;
    private TextView mEmptyView;
    private TextView mErrorView;
    private View mShown;
    private final Map<View, Integer> mContentVisibility = new HashMap<>();
    private CharSequence mErrorText;
    private boolean mNoBackground;
    private Function0<Unit> mRetryAction;

    public StateLayout(Context context) {
        super(context);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showLoading() {
        if (mLoadingView == null) {
            FrameLayout frame = new FrameLayout(getContext());
            frame.addView(new ProgressBar(getContext()), new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            mLoadingView = add(frame);
        }
        show(mLoadingView);
    }

    public void showEmpty() {
        if (mEmptyView == null) mEmptyView = add(text(getContext().getString(R.string.f_base_state_layout_no_data)));
        show(mEmptyView);
    }

    public void showError() {
        if (mErrorView == null) {
            mErrorView = add(text(null));
            mErrorView.setOnClickListener(v -> {
                if (mRetryAction != null) mRetryAction.invoke();
            });
        }
        fillErrorText();
        show(mErrorView);
    }

    public void showContent() {
        show(null);
    }

    /** The error view shows text in place of the default "load failed, tap to retry". */
    public void setErrorText(String text) {
        mErrorText = text;
        fillErrorText();
    }

    /** The error view shows text, with the default "load failed, tap to retry" under it. */
    public void setErrorTextEx(String text) {
        mErrorText = text + "\n" + getContext().getString(R.string.f_base_state_layout_load_failed);
        fillErrorText();
    }

    public boolean getNoBackground() {
        return mNoBackground;
    }

    /** true: the state views are see-through instead of on the SDK's background colour. */
    public void setNoBackground(boolean noBackground) {
        mNoBackground = noBackground;
        for (View view : new View[]{mLoadingView, mEmptyView, mErrorView}) {
            if (view != null) paintBackground(view);
        }
    }

    public Function0<Unit> getMRetryAction() {
        return mRetryAction;
    }

    public void setMRetryAction(Function0<Unit> action) {
        mRetryAction = action;
    }

    private void fillErrorText() {
        if (mErrorView == null) return;
        mErrorView.setText(mErrorText != null ? mErrorText : getContext().getString(R.string.f_base_state_layout_load_failed));
    }

    private TextView text(CharSequence s) {
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setTextColor(0x99FFFFFF);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setText(s);
        return text;
    }

    private <V extends View> V add(V view) {
        view.setVisibility(GONE);
        view.setClickable(true);
        paintBackground(view);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    private void paintBackground(View view) {
        view.setBackgroundColor(mNoBackground ? Color.TRANSPARENT : ContextCompat.getColor(getContext(), R.color.j_bg_color));
    }

    /** Shows one state view (null: the content). */
    private void show(View state) {
        mShown = LoadingLayout.show(this, mContentVisibility, mShown, state, mLoadingView, mEmptyView, mErrorView);
    }
}
