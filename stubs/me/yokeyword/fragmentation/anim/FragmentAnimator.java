// Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which is not served: the animations of a
// fragment's start and pop.
package me.yokeyword.fragmentation.anim;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * The four animations of a start (enter, exit) and of its pop (popEnter, popExit). This base one does not move
 * anything.
 */
public class FragmentAnimator {

    public Animation enter(Context context) {
        return still();
    }

    public Animation exit(Context context) {
        return still();
    }

    public Animation popEnter(Context context) {
        return still();
    }

    public Animation popExit(Context context) {
        return still();
    }

    private static Animation still() {
        Animation animation = new AlphaAnimation(1f, 1f);
        animation.setDuration(0);
        return animation;
    }
}
