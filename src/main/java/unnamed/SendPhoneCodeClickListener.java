/*
 * Click handler for the phone reset screen's send-code button. It stores the text of
 * getConfirmPasswordInput through setNewPassword and checks it as a phone number. An invalid
 * number gets a toast; a valid one starts SendPhoneCodeThread with this listener as owner.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.login.FindPasswordByPhoneActivity;

public class SendPhoneCodeClickListener implements View.OnClickListener {
    final FindPasswordByPhoneActivity activity;

    public SendPhoneCodeClickListener(FindPasswordByPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        FindPasswordByPhoneActivity.setNewPassword(activity, FindPasswordByPhoneActivity.getConfirmPasswordInput(activity)
                .getText().toString());
        if (!InputValidator.isValidPhone(FindPasswordByPhoneActivity.getNewPassword(activity))) {
            FileUtils.showToast(activity, "请输入有效的" + activity.getString(R.string.register_phone));
        } else {
            // The thread reads the number back with getNewPassword through owner.activity, so it
            // sees the value stored just above.
            new SendPhoneCodeThread(this).start();
        }
    }
}
