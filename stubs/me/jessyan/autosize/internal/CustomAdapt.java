// Stand-in for AndroidAutoSize (me.jessyan.autosize), which is not served: what a screen gives to take its own
// design size instead of the app's.
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    /** true: sizeInDp is the design width; false: the design height. */
    boolean isBaseOnWidth();

    /** The design size, in dp, that the chosen side of the screen is scaled to. */
    float getSizeInDp();
}
