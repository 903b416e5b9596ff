package auth.u16gw.com.base.gadgets.loading_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import auth.u16gw.com.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A frame that shows its content (the children from the layout) or, in its place, a loading, empty or
 * error view. The state views come from f_base_loading_layout_loading / _empty / _error, or from the
 * layouts given to setLoading / setEmpty; the empty text goes to the view with id empty_text, the error
 * text to error_text, and retry_button runs the retry listener. While a state view shows, the content
 * children are INVISIBLE (so the frame keeps its size); showContent gives them back the visibility they
 * had.
 * <p>
 * Kotlin callers use each text and the listener in two spellings (mErrorText / errorText, ...), so
 * both are here.
 */
public class LoadingLayout extends FrameLayout {
    @LayoutRes
    private int mLoadingResId = R.layout.f_base_loading_layout_loading;
    @LayoutRes
    private int mEmptyResId = R.layout.f_base_loading_layout_empty;
    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    private View mShown;
    private final Map<View, Integer> mContentVisibility = new HashMap<>();
    private String mEmptyText;
    private String mErrorText;
    private View.OnClickListener mRetryListener;

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoading(@LayoutRes int layoutId) {
        mLoadingResId = layoutId;
        mLoadingView = replace(mLoadingView);
    }

    public void setEmpty(@LayoutRes int layoutId) {
        mEmptyResId = layoutId;
        mEmptyView = replace(mEmptyView);
    }

    public void showLoading() {
        if (mLoadingView == null) mLoadingView = add(mLoadingResId);
        show(mLoadingView);
    }

    public void showEmpty() {
        if (mEmptyView == null) mEmptyView = add(mEmptyResId);
        fillEmptyText();
        show(mEmptyView);
    }

    public void showError() {
        if (mErrorView == null) {
            mErrorView = add(R.layout.f_base_loading_layout_error);
            mErrorView.findViewById(R.id.retry_button).setOnClickListener(v -> {
                if (mRetryListener != null) mRetryListener.onClick(v);
            });
        }
        fillErrorText();
        show(mErrorView);
    }

    public void showContent() {
        show(null);
    }

    public String getMEmptyText() {
        return mEmptyText;
    }

    public void setMEmptyText(String text) {
        mEmptyText = text;
        fillEmptyText();
    }

    public void setEmptyText(String text) {
        setMEmptyText(text);
    }

    public String getMErrorText() {
        return mErrorText;
    }

    public void setMErrorText(String text) {
        mErrorText = text;
        fillErrorText();
    }

    public String getErrorText() {
        return mErrorText;
    }

    public void setErrorText(String text) {
        setMErrorText(text);
    }

    public View.OnClickListener getMRetryListener() {
        return mRetryListener;
    }

    public void setMRetryListener(View.OnClickListener listener) {
        mRetryListener = listener;
    }

    public void setRetryListener(View.OnClickListener listener) {
        setMRetryListener(listener);
    }

    private void fillEmptyText() {
        TextView text = mEmptyView == null ? null : mEmptyView.findViewById(R.id.empty_text);
        if (text != null && mEmptyText != null) text.setText(mEmptyText);
    }

    private void fillErrorText() {
        if (mErrorView == null) return;
        TextView text = mErrorView.findViewById(R.id.error_text);
        text.setText(mErrorText != null ? mErrorText : getContext().getString(R.string.f_base_str_not_network));
    }

    private View add(@LayoutRes int layoutId) {
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        view.setVisibility(GONE);
        view.setClickable(true);
        addView(view);
        return view;
    }

    /** Drops a state view whose layout changed; the next show inflates the new one. */
    private View replace(View old) {
        if (old != null) {
            if (mShown == old) showContent();
            removeView(old);
        }
        return null;
    }

    /** Shows one state view (null: the content). */
    private void show(View state) {
        mShown = show(this, mContentVisibility, mShown, state, mLoadingView, mEmptyView, mErrorView);
    }

    /**
     * Shows one of a frame's state views (null: the content) in place of [shown] and returns it: leaving
     * the content makes its children INVISIBLE, keeping their visibility in [contentVisibility], and
     * returning gives it back. Shared with StateLayout.
     */
    public static View show(FrameLayout frame, Map<View, Integer> contentVisibility, View shown, View state,
                            View... stateViews) {
        List<View> states = Arrays.asList(stateViews);
        if (shown == null && state != null) {
            for (int i = 0; i < frame.getChildCount(); i++) {
                View child = frame.getChildAt(i);
                if (states.contains(child)) continue;
                contentVisibility.put(child, child.getVisibility());
                child.setVisibility(INVISIBLE);
            }
        } else if (shown != null && state == null) {
            for (Map.Entry<View, Integer> entry : contentVisibility.entrySet()) {
                entry.getKey().setVisibility(entry.getValue());
            }
            contentVisibility.clear();
        }
        for (View view : stateViews) {
            if (view != null) view.setVisibility(view == state ? VISIBLE : GONE);
        }
        if (state != null) state.bringToFront();
        return state;
    }
}
