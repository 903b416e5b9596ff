// Stands in for XPopup (com.github.li-xiaojun:XPopup), not served: an XPopupCallback with empty bodies,
// so callers override only what they need (onDismiss). Written from the callers.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback implements XPopupCallback {
    @Override
    public void onCreated(BasePopupView popupView) {
    }

    @Override
    public void onShow(BasePopupView popupView) {
    }

    @Override
    public void onDismiss(BasePopupView popupView) {
    }
}
