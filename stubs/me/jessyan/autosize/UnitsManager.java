// Stand-in for AndroidAutoSize (me.jessyan.autosize), which is not served: which units the scaling changes.
package me.jessyan.autosize;

/** supportDP: dp follows the design size (density); supportSP: sp does too (scaledDensity). */
public class UnitsManager {

    private boolean mSupportDP = true;
    private boolean mSupportSP = true;

    public boolean isSupportDP() {
        return mSupportDP;
    }

    public UnitsManager setSupportDP(boolean supportDP) {
        mSupportDP = supportDP;
        return this;
    }

    public boolean isSupportSP() {
        return mSupportSP;
    }

    public UnitsManager setSupportSP(boolean supportSP) {
        mSupportSP = supportSP;
        return this;
    }
}
