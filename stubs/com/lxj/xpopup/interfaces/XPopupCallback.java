// Stands in for XPopup (com.github.li-xiaojun:XPopup), not served: what a popup reports to the callback
// set by XPopup.Builder.setPopupCallback. Written from the callers.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    /** After the popup inflated its layout and ran its own onCreate. */
    void onCreated(BasePopupView popupView);

    /** After the popup finished coming in. */
    void onShow(BasePopupView popupView);

    /** After the popup left the screen and ran its own onDismiss. */
    void onDismiss(BasePopupView popupView);
}
