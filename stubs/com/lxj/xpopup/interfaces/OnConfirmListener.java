// Stands in for XPopup (com.github.li-xiaojun:XPopup), not served: the confirm button of
// XPopup.Builder.asConfirm. Written from the caller (UpdateDelegate).
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
