/*
 * Runnable that passes the view and both value objects to wm2.h, then starts the animator.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimationStarter implements Runnable {
    public final View view;
    public final an2 startValues;
    public final id2 endValues;
    public final ValueAnimator animator;

    public AnimationStarter(View view, an2 startValues, id2 endValues, ValueAnimator animator) {
        this.view = view;
        this.startValues = startValues;
        this.endValues = endValues;
        this.animator = animator;
    }

    @Override
    public final void run() {
        // The call must come first so that it runs before the animation begins.
        wm2.h(this.view, startValues, endValues);
        animator.start();
    }
}
