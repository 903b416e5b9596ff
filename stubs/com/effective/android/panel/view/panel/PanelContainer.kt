// Stands in for PanelSwitchHelper's PanelContainer (com.effective.android.panel): the frame below
// the content holding the PanelViews. See PanelSwitchHelper.
package com.effective.android.panel.view.panel

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PanelContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle)
