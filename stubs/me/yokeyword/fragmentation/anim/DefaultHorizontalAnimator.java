// Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which is not served: the horizontal
// start/pop animation.
package me.yokeyword.fragmentation.anim;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * A started fragment slides in from the right while the one below slides a little to the left; a pop plays it
 * backwards.
 */
public class DefaultHorizontalAnimator extends FragmentAnimator {

    private static final long DURATION = 250;

    @Override
    public Animation enter(Context context) {
        return slide(1f, 0f);
    }

    @Override
    public Animation exit(Context context) {
        return slide(0f, -0.3f);
    }

    @Override
    public Animation popEnter(Context context) {
        return slide(-0.3f, 0f);
    }

    @Override
    public Animation popExit(Context context) {
        return slide(0f, 1f);
    }

    /** fromX and toX are in widths of the fragment's own view. */
    private static Animation slide(float fromX, float toX) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(DURATION);
        return animation;
    }
}
