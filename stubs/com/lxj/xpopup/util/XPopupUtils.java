// Stands in for XPopup (com.github.li-xiaojun:XPopup), not served: the one helper the code calls,
// XPopupUtils.getStatusBarHeight(Window). Written from the caller (CountryCodePanelPop).
package com.lxj.xpopup.util;

import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

public final class XPopupUtils {
    private XPopupUtils() {
    }

    /** The status bar's height in px: the window's top inset, or the system dimension before insets are known. */
    public static int getStatusBarHeight(Window window) {
        View decor = window.getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        if (insets != null) return insets.getSystemWindowInsetTop();
        Resources res = window.getContext().getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
