/*
 * Spreads a fixed spacing across a grid of spanCount columns based on the adapter position, in two
 * modes. With includeEdge, outer edges get the full spacing and inner gaps are shared. Items that
 * a JssBaseMultiAdapter reports as full-span through SpanSize lose their side offsets, and top
 * gaps are set only on the first row. Without includeEdge, only the gaps between columns and
 * between rows get spacing.
 */
package auth.u16gw.com.base.apply.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import auth.u16gw.com.base.multi.JssBaseMultiAdapter;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // Example: position 7 with 3 spans is column 1.
        int column = position % spanCount; // item column

        if (includeEdge) {
            int gridSpan = 1;
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter instanceof JssBaseMultiAdapter) {
                JssBaseMultiAdapter multiAdapter = (JssBaseMultiAdapter)adapter;
                // The range check keeps getItem inside the data list, since position can be -1
                // when the view has no adapter position.
                if (multiAdapter.getData().size() > position && position >= 0) {
                    Object multiItemType =  multiAdapter.getItem(position);
                    if (multiItemType instanceof SpanSize) {
                        gridSpan = ((SpanSize) multiItemType).getSpanSize();
                    }
                }
            }
            // Example with spacing 12 and 3 spans: left and right are 12/4, 8/8 and 4/12 for
            // columns 0 to 2.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
            if (gridSpan == spanCount) {
                outRect.left = 0;
                outRect.right = 0;
            }
            outRect.bottom = spacing/2; // item bottom
            // The first row gets half spacing on top, raised to full spacing for position 0.
            if (position<spanCount) { // top edge
                outRect.top = spacing/2;
                if (position == 0) {
                    outRect.top = spacing;
                }
            }
        } else {
            // Example with spacing 12 and 3 spans: left and right are 0/8, 4/4 and 8/0, so each
            // inner gap is 12 and the outer edges stay flush. Rows after the first get spacing on
            // top.
            outRect.left = spacing * column / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
