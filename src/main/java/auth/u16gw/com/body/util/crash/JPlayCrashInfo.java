package auth.u16gw.com.body.util.crash;

import android.os.Build;

import com.blankj.utilcode.util.AppUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * One crash report: when it happened, the app and device it happened on, and the stack trace.
 */
public class JPlayCrashInfo {
    private final String time;
    private final Throwable ex;

    public JPlayCrashInfo(String time, Throwable ex) {
        this.time = time;
        this.ex = ex;
    }

    /**
     * The report text: time, app, device, then the full stack trace with its causes.
     */
    @Override
    public String toString() {
        StringWriter trace = new StringWriter();
        ex.printStackTrace(new PrintWriter(trace));
        return "time: " + time + "\n"
                + "app: " + AppUtils.getAppPackageName() + " " + AppUtils.getAppVersionName()
                + " (" + AppUtils.getAppVersionCode() + ")\n"
                + "device: " + Build.BRAND + " " + Build.MODEL
                + ", Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")\n"
                + trace;
    }
}
