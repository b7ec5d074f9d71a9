/*
 * Makes ScaleVisibilityController's view visible when an animation starts, so the view is shown
 * from the first frame of the animation.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    final ScaleVisibilityController owner;

    VisibilityAnimatorListener(ScaleVisibilityController owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.view.setVisibility(View.VISIBLE);
    }
}
