// Stands in for XPopup (com.github.li-xiaojun:XPopup), not served: a popup whose box sits in the middle
// of the screen and grows in from 85 %. Written from the subclasses (LoginAlertDialog, ContactServerPop,
// ReqGiftBagPop, ChargeFragmentDesPop, AccountSettingPop).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected LayoutParams boxLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    protected void placeBoxOutside(View box) {
        box.setScaleX(0.85f);
        box.setScaleY(0.85f);
        box.setAlpha(0f);
    }
}
