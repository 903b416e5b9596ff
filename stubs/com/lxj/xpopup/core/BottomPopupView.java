// Stands in for XPopup (com.github.li-xiaojun:XPopup), not served: a popup whose box sits at the bottom,
// as wide as the screen (or getMaxWidth), and slides up from below it. Written from the subclasses
// (NumberInputPop, ImgPreviewPop, ServiceMoreMsgPop, VideoViewPop).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected LayoutParams boxLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    @Override
    protected void placeBoxOutside(View box) {
        box.setTranslationY(getResources().getDisplayMetrics().heightPixels);
    }
}
