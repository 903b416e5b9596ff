/*
 * Registers activity lifecycle callbacks on the SDK application once and drives per-screen SDK
 * work from them. On create it forces sensor landscape, initializes the pay helper with that
 * activity and requests the game API URL. On resume it runs the device check, refreshes the token,
 * queries past orders and shows the floating icon. On pause, stop and destroy it hides the icon.
 * Steps that need the configurator wait for its ready flag.
 */
package auth.u16gw.com.body.app_monitor;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import auth.u16gw.com.base.bean.UserInfo;
import auth.u16gw.com.body.entry.U16gwSDK;
import auth.u16gw.com.body.floating.SevenGioChiXF;
import auth.u16gw.com.body.init.GameSdkServiceDelegate;
import auth.u16gw.com.body.util.DeviceChecks;
import auth.u16gw.com.neck.paying.PayHelper;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;

public class AppMonitor {
    private static final String TAG = "AppMonitor";

    /**
     * A main-looper handler, used only to retry the game API URL request until the configuration
     * is ready.
     */
    private final Handler mHandler;
    /**
     * Guards initialize so the callbacks are registered at most once. It is a plain field with no
     * synchronization.
     */
    private boolean isInit;

    private static final class SingleHolder {
        private static final AppMonitor INSTANCE = new AppMonitor();
    }

    private AppMonitor() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static AppMonitor get() {
        return SingleHolder.INSTANCE;
    }


    /**
     * 组件初始化或者注册Activity生命周期回调
     */
    public void initialize() {
        if (isInit) return;
        isInit = true;

        registerLifecycle();
    }

    private void registerLifecycle() {
        U16gwSDK.getContext().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
                Log.d(TAG, "onActivityCreated: " + activity.getClass().getSimpleName());
                // This applies to every activity created after registration, not only SDK screens.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                PayHelper.getInstance().init(activity);
                requestGameApiUrl(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                Log.d(TAG, "onActivityStarted: " + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                Log.d(TAG, "onActivityResumed: " + activity.getClass().getSimpleName());

                DeviceChecks.getInstance().isEmulator();
                queryConfig(activity);
                onShowFloating(activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                Log.d(TAG, "onActivityPaused: " + activity.getClass().getSimpleName());
                onHideFloating(activity);
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                Log.d(TAG, "onActivityStopped: " + activity.getClass().getSimpleName());
                onHideFloating(activity);
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                Log.d(TAG, "onActivityDestroyed: " + activity.getClass().getSimpleName());
                onHideFloating(activity);
            }
        });
    }

    private void queryConfig(Activity activity) {
        String simpleName = activity.getClass().getSimpleName();
        // Unlike requestGameApiUrl, there is no retry here; the next resume simply tries again.
        if (!U16gwSDK.getConfigurator().isReady()) {
            LogUtils.dTag(TAG, "queryConfig getConfigurator isReady: " + false);
            return;
        }
        // The token is refreshed whenever the configuration is ready, before the logged-out check.
        GameSdkServiceDelegate.refreshToken(activity);
        if (UserInfo.isLoginOut()) {
            LogUtils.dTag(TAG, "queryConfig isLoginOut: " + true);
            return;
        }

        // The second argument is true only when the resumed screen's simple class name is exactly
        // "UserLoginActivity".
        PayHelper.getInstance().queryHistoryOrder(activity, simpleName.equals("UserLoginActivity"));
    }

    private void requestGameApiUrl(Activity activity) {
        if (U16gwSDK.getConfigurator().isReady()) {
            GameSdkServiceDelegate.getGameApi(activity);
        } else {
            // Retries 555 ms later against whichever activity is on top then, not the one that was
            // created. This repeats until isReady returns true.
            mHandler.postDelayed(() -> requestGameApiUrl(ActivityUtils.getTopActivity()), 555);
        }
    }

    /**
     * 隐藏当前Activity的浮窗
     */
    private void onHideFloating(Activity currentActivity) {
        // SevenGioChiXF ignores JPlayBaseActivity screens here. For any other screen it removes
        // the icon and schedules another show attempt 555 ms later, so the icon returns on the
        // next eligible screen.
        SevenGioChiXF.getInstance().onDestroy(currentActivity);
    }

    /**
     * 满足条件的Activity的onResume()生命周期中添加浮窗
     */
    private void onShowFloating(Activity currentActivity) {
        Log.d(TAG, "onShowFloating: logInUser11= " + U16gwSDK.userEvent().loginUserInfo());
        // onCreate does nothing useful when blocked. hintUserInfo acts only while its flag is set.
        // The update dialog is requested on every resume.
        SevenGioChiXF.getInstance().onCreate();
        SevenGioChiXF.getInstance().hintUserInfo();
        U16gwSDK.updateEvent().showDialog();
    }

}
