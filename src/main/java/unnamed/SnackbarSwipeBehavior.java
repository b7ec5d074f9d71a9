/*
 * Extends the design library's swipe-dismiss behaviour for one Snackbar. Touch events passed to b
 * go through handleTouch. When parent.a accepts the child and touch point, handleTouch calls
 * bc.a().c on ACTION_DOWN, or bc.a().d on ACTION_UP or ACTION_CANCEL, passing
 * Snackbar.a(snackbar). It then always returns the base class's b result.
 */
package unnamed;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.SwipeDismissBehavior;
import android.view.MotionEvent;
import android.view.View;

public final class SnackbarSwipeBehavior extends SwipeDismissBehavior {
    final Snackbar snackbar;
    public SnackbarSwipeBehavior(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public boolean b(CoordinatorLayout parent, View child, MotionEvent event) {
        // child must be a Snackbar.SnackbarLayout, or the cast throws.
        return this.handleTouch(parent, (Snackbar.SnackbarLayout) child, event);
    }

    public boolean handleTouch(CoordinatorLayout parent, Snackbar.SnackbarLayout child, MotionEvent event) {
        if(parent.a(child, (int)event.getX(), (int)event.getY())) {
            switch(event.getActionMasked()) {
                case 0:
                    bc.a().c(Snackbar.a(this.snackbar));
                    break;
                case 1:
                case 3:
                    bc.a().d(Snackbar.a(this.snackbar));
            }
        }

        return super.b(parent, child, event);
    }
}
