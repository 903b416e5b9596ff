/*
 * Adapts the quick-adapter library to JssBaseViewHolder and registers itself as its own grid span
 * lookup. Header, footer and other fixed view types therefore fill a whole GridLayoutManager row,
 * while data items take one span each. It also supplies the library's load-more, up-fetch and drag
 * modules by returning a new module for the given adapter. convert is empty, so a subclass must
 * override it to bind items to views.
 */
package auth.u16gw.com.base.recycler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.BaseUpFetchModule;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.UpFetchModule;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * @param <T> 泛型
 */
public class JssBaseQuickAdapter<T> extends BaseQuickAdapter<T, JssBaseViewHolder>
        implements GridSpanSizeLookup,
        LoadMoreModule,
        UpFetchModule,
        DraggableModule {


    public JssBaseQuickAdapter(int layoutId) {
        super(layoutId);
        // Both constructors make this registration, which routes span queries to getSpanSize
        // below.
        setGridSpanSizeLookup(this);
    }

    public JssBaseQuickAdapter(int layoutId, List<T> data) {
        super(layoutId, data);
        setGridSpanSizeLookup(this);
    }

    @Override
    protected void convert(JssBaseViewHolder holder, T item) {

    }

    public RecyclerView getJssRecyclerView() {
        return super.getRecyclerView();
    }

    /**
     * Clears the list that getData returns, then calls notifyDataSetChanged so every row is
     * redrawn rather than a ranged update.
     */
    public void clears() {
        getData().clear();
        notifyDataSetChanged();
    }

    /**
     * Exposes the same fixed-view-type test that getSpanSize uses to pick full-width rows.
     */
    public boolean isOnFixedViewType(int viewType) {
        return isFixedViewType(viewType);
    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
        boolean isHeaderOrFooter = isFixedViewType(viewType);
        // For example, with a span count of 3, a header returns 3 and takes the whole row, while a
        // data item returns 1, so three items sit side by side.
        return isHeaderOrFooter ? gridLayoutManager.getSpanCount() : 1;
    }

    @NonNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }

    @Override
    public void onViewAttachedToWindow(@NotNull JssBaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @NonNull
    @Override
    public BaseUpFetchModule addUpFetchModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseUpFetchModule(baseQuickAdapter);
    }

    @NonNull
    @Override
    public BaseDraggableModule addDraggableModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseDraggableModule(baseQuickAdapter);
    }
}
