/*
 * Callback contract for reacting to a selected menu item, returning a boolean result.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuItemSelectListener {
    public boolean onMenuItemSelected(MenuItem item);
}
