// Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which is not served: the delegate that a
// support fragment hands its transactions and lifecycle to. Real transactions on androidx's FragmentManager.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Transactions: {@link #start} adds a fragment over this one in the same container and on the back stack;
 * {@link #pop} and {@link #popChild} pop a back stack; a root fragment is put on the back stack so that it
 * counts as the first entry; multiple roots are added side by side with all but one hidden.
 * <p>
 * Visibility: a fragment is support-visible while it is resumed, not hidden and its support parent (if any) is
 * visible. Changes reach the shown child fragments too. {@link ISupportFragment#onLazyInitView} runs once,
 * before the first {@link ISupportFragment#onSupportVisible()}.
 */
public class SupportFragmentDelegate {

    private final ISupportFragment mSupportF;
    private final Fragment mFragment;
    private Bundle mSavedInstanceState;
    private boolean mSupportVisible;
    private boolean mLazyInitDone;
    private FragmentAnimator mAnimator;

    public SupportFragmentDelegate(ISupportFragment support) {
        mSupportF = support;
        mFragment = (Fragment) support;
    }

    public void onCreate(Bundle savedInstanceState) {
        mSavedInstanceState = savedInstanceState;
    }

    public void onResume() {
        if (!mSupportVisible && !mFragment.isHidden() && isParentVisible()) {
            dispatchSupportVisible(true);
        }
    }

    public void onPause() {
        if (mSupportVisible) {
            dispatchSupportVisible(false);
        }
    }

    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            if (mSupportVisible) dispatchSupportVisible(false);
        } else if (!mSupportVisible && mFragment.isResumed() && isParentVisible()) {
            dispatchSupportVisible(true);
        }
    }

    public boolean isSupportVisible() {
        return mSupportVisible;
    }

    private boolean isParentVisible() {
        Fragment parent = mFragment.getParentFragment();
        if (parent instanceof ISupportFragment) {
            return ((ISupportFragment) parent).getSupportDelegate().isSupportVisible();
        }
        return parent == null || !parent.isHidden();
    }

    private void dispatchSupportVisible(boolean visible) {
        mSupportVisible = visible;
        if (visible) {
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                mSupportF.onLazyInitView(mSavedInstanceState);
            }
            mSupportF.onSupportVisible();
        } else {
            mSupportF.onSupportInvisible();
        }
        if (!mFragment.isAdded()) return;
        // A child that is not resumed yet becomes visible in its own onResume.
        for (Fragment child : mFragment.getChildFragmentManager().getFragments()) {
            if (child instanceof ISupportFragment && !child.isHidden() && child.isResumed()) {
                SupportFragmentDelegate delegate = ((ISupportFragment) child).getSupportDelegate();
                if (delegate.mSupportVisible != visible) delegate.dispatchSupportVisible(visible);
            }
        }
    }

    /** Opens {@code to} over this fragment, in its container, as a new back stack entry. */
    public void start(ISupportFragment to) {
        Fragment toF = (Fragment) to;
        String tag = toF.getClass().getName();
        mFragment.getParentFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(mFragment.getId(), toF, tag)
                .hide(mFragment)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /** Pops the top entry of the stack this fragment is in. */
    public void pop() {
        mFragment.getParentFragmentManager().popBackStack();
    }

    /** Pops the top entry of this fragment's child stack. */
    public void popChild() {
        mFragment.getChildFragmentManager().popBackStack();
    }

    public void loadRootFragment(int containerId, ISupportFragment to) {
        loadRoot(mFragment.getChildFragmentManager(), containerId, to);
    }

    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment to) {
        Fragment toF = (Fragment) to;
        String tag = toF.getClass().getName();
        fm.beginTransaction()
                .add(containerId, toF, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /** Adds every fragment to the container and shows only the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... tos) {
        FragmentTransaction ft = mFragment.getChildFragmentManager().beginTransaction();
        for (int i = 0; i < tos.length; i++) {
            Fragment toF = (Fragment) tos[i];
            ft.add(containerId, toF, toF.getClass().getName() + "#" + i);
            if (i != showPosition) ft.hide(toF);
        }
        ft.commitAllowingStateLoss();
    }

    public void showHideFragment(ISupportFragment show, ISupportFragment hide) {
        Fragment showF = (Fragment) show;
        FragmentTransaction ft = showF.getParentFragmentManager().beginTransaction().show(showF);
        if (hide != null && hide != show) ft.hide((Fragment) hide);
        ft.commitAllowingStateLoss();
    }

    public void hideSoftInput() {
        Activity activity = mFragment.getActivity();
        if (activity == null) return;
        View focus = activity.getCurrentFocus();
        View view = focus != null ? focus : mFragment.getView();
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The fragment's animator drives the transactions of {@link #start} (open) and their pops (close); other
     * transactions are not animated.
     */
    public Animation onCreateAnimation(int transit, boolean enter) {
        if (transit != FragmentTransaction.TRANSIT_FRAGMENT_OPEN && transit != FragmentTransaction.TRANSIT_FRAGMENT_CLOSE) {
            return null;
        }
        if (mAnimator == null) mAnimator = mSupportF.onCreateFragmentAnimator();
        Context context = mFragment.requireContext();
        if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
            return enter ? mAnimator.enter(context) : mAnimator.exit(context);
        }
        return enter ? mAnimator.popEnter(context) : mAnimator.popExit(context);
    }
}
