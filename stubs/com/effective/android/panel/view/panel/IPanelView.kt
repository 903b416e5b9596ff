// Stands in for PanelSwitchHelper's IPanelView (com.effective.android.panel): a panel and the id
// of the view that shows it. See PanelSwitchHelper.
package com.effective.android.panel.view.panel

interface IPanelView {
    val bindingTriggerViewId: Int
}
