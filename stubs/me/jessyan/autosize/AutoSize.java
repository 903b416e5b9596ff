// Stand-in for AndroidAutoSize (me.jessyan.autosize), which is not served: scales each activity's density so that
// the app's design size (R.integer.f_base_screen_width / f_base_screen_height, in dp) fills the screen.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import auth.u16gw.com.R;

/**
 * The app's design size is given for the long side: in landscape the width is scaled to
 * f_base_screen_width dp, in portrait the height to f_base_screen_height dp. Activities are scaled when they
 * are created and started, CustomAdapt fragments (with customFragment on) when they are created.
 */
public final class AutoSize {

    private static boolean sInit;

    private AutoSize() {
    }

    public static void initCompatMultiProcess(Context context) {
        checkAndInit((Application) context.getApplicationContext());
    }

    public static void checkAndInit(Application application) {
        if (sInit) return;
        sInit = true;
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        config.designWidthInDp = application.getResources().getInteger(R.integer.f_base_screen_width);
        config.designHeightInDp = application.getResources().getInteger(R.integer.f_base_screen_height);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                if (config.isCustomFragment() && activity instanceof FragmentActivity) {
                    ((FragmentActivity) activity).getSupportFragmentManager()
                            .registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                                @Override
                                public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f,
                                                              @Nullable Bundle savedInstanceState) {
                                    config.getAutoAdaptStrategy().applyAdapt(f, activity);
                                }
                            }, true);
                }
                config.getAutoAdaptStrategy().applyAdapt(activity, activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                config.getAutoAdaptStrategy().applyAdapt(activity, activity);
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    /** Scales resources to the app's design size (nothing before init). */
    static void autoConvertDensityOfGlobal(Resources resources) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (!sInit) return;
        boolean baseOnWidth = resources.getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT;
        autoConvertDensity(resources, baseOnWidth ? config.designWidthInDp : config.designHeightInDp, baseOnWidth);
    }

    /** Sets density so that the screen's width (or height) measures sizeInDp dp. */
    static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float density = (isBaseOnWidth ? metrics.widthPixels : metrics.heightPixels) / sizeInDp;
        if (config.getUnitsManager().isSupportDP()) {
            metrics.density = density;
            metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        }
        if (config.getUnitsManager().isSupportSP()) {
            metrics.scaledDensity = config.isExcludeFontScale()
                    ? density : density * resources.getConfiguration().fontScale;
        }
    }
}
