/*
 * Pre-draw hook for a CoordinatorLayout. On each pre-draw callback it calls the layout's a(false),
 * then returns true so the draw pass goes ahead.
 */
package unnamed;

import android.support.design.widget.CoordinatorLayout;
import android.view.ViewTreeObserver;

public class CoordinatorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final CoordinatorLayout layout;

    public CoordinatorPreDrawListener(CoordinatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onPreDraw() {
        layout.a(false);
        return true;
    }
}
