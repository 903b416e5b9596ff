package auth.u16gw.com.base.loader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import auth.u16gw.com.R;
import auth.u16gw.com.base.net_work.callback.ICancel;

/**
 * The modal loading dialog shown while a request runs. One dialog at a time; backing out of it
 * cancels the request.
 */
public final class JPlayLoader {
    private static Dialog sLoader;

    private JPlayLoader() {
    }

    public static void showLoading(Context context, ICancel cancel) {
        stopLoading();
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        Dialog dialog = new Dialog(context, R.style.f_play_base_loader_dialog);
        dialog.setContentView(R.layout.f_base_loader_layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(d -> {
            if (cancel != null) cancel.onCancel();
        });
        sLoader = dialog;
        dialog.show();
    }

    public static void stopLoading() {
        if (sLoader != null) {
            if (sLoader.isShowing()) sLoader.dismiss();
            sLoader = null;
        }
    }
}
