// Stands in for PanelSwitchHelper's PanelSwitchLayout (com.effective.android.panel): the vertical
// root holding the content container above the panel container. See PanelSwitchHelper.
package com.effective.android.panel.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class PanelSwitchLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {

    init {
        orientation = VERTICAL
    }
}
