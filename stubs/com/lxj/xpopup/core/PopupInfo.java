// Stands in for XPopup (com.github.li-xiaojun:XPopup), not served: the options XPopup.Builder collects
// and hands to the popup in asCustom. Only the options the code sets. Written from the callers.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean hasShadowBg = true;
    public int shadowBgColor = 0x7F000000;
    public boolean hasBlurBg = false;
    public boolean hasStatusBar = true;
    public boolean hasNavigationBar = true;
    public boolean hasStatusBarShadow = false;
    public boolean isDestroyOnDismiss = false;
    public boolean isMoveUpToKeyboard = true;
    public boolean autoOpenSoftInput = false;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public int maxWidth = 0;
    public PopupPosition popupPosition = null;
    public XPopupCallback xPopupCallback = null;
}
