/*
 * Keeps the selected index and the tabs' selected flags in step. Each added tab gets a click
 * listener bound to its index, and both clicks and the currentItem setter go through select.
 * select ignores indexes outside the added tabs, so setting currentItem before any tab exists
 * changes nothing.
 */
package auth.u16gw.com.base.gadgets.bottom_bar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A row of BottomBarTabs of equal width; one is selected. Tapping a tab, or setting currentItem,
 * selects it and tells the listener: onTabSelected(new, previous) and onTabUnselected(previous) for
 * another tab, onTabReselected for the selected one.
 */
class BottomBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    interface OnTabSelectedListener {
        fun onTabSelected(position: Int, prePosition: Int)
        fun onTabUnselected(position: Int)
        fun onTabReselected(position: Int)
    }

    private val mTabs = ArrayList<BottomBarTab>()
    private var mListener: OnTabSelectedListener? = null
    private var mCurrentPosition = 0

    init {
        orientation = HORIZONTAL
    }

    var currentItem: Int
        get() = mCurrentPosition
        set(value) = select(value)

    fun addItem(tab: BottomBarTab): BottomBar {
        val position = mTabs.size
        tab.setOnClickListener { select(position) }
        // The tab added at the current index, 0 by default, starts selected; tabs added after
        // another one has been selected start unselected.
        tab.isSelected = position == mCurrentPosition
        mTabs.add(tab)
        addView(tab, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        return this
    }

    fun setOnTabSelectedListener(listener: OnTabSelectedListener) {
        mListener = listener
    }

    private fun select(position: Int) {
        if (position !in mTabs.indices) return
        val pre = mCurrentPosition
        if (position == pre) {
            mListener?.onTabReselected(position)
            return
        }
        mCurrentPosition = position
        // The flags are updated before either callback runs, and onTabUnselected(pre) is called
        // before onTabSelected(position, pre).
        mTabs.getOrNull(pre)?.isSelected = false
        mTabs[position].isSelected = true
        mListener?.onTabUnselected(pre)
        mListener?.onTabSelected(position, pre)
    }
}
