/*
 * Sets item offsets for grid and staggered-grid RecyclerViews using a 10dp spacing. Each call
 * reads the span count from the layout manager into the spanCount field and finds the item's
 * column from its position after BaseQuickAdapter headers. It then picks one of three layouts.
 * Full-span items get only vertical gaps. Odd span counts split the spacing evenly across columns.
 * Even span counts give outer columns a full edge gap and inner sides half.
 */
package auth.u16gw.com.base.apply.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * Overwritten on each getItemOffsets call for grid or staggered managers. With any other
     * manager it keeps its last value, 1 at first.
     */
    private int spanCount = 1;
    private final int spaceSize;

    public GridSpacingDecoration() {
        spaceSize = SizeUtils.dp2px(10f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        // 去掉头部后的位置，非 BaseQuickAdapter 时为 0
        int index;
        // Positions inside the header range keep the raw position as index. For any other adapter
        // index is 0, which puts every item in column 0.
        if (adapter != null && adapter instanceof BaseQuickAdapter) {
            BaseQuickAdapter<?, ?> baseQuickAdapter = (BaseQuickAdapter<?, ?>) adapter;
            int headerViewCount = baseQuickAdapter.getHeaderLayoutCount();
            if (position >= headerViewCount) {
                index = position - headerViewCount;
            } else {
                index = position;
            }
        } else {
            index = 0;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        int gridSpan = 1;
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            spanCount = gridManager.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = gridManager.getSpanSizeLookup();

            if (lookup != null) {
                // The span size is looked up with the raw adapter position, headers included,
                // while the column uses the header-adjusted index.
                gridSpan = lookup.getSpanSize(position);
            }
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }

        int column = index % spanCount;

        // Items spanning all columns get no side gap. Only position 0 gets the full top gap, and
        // the rest get half above and below.
        if (gridSpan == spanCount) {
            // 第一行top 设为10，其余行的top设为5
            if (position == 0) {
                outRect.top = spaceSize;
            } else {
                outRect.top = spaceSize / 2;
            }
            outRect.bottom = spaceSize / 2;
            outRect.left = 0;
            outRect.right = 0;
        } else {
            if (spanCount % 2 != 0) {
                // Example with spaceSize 30 and 3 spans: column 0 gets left 30 and right 10,
                // column 1 gets 20 and 20, and column 2 gets 10 and 30. Each gap between
                // neighbours sums to 30, like the edges.
                outRect.left = spaceSize - column * spaceSize / spanCount;
                outRect.right = (column + 1) * spaceSize / spanCount;
                // Only raw positions below spanCount get a top gap. Later rows are separated by
                // the bottom gap of the row above.
                if (position < spanCount) {
                    outRect.top = spaceSize;
                }
                outRect.bottom = spaceSize;
            } else {
                // Example with spaceSize 20 and 2 spans: column 0 gets left 20 and right 10, and
                // column 1 gets left 10 and right 20, so the middle gap is also 20.
                if (isOnLeft(column)) {
                    outRect.left = spaceSize;
                    outRect.right = spaceSize / 2;
                    outRect.top = spaceSize / 2;
                    outRect.bottom = spaceSize / 2;
                } else if (isOnRight(column)) {
                    outRect.left = spaceSize / 2;
                    outRect.right = spaceSize;
                    outRect.top = spaceSize / 2;
                    outRect.bottom = spaceSize / 2;
                } else {
                    outRect.left = spaceSize / 2;
                    outRect.right = spaceSize / 2;
                    outRect.bottom = spaceSize / 2;
                    outRect.top = spaceSize / 2;
                }
            }
        }
    }

    /**
     * The argument is a column index, not an adapter position.
     */
    private boolean isOnLeft(final int position) {
        return position == 0;
    }

    private boolean isOnRight(final int position) {
        return position == spanCount - 1;
    }

}
