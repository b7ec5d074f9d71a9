/*
 * Opens RegisterActivity from the login screen on each click. No intent flags are set, so
 * LoginActivity is not cleared from the task.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brarevik.yimi.doctor.ui.login.LoginActivity;
import com.brarevik.yimi.doctor.ui.login.RegisterActivity;

public class RegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;
    public RegisterClickListener(LoginActivity loginActivity) {
        this.activity=loginActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity,RegisterActivity.class));
    }
}
