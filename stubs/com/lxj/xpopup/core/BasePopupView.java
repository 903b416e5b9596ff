// Stands in for XPopup (com.github.li-xiaojun:XPopup), a popup library that is not served. Written from
// the callers: subclasses give getImplLayoutId() and override onCreate/onShow/onDismiss,
// getMaxWidth/getMaxHeight/getPopupWidth/getPopupHeight and onKeyboardHeightChange; they call show(),
// dismiss(), getActivity() and getHostWindow().
// show() lays the popup over the current activity's content (android.R.id.content): the implementation
// layout sits in a box that the subclass places (centre, bottom, side), behind it a dim (or a blurred
// copy of the screen). A tap outside the box or Back dismisses it when the options allow. show and
// dismiss animate for ANIM_MS on the main looper; onShow and onDismiss (and the callback's) run at the end.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lxj.xpopup.util.XPopupUtils;

public abstract class BasePopupView extends FrameLayout {
    protected static final long ANIM_MS = 250;

    public PopupInfo popupInfo = new PopupInfo();
    /** The box that holds the implementation layout. */
    protected FrameLayout popupContentView;
    private boolean created;
    private boolean showing;
    private boolean dismissing;
    private int keyboardHeight;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardWatcher;
    private final Rect hitRect = new Rect();
    private final Paint statusBarShadow = new Paint();

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
        statusBarShadow.setColor(0x33000000);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Inflates getImplLayoutId() into the box; ConfirmPopupView builds its views instead. */
    protected View createImplView(ViewGroup box) {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), box, false);
    }

    /** Where the box sits in the popup; each kind of popup says. */
    protected abstract LayoutParams boxLayoutParams();

    /** Moves the box to where it starts coming in from (and goes out to). */
    protected abstract void placeBoxOutside(View box);

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** The soft keyboard's height changed (0 when it closed). */
    protected void onKeyboardHeightChange(int height) {
        if (!popupInfo.isMoveUpToKeyboard) return;
        View root = getRootView();
        int keyboardTop = root.getHeight() - height;
        int[] at = new int[2];
        popupContentView.getLocationInWindow(at);
        int bottom = at[1] - (int) popupContentView.getTranslationY() + popupContentView.getHeight();
        popupContentView.setTranslationY(height > 0 ? -Math.max(0, bottom - keyboardTop) : 0);
    }

    public int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    public int getMaxHeight() {
        return 0;
    }

    public int getPopupWidth() {
        return 0;
    }

    public int getPopupHeight() {
        return 0;
    }

    public Activity getActivity() {
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public Window getHostWindow() {
        Activity activity = getActivity();
        return activity == null ? null : activity.getWindow();
    }

    public BasePopupView show() {
        Activity activity = getActivity();
        if (showing || activity == null) return this;
        ViewGroup host = activity.findViewById(android.R.id.content);
        if (!created) {
            popupContentView = new SizedBox(getContext());
            popupContentView.addView(createImplView(popupContentView));
            addView(popupContentView, boxLayoutParams());
            created = true;
            onCreate();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated(this);
        }
        setBackground(background(host));
        int flags = 0;
        if (!popupInfo.hasStatusBar) flags |= SYSTEM_UI_FLAG_FULLSCREEN;
        if (!popupInfo.hasNavigationBar) flags |= SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        setSystemUiVisibility(flags);
        setWillNotDraw(!popupInfo.hasStatusBarShadow);
        host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        requestFocus();
        watchKeyboard(true);
        setAlpha(0f);
        placeBoxOutside(popupContentView);
        animate().alpha(1f).setDuration(ANIM_MS).start();
        popupContentView.animate().translationX(0f).translationY(0f).scaleX(1f).scaleY(1f).alpha(1f)
                .setDuration(ANIM_MS).withEndAction(this::shown).start();
        return this;
    }

    private void shown() {
        onShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        if (popupInfo.autoOpenSoftInput) {
            EditText edit = firstEdit(popupContentView);
            if (edit != null) {
                edit.requestFocus();
                imm().showSoftInput(edit, 0);
            }
        }
    }

    public void dismiss() {
        if (!showing || dismissing) return;
        dismissing = true;
        watchKeyboard(false);
        imm().hideSoftInputFromWindow(getWindowToken(), 0);
        animate().alpha(0f).setDuration(ANIM_MS).start();
        // The box goes back to where it came in from: read that place, then animate there.
        View box = popupContentView;
        float tx = box.getTranslationX(), ty = box.getTranslationY(), scale = box.getScaleX(), alpha = box.getAlpha();
        placeBoxOutside(box);
        float toX = box.getTranslationX(), toY = box.getTranslationY(), toScale = box.getScaleX(), toAlpha = box.getAlpha();
        box.setTranslationX(tx);
        box.setTranslationY(ty);
        box.setScaleX(scale);
        box.setScaleY(scale);
        box.setAlpha(alpha);
        box.animate().translationX(toX).translationY(toY).scaleX(toScale).scaleY(toScale).alpha(toAlpha)
                .setDuration(ANIM_MS).withEndAction(this::dismissed).start();
    }

    private void dismissed() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
        showing = false;
        dismissing = false;
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        if (popupInfo.isDestroyOnDismiss) {
            removeAllViews();
            popupContentView = null;
            created = false;
        }
    }

    /** The dim (shadowBgColor when hasShadowBg) over a blurred copy of the screen when hasBlurBg. */
    private Drawable background(ViewGroup host) {
        Drawable dim = new ColorDrawable(popupInfo.hasShadowBg ? popupInfo.shadowBgColor : Color.TRANSPARENT);
        if (!popupInfo.hasBlurBg || host.getWidth() == 0 || host.getHeight() == 0) return dim;
        // Drawn at an eighth of the size and stretched back with filtering: a cheap blur.
        Bitmap small = Bitmap.createBitmap(Math.max(1, host.getWidth() / 8), Math.max(1, host.getHeight() / 8),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(small);
        canvas.scale(1 / 8f, 1 / 8f);
        host.draw(canvas);
        BitmapDrawable blur = new BitmapDrawable(getResources(), small);
        blur.setFilterBitmap(true);
        return new LayerDrawable(new Drawable[]{blur, dim});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Window window = getHostWindow();
        if (popupInfo.hasStatusBarShadow && window != null) {
            canvas.drawRect(0, 0, getWidth(), XPopupUtils.getStatusBarHeight(window), statusBarShadow);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside) {
            popupContentView.getHitRect(hitRect);
            if (!hitRect.contains((int) event.getX(), (int) event.getY())) dismiss();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** Reports keyboard height changes while shown, from the part of the window the keyboard covers. */
    private void watchKeyboard(boolean on) {
        Window window = getHostWindow();
        if (window == null) return;
        View decor = window.getDecorView();
        if (!on) {
            if (keyboardWatcher != null) decor.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardWatcher);
            keyboardWatcher = null;
            return;
        }
        keyboardWatcher = () -> {
            Rect visible = new Rect();
            decor.getWindowVisibleDisplayFrame(visible);
            int covered = decor.getRootView().getHeight() - visible.bottom;
            // Less than a fifth of the screen is a navigation bar, not a keyboard.
            int height = covered > decor.getRootView().getHeight() / 5 ? covered : 0;
            if (height != keyboardHeight) {
                keyboardHeight = height;
                onKeyboardHeightChange(height);
            }
        };
        decor.getViewTreeObserver().addOnGlobalLayoutListener(keyboardWatcher);
    }

    private InputMethodManager imm() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private static EditText firstEdit(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText edit = firstEdit(group.getChildAt(i));
                if (edit != null) return edit;
            }
        }
        return null;
    }

    /** The box: its size follows getPopupWidth/Height when set, and is capped by getMaxWidth/Height. */
    private class SizedBox extends FrameLayout {
        SizedBox(Context context) {
            super(context);
            setClickable(true);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(spec(widthMeasureSpec, getPopupWidth(), getMaxWidth()),
                    spec(heightMeasureSpec, getPopupHeight(), getMaxHeight()));
        }

        private int spec(int spec, int exact, int max) {
            if (exact > 0) return MeasureSpec.makeMeasureSpec(exact, MeasureSpec.EXACTLY);
            int mode = MeasureSpec.getMode(spec);
            if (max > 0 && (mode == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(spec) > max)) {
                return MeasureSpec.makeMeasureSpec(max, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
            return spec;
        }
    }
}
