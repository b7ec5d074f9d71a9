/*
 * Relays a snackbar's events: on show it calls Snackbar.a with 0, and on dismiss it tells the
 * SnackbarManager singleton, event 0 through onDismissed and events 1 and 2 through
 * onDismissedByUser, ignoring any other event.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarCallback implements SnackbarListener {
    final Snackbar snackbar;

    public SnackbarCallback(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onShown(View view) {
        Snackbar.a(snackbar, 0);
    }

    @Override
    public void onDismissed(int event) {
        switch (event) {
            case 0:
                SnackbarManager.getInstance().onDismissed(Snackbar.a(snackbar));
                break;
            case 1:
            case 2:
                SnackbarManager.getInstance().onDismissedByUser(Snackbar.a(snackbar));
                break;
        }
    }
}
