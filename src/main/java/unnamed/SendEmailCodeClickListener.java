/*
 * Click handler for the email reset screen's send-code button. It stores the text of
 * getConfirmPasswordInput through setNewPassword and checks it as an email address. An invalid
 * address gets a toast; a valid one starts SendEmailCodeThread with this listener as owner.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.login.FindPasswordByEmailActivity;

public class SendEmailCodeClickListener implements View.OnClickListener {
    final FindPasswordByEmailActivity activity;

    public SendEmailCodeClickListener(FindPasswordByEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        FindPasswordByEmailActivity.setNewPassword(activity, FindPasswordByEmailActivity.getConfirmPasswordInput(activity)
                .getText().toString());
        if (!InputValidator.isValidEmail(FindPasswordByEmailActivity.getNewPassword(activity))) {
            FileUtils.showToast(activity, "请输入有效的电子邮箱");
        } else {
            // The thread reaches the activity through owner.activity and reads the address back
            // with getNewPassword, so the setter above must run first.
            new SendEmailCodeThread(this).start();
        }
    }
}
