// Stands in for AppBarLayout of Material Components (com.google.android.material:material), which is
// served but does not link with Debian's aapt v1 (its resources need ConstraintLayout and forward ids;
// later versions need core 1.7's lStar). Only what SmartRefreshLayout's kernel calls when its content
// is a CoordinatorLayout (DesignUtil.checkCoordinatorLayout): the offset listener and the scroll range.
// The SDK's layouts hold no AppBarLayout; without this class the kernel fails to link when a
// SmartRefreshLayout is attached.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/** A vertical bar whose children can scroll away above a CoordinatorLayout's content. */
public class AppBarLayout extends LinearLayout {

    /** Told the bar's vertical offset: 0 fully shown, -getTotalScrollRange() scrolled away. */
    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    /** Kept for when the bar moves; here nothing moves it (the SDK has no CoordinatorLayout). */
    private final List<OnOffsetChangedListener> listeners = new ArrayList<>();

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    /** How far the bar can scroll away: the height of its children. */
    public int getTotalScrollRange() {
        int range = 0;
        for (int i = 0; i < getChildCount(); i++) range += getChildAt(i).getHeight();
        return range;
    }
}
