package auth.u16gw.com.base.recycler;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The holder of JssBaseQuickAdapter rows (BRVAH creates it through the public (View) constructor). Every
 * setter returns the holder, so calls chain.
 */
public class JssBaseViewHolder extends BaseViewHolder {

    public JssBaseViewHolder(@NonNull View view) {
        super(view);
    }

    @NonNull
    @Override
    public JssBaseViewHolder setText(@IdRes int viewId, CharSequence value) {
        super.setText(viewId, value);
        return this;
    }

    /** VISIBLE or GONE. */
    public JssBaseViewHolder setViewVisible(@IdRes int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** VISIBLE or INVISIBLE: the view keeps its space. */
    public JssBaseViewHolder setJsVisible(@IdRes int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public JssBaseViewHolder setViewSelect(@IdRes int viewId, boolean selected) {
        getView(viewId).setSelected(selected);
        return this;
    }

    public JssBaseViewHolder setImageNetUrl(@IdRes int viewId, String url) {
        ImageView imageView = getView(viewId);
        Glide.with(imageView).load(url).into(imageView);
        return this;
    }
}
