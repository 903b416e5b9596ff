// Stands in for XPopup (com.github.li-xiaojun:XPopup), a popup library that is not served: the side a
// DrawerPopupView opens from. Written from the callers (PopupPosition.Right).
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right
}
