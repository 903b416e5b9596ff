/*
 * Gives every screen fragment Fragmentation's navigation and support-visibility callbacks. Each
 * lifecycle override calls the framework's super first and then the matching delegate method, so
 * the delegate sees every event after the Fragment itself has handled it. The navigation helpers
 * pass straight to the delegate. The visibility, lazy-init and back hooks are empty defaults for
 * subclasses to override.
 */
package auth.u16gw.com.base;

import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * The fragment every screen fragment stands on: it hands its transactions, back handling and support
 * visibility to the Fragmentation delegate. _mActivity is the host, set on attach.
 */
public class SupportFragment extends Fragment implements ISupportFragment {

    /**
     * Built with this fragment at field initialisation, so it exists before any lifecycle callback
     * forwards to it.
     */
    private final SupportFragmentDelegate mDelegate = new SupportFragmentDelegate(this);
    protected FragmentActivity _mActivity;

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return mDelegate;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stays null until attach, and the cast throws when the host is not a FragmentActivity.
        _mActivity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDelegate.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mDelegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDelegate.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mDelegate.onHiddenChanged(hidden);
    }

    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // nextAnim is not passed on; the delegate picks the animation itself.
        return mDelegate.onCreateAnimation(transit, enter);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning false leaves the back press unconsumed, so it goes on to the default handling.
        return false;
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // A horizontal slide unless a subclass returns another animator.
        return new DefaultHorizontalAnimator();
    }

    public void start(ISupportFragment toFragment) {
        mDelegate.start(toFragment);
    }

    public void pop() {
        mDelegate.pop();
    }

    public void popChild() {
        mDelegate.popChild();
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        mDelegate.loadRootFragment(containerId, toFragment);
    }

    /**
     * showPosition indexes toFragments and picks the one shown first.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        mDelegate.loadMultipleRootFragment(containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        mDelegate.showHideFragment(showFragment, hideFragment);
    }

    public void hideSoftInput() {
        mDelegate.hideSoftInput();
    }
}
