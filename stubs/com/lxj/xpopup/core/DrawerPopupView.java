// Stands in for XPopup (com.github.li-xiaojun:XPopup), not served: a side drawer, full height, on the
// side popupPosition names (Left unless set), sliding in from that edge. Written from the subclass
// (CountryCodePanelPop), which sizes it with getPopupWidth/getPopupHeight.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

public class DrawerPopupView extends BasePopupView {
    public DrawerPopupView(Context context) {
        super(context);
    }

    private boolean fromRight() {
        return popupInfo.popupPosition == PopupPosition.Right;
    }

    @Override
    protected LayoutParams boxLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                fromRight() ? Gravity.RIGHT : Gravity.LEFT);
    }

    @Override
    protected void placeBoxOutside(View box) {
        int width = getResources().getDisplayMetrics().widthPixels;
        box.setTranslationX(fromRight() ? width : -width);
    }
}
