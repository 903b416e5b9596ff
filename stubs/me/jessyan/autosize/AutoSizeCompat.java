// Stand-in for AndroidAutoSize (me.jessyan.autosize), which is not served: re-applying the scaling to resources
// that something else may have reset.
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    /** Scales these resources to the app's design size again. */
    public static void autoConvertDensityOfGlobal(Resources resources) {
        AutoSize.autoConvertDensityOfGlobal(resources);
    }
}
