/*
 * Routes every uncaught exception in the process to one shared instance that saves a crash report
 * and then ends the process. init stores the previous default handler and installs this one, and
 * it must run before a crash for anything to be caught. On a crash, handleException timestamps a
 * JPlayCrashInfo and writes its text through JPlayUtil.saveCrash on a new thread. Meanwhile the
 * crashing thread sleeps three seconds, kills its own process and exits with status 2.
 */
package auth.u16gw.com.body.util.crash;

import android.app.Application;
import android.content.Context;

import auth.u16gw.com.body.entry.U16gwSDK;
import auth.u16gw.com.body.util.JPlayUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class JPlayCrashUtils implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public static JPlayCrashUtils getInstance() {
        return JPlayCrashHolder.mHolder;
    }

    private static class JPlayCrashHolder {
        private static final JPlayCrashUtils mHolder = new JPlayCrashUtils();
    }

    public void init(Context context) {
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // handleException returns false only for a null throwable, so the previous handler runs
        // only in that case and only if one was stored; everything else ends in the kill below.
        if (!handleException(e) && mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(t, e);
        } else {
            try {
                // Gives the background save thread three seconds to write the report before the
                // process is killed.
                Thread.sleep(3000);
            } catch (InterruptedException es) {
                es.printStackTrace();
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            //非零表示异常退出
            System.exit(2);
        }
    }

    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        // The pattern separates fields with underscores and one hyphen, so the stamp has no spaces
        // or colons.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd-HH_mm_ss");
        String time = formatter.format(new Date());
        JPlayCrashInfo crashInfo = new JPlayCrashInfo(time, ex);
        new Thread() {
            @Override
            public void run() {
                try {
                    onSave(U16gwSDK.getContext(), crashInfo.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
        return true;
    }

    private void onSave(Application ctx, String content) {
        JPlayUtil.saveCrash(content);
    }
}
