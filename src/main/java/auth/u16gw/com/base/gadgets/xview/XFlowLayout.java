/*
 * Places the adapter's item views left to right and starts a new line when the next view plus its
 * margins would pass the usable width. onMeasure and onLayout apply the same wrapping rule, so the
 * lines that are measured are the lines that get laid out. setAdapter registers an observer on the
 * adapter, so each change to the adapter calls refresh, which drops all children and adds one new
 * view per item. Children must carry MarginLayoutParams because both passes cast to them; the
 * generate and check overrides convert any other params when a view is added.
 */
package auth.u16gw.com.base.gadgets.xview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import auth.u16gw.com.base.gadgets.xview.adapter.XBaseAdapter;

/**
 * The adapter's item views side by side, wrapping to a new line when the next one does not fit (tags). Item
 * margins space them. Every data change of the adapter rebuilds the layout.
 */
public class XFlowLayout extends ViewGroup {

    /**
     * The adapter whose items are shown; while it is null the layout has no children.
     */
    private XBaseAdapter mAdapter;

    /**
     * Registered only on the current adapter, so notifyDataSetChanged on that adapter rebuilds the
     * children.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh();
        }
    };

    public XFlowLayout(Context context) {
        this(context, null);
    }

    public XFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XBaseAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(XBaseAdapter adapter) {
        // Unregistering the old adapter first stops its later changes from rebuilding this layout.
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        if (mAdapter != null) mAdapter.registerDataSetObserver(mObserver);
        // refresh also runs for a null adapter, so setting null empties the layout.
        refresh();
    }

    /**
     * Rebuilds from scratch and reuses no view: every change adds getCount newly made views.
     */
    private void refresh() {
        removeAllViews();
        if (mAdapter == null) return;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            addView(mAdapter.getView(i, this));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width nothing ever wraps; otherwise padding is taken off, e.g. 300
        // px with 10 px padding on each side leaves 280.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Measured against the parent's full specs with zero used space; margins are added by
            // hand on the next lines.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // lineWidth > 0 puts a view wider than maxWidth on its own line instead of first
            // closing an empty line. Example: maxWidth 280 and widths 120, 120, 60: the third
            // gives 300 > 280, so it wraps and height gains the first line's height.
            if (lineWidth > 0 && lineWidth + w > maxWidth) {
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // The last line is never closed inside the loop, so its height is added here together with
        // the vertical padding.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // Unless the width is EXACTLY, it shrinks to the widest line plus padding; resolveSize
        // then caps it at the spec's size under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec) : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are laid out in this view's own coordinates, so the right bound is the view's
        // width minus the right padding.
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The same wrap test as in onMeasure: left > paddingLeft stands for lineWidth > 0, and
            // maxRight for the padded width.
            if (left > getPaddingLeft() && left + w > maxRight) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            // The slot width w includes both margins, so the child sits after its left margin and
            // the next slot starts after its right margin.
            int childLeft = left + lp.leftMargin;
            int childTop = top + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            left += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * Returning false for other params makes addView convert them through
     * generateLayoutParams(LayoutParams).
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
