/*
 * Animation callback that acts only when the animation ends: it passes the snackbar to
 * Snackbar.d's result when that is non-null, then gives Snackbar.a's result to bc.a().b. Start and
 * repeat do nothing.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.view.animation.Animation;

public class SnackbarAnimationListener implements Animation.AnimationListener {
    final Snackbar snackbar;

    public SnackbarAnimationListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (Snackbar.d(this.snackbar) != null) {
            Snackbar.d(this.snackbar).a(this.snackbar);
        }
        bc.a().b(Snackbar.a(this.snackbar));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
