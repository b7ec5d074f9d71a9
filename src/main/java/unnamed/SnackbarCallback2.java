/*
 * Base for snackbar event listeners: both hooks do nothing, so subclasses override only the events
 * they need.
 */
package unnamed;

import android.support.design.widget.Snackbar;

public abstract class SnackbarCallback2 {
    public void onDismissed(final Snackbar snackbar, final int n) {
    }

    public void onShown(final Snackbar snackbar) {
    }
}
