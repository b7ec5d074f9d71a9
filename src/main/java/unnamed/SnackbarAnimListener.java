/*
 * Relays a view property animation's start and end to the given Snackbar through its static
 * accessors. On end it calls through Snackbar.d only when that returns non-null, then calls
 * through bc either way.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

public class SnackbarAnimListener extends ViewPropertyAnimatorListenerAdapter {

	final Snackbar snackbar;

	public SnackbarAnimListener(Snackbar snackbar) {
		super();
		this.snackbar = snackbar;
	}

	@Override
	public void onAnimationStart(View view) {
		Snackbar.c(snackbar).a(70, 180);
	}

	@Override
	public void onAnimationEnd(View view) {
		if (Snackbar.d(snackbar) != null) {
			Snackbar.d(snackbar).a(snackbar);
		}
		bc.a().b(Snackbar.a(snackbar));
	}
}
