/*
 * Hierarchy listener for a CoordinatorLayout. It forwards child add and remove events to the
 * object returned by CoordinatorLayout.a for that layout, and skips the forward when that returns
 * null.
 */
package unnamed;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;

public final class CoordinatorHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    final CoordinatorLayout coordinatorLayout;

    public CoordinatorHierarchyListener(CoordinatorLayout layout) {
        coordinatorLayout = layout;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if (CoordinatorLayout.a(coordinatorLayout) != null) {
            CoordinatorLayout.a(coordinatorLayout).onChildViewAdded(parent, child);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        // On removal, b is called with the child before the event is forwarded.
        coordinatorLayout.b(child);
        if (CoordinatorLayout.a(coordinatorLayout) != null) {
            CoordinatorLayout.a(coordinatorLayout).onChildViewRemoved(parent, child);
        }
    }
}
