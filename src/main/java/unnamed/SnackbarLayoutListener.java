/*
 * Reacts to a layout change by calling Snackbar.b on the held snackbar. It then clears the
 * layout-change listener on the object that Snackbar.c returns.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarLayoutListener implements LayoutChangeListener {
    final Snackbar owner;

    public SnackbarLayoutListener(Snackbar snackbar) {
        this.owner = snackbar;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom) {
        Snackbar.b(this.owner);
        Snackbar.c(this.owner).setOnLayoutChangeListener(null);
    }
}
