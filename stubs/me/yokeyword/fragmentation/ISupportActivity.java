// Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which is not served: the activity side
// that the own base.JPlayBaseActivity implements.
package me.yokeyword.fragmentation;

/**
 * A FragmentActivity whose back press goes first to its support fragments and then to
 * {@link #onBackPressedSupport()}.
 */
public interface ISupportActivity {

    SupportActivityDelegate getSupportDelegate();

    /** Called when no fragment consumed the back press. */
    void onBackPressedSupport();
}
