// Stands in for PanelSwitchHelper's LinearContentContainer (com.effective.android.panel): the
// content above the panels, naming its input with app:edit_view. See PanelSwitchHelper.
package com.effective.android.panel.view.content

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.effective.android.panel.readReference

class LinearContentContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {

    val editViewId: Int = readReference(context, attrs, "edit_view")
}
