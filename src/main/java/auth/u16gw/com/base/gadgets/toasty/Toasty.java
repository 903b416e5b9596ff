package auth.u16gw.com.base.gadgets.toasty;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import auth.u16gw.com.R;

/**
 * The SDK's info toast: layout f_base_sw_toast_layout, its text and rounded background in the colours
 * of the applied Config.
 */
public final class Toasty {
    private static Toast lastToast;

    private Toasty() {
    }

    /**
     * An info toast of message for duration (Toast.LENGTH_*), not shown yet. Without allowQueue it
     * cancels the toast made before it, so only the newest one shows.
     */
    public static Toast info(Context context, CharSequence message, int duration) {
        Config config = Config.applied;
        View view = LayoutInflater.from(context).inflate(R.layout.f_base_sw_toast_layout, null);
        View root = view.findViewById(R.id.toast_root);
        TextView text = view.findViewById(R.id.toast_text);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        background.setColor(ContextCompat.getColor(context, config.infoBgColor));
        root.setBackground(background);
        root.setLayoutDirection(config.rtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        text.setTextColor(ContextCompat.getColor(context, config.infoTextColor));
        text.setText(message);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(duration);
        if (!config.allowQueue && lastToast != null) lastToast.cancel();
        lastToast = toast;
        return toast;
    }

    /**
     * Settings of every toast: getInstance() starts from the applied ones, the setters change them and
     * apply() makes them the applied ones.
     */
    public static final class Config {
        private static Config applied = new Config();

        private boolean allowQueue = true;
        private boolean rtl = false;
        @ColorRes
        private int infoTextColor = R.color.white;
        @ColorRes
        private int infoBgColor = R.color.black_06;

        private Config() {
        }

        public static Config getInstance() {
            Config config = new Config();
            config.allowQueue = applied.allowQueue;
            config.rtl = applied.rtl;
            config.infoTextColor = applied.infoTextColor;
            config.infoBgColor = applied.infoBgColor;
            return config;
        }

        /** Info toasts carry no icon here, so there is nothing to tint either way. */
        public Config tintIcon(boolean tintIcon) {
            return this;
        }

        /** false: a new toast cancels the one before it instead of waiting for it. */
        public Config allowQueue(boolean allowQueue) {
            this.allowQueue = allowQueue;
            return this;
        }

        /** true: the toast lays out right to left. */
        public Config setRTL(boolean rtl) {
            this.rtl = rtl;
            return this;
        }

        public Config setInfoTextColor(@ColorRes int color) {
            this.infoTextColor = color;
            return this;
        }

        public Config setInfoBgColor(@ColorRes int color) {
            this.infoBgColor = color;
            return this;
        }

        public void apply() {
            applied = this;
        }
    }
}
