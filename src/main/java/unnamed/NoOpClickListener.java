/*
 * A click listener bound to a LoginActivity whose onClick ignores every click, so the view does
 * nothing when tapped.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.login.LoginActivity;

public class NoOpClickListener implements View.OnClickListener {
    final LoginActivity activity;
    public NoOpClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
