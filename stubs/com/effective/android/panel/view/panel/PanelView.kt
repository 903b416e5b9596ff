// Stands in for PanelSwitchHelper's PanelView (com.effective.android.panel): a panel holding the
// layout app:panel_layout, shown by the view app:panel_trigger. See PanelSwitchHelper.
package com.effective.android.panel.view.panel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.effective.android.panel.readReference

class PanelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle), IPanelView {

    override val bindingTriggerViewId: Int = readReference(context, attrs, "panel_trigger")

    init {
        val layout = readReference(context, attrs, "panel_layout")
        if (layout != 0) LayoutInflater.from(context).inflate(layout, this, true)
    }
}
