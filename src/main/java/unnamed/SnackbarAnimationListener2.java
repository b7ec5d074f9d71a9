package unnamed;

import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

/**
 * Animator callback tied to one Snackbar. When the animation starts, it calls Snackbar.c on the
 * snackbar and then b(0, 180) on the result. When the animation ends, it passes the stored int to
 * Snackbar.b.
 */
public class SnackbarAnimationListener2 extends ViewPropertyAnimatorListenerAdapter {

    final Snackbar snackbar;
    final int finalVisibility;

    /**
     * The int is kept unchanged and is used only when the animation ends.
     */
    public SnackbarAnimationListener2(Snackbar snackbar, int i) {
        this.snackbar = snackbar;
        this.finalVisibility = i;
    }

    @Override
    public void onAnimationStart(View view) {
        Snackbar.c(this.snackbar).b(0, 180);
    }

    @Override
    public void onAnimationEnd(View view) {
        Snackbar.b(this.snackbar, this.finalVisibility);
    }
}
