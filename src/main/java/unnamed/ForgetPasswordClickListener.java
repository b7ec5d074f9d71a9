/*
 * Opens ForgetPasswordMainActivity from the login screen on click. FLAG_ACTIVITY_CLEAR_TOP clears
 * the activities above it first if it is already in the task.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brarevik.yimi.doctor.ui.login.ForgetPasswordMainActivity;
import com.brarevik.yimi.doctor.ui.login.LoginActivity;

public class ForgetPasswordClickListener implements View.OnClickListener {
    final LoginActivity activity;
    public ForgetPasswordClickListener(LoginActivity loginActivity) {
        this.activity=loginActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity,ForgetPasswordMainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
