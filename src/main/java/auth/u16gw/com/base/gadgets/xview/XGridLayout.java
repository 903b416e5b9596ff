/*
 * Lays out the adapter's first maxItem item views in rows of mSpan equal-width cells. The
 * constructor reads span, spacing, square flag and item limit from the XML attributes. setAdapter,
 * setMaxItem and each adapter change rebuild the children through refresh. onMeasure gives every
 * child the same exact cell width, and onLayout places children by column index using that
 * measured width.
 */
package auth.u16gw.com.base.gadgets.xview;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import auth.u16gw.com.R;
import auth.u16gw.com.base.gadgets.xview.adapter.XBaseAdapter;

/**
 * A grid of the adapter's item views, at most maxItem of them, gridSpan columns of equal width with
 * gridHorizontalSpace / gridVerticalSpace between cells; with gridIsSquare each cell is as high as it is
 * wide. Every data change of the adapter rebuilds the grid.
 */
public class XGridLayout extends ViewGroup {

    private XBaseAdapter mAdapter;
    private int mSpan;
    private int mHorizontalSpace;
    private int mVerticalSpace;
    private boolean mIsSquare;
    /**
     * Upper bound on the number of children; the default Integer.MAX_VALUE sets no limit.
     */
    private int mMaxItem;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh();
        }
    };

    public XGridLayout(Context context) {
        this(context, null);
    }

    public XGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XGridLayout);
        // Clamped to at least 1 because the span divides the cell width and is the modulus of the
        // column index.
        mSpan = Math.max(1, a.getInt(R.styleable.XGridLayout_gridSpan, 1));
        mHorizontalSpace = a.getDimensionPixelSize(R.styleable.XGridLayout_gridHorizontalSpace, 0);
        mVerticalSpace = a.getDimensionPixelSize(R.styleable.XGridLayout_gridVerticalSpace, 0);
        mIsSquare = a.getBoolean(R.styleable.XGridLayout_gridIsSquare, false);
        mMaxItem = a.getInt(R.styleable.XGridLayout_gridMaxItem, Integer.MAX_VALUE);
        a.recycle();
    }

    public void setAdapter(XBaseAdapter adapter) {
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        if (mAdapter != null) mAdapter.registerDataSetObserver(mObserver);
        refresh();
    }

    /**
     * Rebuilds at once, since the number of children only changes in refresh.
     */
    public void setMaxItem(int maxItem) {
        mMaxItem = maxItem;
        refresh();
    }

    private void refresh() {
        removeAllViews();
        if (mAdapter == null) return;
        // Items past the limit are never inflated, e.g. 10 items with maxItem 9 give 9 views.
        int count = Math.min(mAdapter.getCount(), mMaxItem);
        for (int i = 0; i < count; i++) {
            addView(mAdapter.getView(i, this));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 320, padding 10 + 10, span 3, horizontal space 10 gives (320 − 20 − 20) /
        // 3 = 93 px; the pixel left over by integer division stays empty on the right. Math.max
        // keeps the width from going negative when padding and gaps exceed the size.
        int cellWidth = Math.max(0, (width - getPaddingLeft() - getPaddingRight() - (mSpan - 1) * mHorizontalSpace) / mSpan);
        int cellWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        int height = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Square cells reuse the exact width spec as the height; otherwise the child's own
            // height param is resolved against an unlimited parent.
            int cellHeightSpec = mIsSquare
                    ? cellWidthSpec
                    : getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, child.getLayoutParams().height);
            child.measure(cellWidthSpec, cellHeightSpec);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // A row closes at its last column or at the last child, so a partial last row still
            // counts, and the vertical gap goes only between rows. Example: 7 children, span 3:
            // rows close at i = 2, 5 and 6, with two gaps.
            if (i % mSpan == mSpan - 1 || i == count - 1) {
                height += rowHeight + (i < count - 1 ? mVerticalSpace : 0);
                rowHeight = 0;
            }
        }
        // The width is taken from the spec as given, so the grid fills the width it is offered.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        int rowHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int column = i % mSpan;
            // Every child was measured with the same EXACTLY width, so its measured width is the
            // cell width and columns line up.
            int left = getPaddingLeft() + column * (child.getMeasuredWidth() + mHorizontalSpace);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // top advances only after the last column, by the tallest child of that row plus the
            // vertical gap.
            if (column == mSpan - 1) {
                top += rowHeight + mVerticalSpace;
                rowHeight = 0;
            }
        }
    }
}
