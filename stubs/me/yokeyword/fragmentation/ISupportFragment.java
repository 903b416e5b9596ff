// Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which is not served: the fragment side
// that the delegates, the own base.SupportFragment and its callers use.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * A fragment (an androidx Fragment) that takes part in start/pop, back handling and the support visibility
 * callbacks. Implementations hand their transactions to {@link SupportFragmentDelegate}.
 */
public interface ISupportFragment {

    SupportFragmentDelegate getSupportDelegate();

    /** Runs once, just before the first {@link #onSupportVisible()}. */
    void onLazyInitView(Bundle savedInstanceState);

    void onSupportVisible();

    void onSupportInvisible();

    /** @return true when the fragment consumed the back press. */
    boolean onBackPressedSupport();

    FragmentAnimator onCreateFragmentAnimator();
}
