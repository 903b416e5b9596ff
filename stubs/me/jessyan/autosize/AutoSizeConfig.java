// Stand-in for AndroidAutoSize (me.jessyan.autosize), which is not served: the app-wide scaling settings.
package me.jessyan.autosize;

/**
 * The design size of the app is R.integer.f_base_screen_width / f_base_screen_height, read by AutoSize at
 * init; customFragment lets CustomAdapt fragments scale to their own size.
 */
public class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private final UnitsManager mUnitsManager = new UnitsManager();
    private DefaultAutoAdaptStrategy mStrategy = new DefaultAutoAdaptStrategy();
    private boolean mCustomFragment;
    private boolean mExcludeFontScale;
    int designWidthInDp;
    int designHeightInDp;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        mCustomFragment = customFragment;
        return this;
    }

    public boolean isCustomFragment() {
        return mCustomFragment;
    }

    public AutoSizeConfig setAutoAdaptStrategy(DefaultAutoAdaptStrategy strategy) {
        mStrategy = strategy;
        return this;
    }

    public DefaultAutoAdaptStrategy getAutoAdaptStrategy() {
        return mStrategy;
    }

    /** true: sp ignores the system font scale. */
    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        mExcludeFontScale = excludeFontScale;
        return this;
    }

    public boolean isExcludeFontScale() {
        return mExcludeFontScale;
    }

    public UnitsManager getUnitsManager() {
        return mUnitsManager;
    }
}
