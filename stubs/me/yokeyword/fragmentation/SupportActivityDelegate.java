// Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which is not served: the activity side of
// root fragments and back handling, on androidx's FragmentManager.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Back goes to the innermost shown support fragment first, then to its support parents in turn; when none of
 * them consumes it, the activity's {@link ISupportActivity#onBackPressedSupport()} runs, whose usual body is
 * {@link #onBackPressedSupport()}: pop while more than the root is stacked, else finish.
 */
public class SupportActivityDelegate {

    private final ISupportActivity mSupport;
    private final FragmentActivity mActivity;

    public SupportActivityDelegate(ISupportActivity support) {
        mSupport = support;
        mActivity = (FragmentActivity) support;
    }

    public void loadRootFragment(int containerId, ISupportFragment to) {
        SupportFragmentDelegate.loadRoot(mActivity.getSupportFragmentManager(), containerId, to);
    }

    public void onBackPressed() {
        Fragment active = activeFragment(mActivity.getSupportFragmentManager(), null);
        while (active != null) {
            if (((ISupportFragment) active).onBackPressedSupport()) return;
            Fragment parent = active.getParentFragment();
            active = parent instanceof ISupportFragment ? parent : null;
        }
        mSupport.onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        FragmentManager fm = mActivity.getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
        } else {
            mActivity.finish();
        }
    }

    /** The topmost added, shown support fragment of fm, or the same found inside it, deepest first. */
    private static Fragment activeFragment(FragmentManager fm, Fragment outer) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && f.isAdded() && !f.isHidden() && !f.isRemoving()) {
                return activeFragment(f.getChildFragmentManager(), f);
            }
        }
        return outer;
    }
}
