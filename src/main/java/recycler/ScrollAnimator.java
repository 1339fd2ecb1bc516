/*
 * Fades a view out: a float animator runs from 1 to 0 and writes each value into the view's alpha.
 */
package recycler;

import android.animation.ValueAnimator;
import android.view.View;

/** Fades a view: the animator's value is the view's alpha. */
public class ScrollAnimator {
    public int animationState;
    public final ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);

    public ScrollAnimator(View view) {
        // The listener captures the view, so each frame moves its alpha from 1 toward 0 until the
        // animator ends.
        animator.addUpdateListener(animation -> view.setAlpha((Float) animation.getAnimatedValue()));
    }
}
