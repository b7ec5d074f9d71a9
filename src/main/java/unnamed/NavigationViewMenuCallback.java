/*
 * Menu callback owned by one NavigationView. It ignores menu mode changes and forwards item
 * selection through the view's static accessor.
 */
package unnamed;

import android.support.design.widget.NavigationView;
import android.support.v7.internal.view.menu.MenuBuilder;
import android.view.MenuItem;

/**
 * Callback used to notify the NavigationView about menu changes
 */
public class NavigationViewMenuCallback implements MenuItemCallback {
    final NavigationView navigationView;

    public NavigationViewMenuCallback(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // Returns false when the accessor yields null, which reports the selection as unhandled.
        // Otherwise it returns the result of passing the item on.
        return NavigationView.a(navigationView) != null
                && NavigationView.a(navigationView).a(item);
    }
}
