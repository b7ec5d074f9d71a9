/*
 * Animation listener for ScaleVisibilityController. It keeps owner.locked true while an animation
 * runs, makes the target view visible when the animation starts, and sets it to GONE when the
 * animation ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ViewAnimListener extends AnimatorListenerAdapter {
    final ScaleVisibilityController owner;

    ViewAnimListener(ScaleVisibilityController owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.locked = true;
        owner.targetView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancel only releases the lock; Animator.cancel then also calls onAnimationEnd, which
        // hides the view.
        owner.locked = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.locked = false;
        owner.targetView.setVisibility(View.GONE);
    }
}
