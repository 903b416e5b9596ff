// Stands in for XPopup (com.github.li-xiaojun:XPopup), not served: the confirm dialog of
// XPopup.Builder.asConfirm: a title, a message, and cancel / confirm buttons; confirm dismisses and then
// calls the listener, cancel only dismisses; isHideCancel leaves the cancel button out. Its views are
// built here. Written from the caller (UpdateDelegate).
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    public boolean isHideCancel = false;
    private CharSequence title;
    private CharSequence content;
    private CharSequence confirmText = "确定";
    private CharSequence cancelText = "取消";
    private OnConfirmListener confirmListener;

    public ConfirmPopupView(Context context) {
        super(context);
    }

    public void setTitleContent(CharSequence title, CharSequence content, OnConfirmListener listener) {
        this.title = title;
        this.content = content;
        this.confirmListener = listener;
    }

    public ConfirmPopupView setConfirmText(CharSequence text) {
        confirmText = text;
        return this;
    }

    public ConfirmPopupView setCancelText(CharSequence text) {
        cancelText = text;
        return this;
    }

    @Override
    public int getMaxWidth() {
        return super.getMaxWidth() > 0 ? super.getMaxWidth() : (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
    }

    @Override
    protected View createImplView(ViewGroup box) {
        int pad = dp(20);
        LinearLayout panel = new LinearLayout(getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(pad, pad, pad, dp(8));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        panel.setBackground(bg);
        panel.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TextView titleView = text(title, 17, Color.BLACK);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        panel.addView(titleView);
        TextView contentView = text(content, 15, 0xFF555555);
        contentView.setPadding(0, dp(12), 0, dp(12));
        panel.addView(contentView);

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        if (!isHideCancel) {
            TextView cancel = button(cancelText, 0xFF666666);
            cancel.setOnClickListener(v -> dismiss());
            buttons.addView(cancel);
        }
        TextView confirm = button(confirmText, 0xFF1A73E8);
        // In this stub the popup dismisses before the listener runs, unlike XPopup, whose confirm
        // button calls onConfirm first and then dismisses.
        confirm.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) confirmListener.onConfirm();
        });
        buttons.addView(confirm);
        panel.addView(buttons);
        return panel;
    }

    private TextView text(CharSequence s, int sp, int color) {
        TextView view = new TextView(getContext());
        view.setText(s);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return view;
    }

    private TextView button(CharSequence s, int color) {
        TextView view = text(s, 15, color);
        view.setPadding(dp(16), dp(12), dp(16), dp(12));
        return view;
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
