package auth.u16gw.com.base.global;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * The application every part of the SDK reads resources, files and settings from. Java callers use
 * getContext(); Kotlin callers read either getContext() or the field context.
 */
public final class SevenWAppGlobals {
    public static final Application context = Utils.getApp();

    private SevenWAppGlobals() {
    }

    public static Application getContext() {
        return context;
    }
}
