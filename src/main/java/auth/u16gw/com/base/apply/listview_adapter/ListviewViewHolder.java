/*
 * Caches the inflated row and the child views looked up by id for CommonListviewAdapter.getView.
 * get either inflates a new row, whose constructor stores the holder as the view's tag, or reads
 * the holder back from a recycled row's tag. Every setter goes through getView, so each id is
 * searched with findViewById once per row rather than on every bind.
 */
package auth.u16gw.com.base.apply.listview_adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;

/**
 * The row of a CommonListviewAdapter: it is kept as the row view's tag, so a recycled row reuses it and its
 * looked-up views. Every setter returns the holder, so calls chain.
 */
public class ListviewViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private ListviewViewHolder(View convertView) {
        mConvertView = convertView;
        convertView.setTag(this);
    }

    /**
     * A non-null convertView must be a row made here, because its tag is cast straight back to the
     * holder; inflating with attachToRoot false leaves adding the row to the ListView itself.
     */
    static ListviewViewHolder get(View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ListviewViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }
        return (ListviewViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int viewId) {
        View view = mViews.get(viewId);
        // An id not found in the row also yields null, which is stored but still reads as missing,
        // so it is searched again on the next call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked: if V does not match the view's real class, the ClassCastException
        // comes at the caller's assignment.
        return (V) view;
    }

    public ListviewViewHolder setText(@IdRes int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    public ListviewViewHolder setTextColor(@IdRes int viewId, int color) {
        TextView textView = getView(viewId);
        textView.setTextColor(color);
        return this;
    }

    /** VISIBLE or GONE. */
    public ListviewViewHolder setVisible(@IdRes int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ListviewViewHolder setViewOnClick(@IdRes int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
