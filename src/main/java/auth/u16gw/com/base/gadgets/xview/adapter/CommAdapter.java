package auth.u16gw.com.base.gadgets.xview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import java.util.ArrayList;
import java.util.List;

/**
 * The XBaseAdapter of XGridLayout and XFlowLayout: one item layout per item, bound by onBind and then
 * convert (a subclass overrides the one it needs). Every data change redraws the layout.
 */
public class CommAdapter<T> extends XBaseAdapter {

    protected final Context mContext;
    private final int mLayoutId;
    private final List<T> mData = new ArrayList<>();

    public CommAdapter(Context context, @LayoutRes int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
    }

    protected void onBind(XViewHolder holder, T item, int position) {
    }

    protected void convert(XQuickViewHolder holder, T item, int position) {
    }

    public List<T> getData() {
        return mData;
    }

    /** The adapter then holds just these items (none for null). */
    public void replaceAll(List<T> list) {
        mData.clear();
        if (list != null) mData.addAll(list);
        notifyDataSetChanged();
    }

    public void add(T item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    public void addFirst(T item) {
        mData.add(0, item);
        notifyDataSetChanged();
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public View getView(int position, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        XQuickViewHolder holder = new XQuickViewHolder(view);
        T item = mData.get(position);
        onBind(holder, item, position);
        convert(holder, item, position);
        return view;
    }
}
