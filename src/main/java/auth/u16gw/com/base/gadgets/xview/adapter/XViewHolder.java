/*
 * Wraps one inflated item view and caches child lookups by id in a SparseArray, so binding the
 * same id again skips findViewById. XQuickViewHolder builds its setters on getView and image.
 */
package auth.u16gw.com.base.gadgets.xview.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.IdRes;

import com.bumptech.glide.Glide;

/**
 * The item view of a CommAdapter, with its looked-up views kept.
 */
public class XViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    protected final View mItemView;

    public XViewHolder(View itemView) {
        mItemView = itemView;
    }

    public View getItemView() {
        return mItemView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int viewId) {
        // An id that is not found stores null, so it is searched again on the next call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mItemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: a wrong target type fails at the caller's assignment, not here.
        return (V) view;
    }

    /** Loads the picture at url into the ImageView. */
    public XViewHolder image(@IdRes int viewId, String url) {
        ImageView imageView = getView(viewId);
        // Glide.with(view) ties the load to the lifecycle around the view, and into replaces any
        // earlier load into the same ImageView.
        Glide.with(imageView).load(url).into(imageView);
        return this;
    }
}
