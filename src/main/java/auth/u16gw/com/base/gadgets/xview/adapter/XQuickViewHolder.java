/*
 * Adds setters to XViewHolder that return this, so CommAdapter.convert can bind an item in one
 * chained expression. Each setter finds its view by id through the cached getView.
 */
package auth.u16gw.com.base.gadgets.xview.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

/**
 * An XViewHolder whose setters return the holder, so calls chain.
 */
public class XQuickViewHolder extends XViewHolder {

    public XQuickViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * getView casts to the type assigned here, so viewId must name a TextView or a
     * ClassCastException is thrown on this line.
     */
    public XQuickViewHolder setText(@IdRes int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    /**
     * Hands off to image, which loads the picture with Glide.
     */
    public XQuickViewHolder setImgNet(@IdRes int viewId, String url) {
        image(viewId, url);
        return this;
    }

    /** VISIBLE or GONE. */
    public XQuickViewHolder setVisible(@IdRes int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public XQuickViewHolder setBgRes(@IdRes int viewId, @DrawableRes int resId) {
        getView(viewId).setBackgroundResource(resId);
        return this;
    }

    /** A tap on the whole item. */
    public XQuickViewHolder setOnClickListener(View.OnClickListener listener) {
        mItemView.setOnClickListener(listener);
        return this;
    }

    /**
     * Unlike the overload without an id, this ties the listener to one child view instead of the
     * whole item.
     */
    public XQuickViewHolder setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
