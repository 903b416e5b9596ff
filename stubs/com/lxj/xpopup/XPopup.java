// Stands in for XPopup (com.github.li-xiaojun:XPopup), a popup library that is not served. Only the
// Builder options the code sets, asCustom(popup) and asConfirm(...); each option is read by the popup
// when it shows (see core/BasePopupView). Written from the callers.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {
    private XPopup() {
    }

    public static class Builder {
        private final Context context;
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        /** false: the dim behind the popup is left out. */
        public Builder hasShadowBg(boolean has) {
            info.hasShadowBg = has;
            return this;
        }

        /** The colour of the dim behind the popup. */
        public Builder shadowBgColor(int color) {
            info.shadowBgColor = color;
            return this;
        }

        /** true: a blurred copy of the screen lies behind the popup. */
        public Builder hasBlurBg(boolean has) {
            info.hasBlurBg = has;
            return this;
        }

        /** false: the status bar hides while the popup shows. */
        public Builder hasStatusBar(boolean has) {
            info.hasStatusBar = has;
            return this;
        }

        /** false: the navigation bar hides while the popup shows. */
        public Builder hasNavigationBar(boolean has) {
            info.hasNavigationBar = has;
            return this;
        }

        /** true: a dark band lies under the status bar. */
        public Builder hasStatusBarShadow(boolean has) {
            info.hasStatusBarShadow = has;
            return this;
        }

        /** true: the popup drops its views on dismiss, so a later show builds them (and runs onCreate) again. */
        public Builder isDestroyOnDismiss(boolean destroy) {
            info.isDestroyOnDismiss = destroy;
            return this;
        }

        /** false: the popup stays put when the soft keyboard opens. */
        public Builder moveUpToKeyboard(boolean move) {
            info.isMoveUpToKeyboard = move;
            return this;
        }

        /** The side a drawer opens from. */
        public Builder popupPosition(PopupPosition position) {
            info.popupPosition = position;
            return this;
        }

        /** The widest the popup's box may be, in px (what getMaxWidth returns unless overridden). */
        public Builder maxWidth(int maxWidth) {
            info.maxWidth = maxWidth;
            return this;
        }

        /** true: once shown, the first EditText takes focus and the soft keyboard opens. */
        public Builder autoOpenSoftInput(boolean open) {
            info.autoOpenSoftInput = open;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            info.dismissOnBackPressed = dismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            info.dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            info.xPopupCallback = callback;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = info;
            return popupView;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener confirmListener) {
            ConfirmPopupView popupView = new ConfirmPopupView(context);
            popupView.setTitleContent(title, content, confirmListener);
            popupView.popupInfo = info;
            return popupView;
        }
    }
}
