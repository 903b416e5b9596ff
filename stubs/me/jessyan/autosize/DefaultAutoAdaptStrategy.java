// Stand-in for AndroidAutoSize (me.jessyan.autosize), which is not served: how an activity or fragment is scaled.
package me.jessyan.autosize;

import android.app.Activity;

import me.jessyan.autosize.internal.CustomAdapt;

/** A CustomAdapt target scales to the size it gives; any other target to the app's design size. */
public class DefaultAutoAdaptStrategy {

    public void applyAdapt(Object target, Activity activity) {
        if (target instanceof CustomAdapt) {
            CustomAdapt adapt = (CustomAdapt) target;
            AutoSize.autoConvertDensity(activity.getResources(), adapt.getSizeInDp(), adapt.isBaseOnWidth());
        } else {
            AutoSize.autoConvertDensityOfGlobal(activity.getResources());
        }
    }
}
