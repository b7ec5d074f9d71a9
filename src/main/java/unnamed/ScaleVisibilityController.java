/*
 * Shows and hides a view by scaling it and fading its alpha together between 0 and 1 over 200 ms.
 * When the view is not laid out yet or is in edit mode, it sets the visibility at once instead.
 * What happens at the end of each animation is left to ViewAnimListener and
 * VisibilityAnimatorListener.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.view.View;

public class ScaleVisibilityController extends ExpandableContainer {

    /**
     * While true, hide() returns at once; show() does not check it.
     */
    boolean locked;

    public ScaleVisibilityController(View view, ShadowViewDelegate shadowViewDelegate) {
        super(view, shadowViewDelegate);
    }

    @Override
    void hide() {
        // Also returns when the view is already not VISIBLE, so hiding a hidden view starts no
        // animation.
        if (locked || view.getVisibility() != View.VISIBLE) {
            return;
        }

        if (!ViewCompat.isLaidOut(view) || view.isInEditMode()) {
            view.setVisibility(View.GONE);
        } else {
            view.animate()
                    .scaleX(0f)
                    .scaleY(0f)
                    .alpha(0f)
                    .setDuration(200L)
                    .setInterpolator(Interpolators.interpolator)
                    .setListener(new ViewAnimListener(this));
        }
    }

    @Override
    void show() {
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }

        if (!ViewCompat.isLaidOut(view) || view.isInEditMode()) {
            view.setVisibility(View.VISIBLE);
            view.setAlpha(1f);
            view.setScaleY(1f);
            view.setScaleX(1f);
        } else {
            // The animation starts from zero scale and alpha rather than from the view's current
            // values.
            view.setAlpha(0f);
            view.setScaleY(0f);
            view.setScaleX(0f);

            view.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)
                    .setDuration(200L)
                    .setInterpolator(Interpolators.interpolator)
                    .setListener(new VisibilityAnimatorListener(this));
        }
    }
}
