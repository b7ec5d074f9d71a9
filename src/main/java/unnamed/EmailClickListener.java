/*
 * Starts sending an email verification code when the email button on SecuritySettingActivity is
 * clicked, once the address passes InputValidator.isValidEmail.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.brarevik.yimi.doctor.ui.setting.security.SecuritySettingActivity;

public class EmailClickListener implements View.OnClickListener {
    final SecuritySettingActivity activity;
    final EditText emailInput;
    public EmailClickListener(SecuritySettingActivity activity, EditText emailInput) {
    	super();
        this.activity = activity;
        this.emailInput = emailInput;

    }
    public void onClick(View v) {
        String email = emailInput.getText().toString();
        if(!InputValidator.isValidEmail(email)) {
            FileUtils.showToast(activity, "邮箱格式不正确，请检查");
        } else {
        	// The email verify button is disabled before EmailCodeThread starts, so no second
        	// request can be clicked off while this one runs; an invalid address only shows a
        	// toast.
        	SecuritySettingActivity.getEmailVerifyButton(activity).setEnabled(false);
            new EmailCodeThread(this, email).start();
        }

    }
}
