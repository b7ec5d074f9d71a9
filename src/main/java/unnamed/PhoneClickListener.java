/*
 * Starts sending a phone verification code from SecuritySettingActivity once the typed number
 * passes InputValidator.isValidPhone; any other number only shows a toast.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.brarevik.yimi.doctor.ui.setting.security.SecuritySettingActivity;

public class PhoneClickListener implements View.OnClickListener {
    final SecuritySettingActivity activity;
    final EditText phoneInput;
    public PhoneClickListener(SecuritySettingActivity activity, EditText phoneInput) {
    	super();
        this.activity = activity;
        this.phoneInput = phoneInput;

    }
    public void onClick(View v) {
        String phone = phoneInput.getText().toString();
        if(!InputValidator.isValidPhone(phone)) {
            FileUtils.showToast(activity,"手机号码格式不正确，请检查");
        } else {
        	// The phone verify button is disabled and a progress dialog is shown before
        	// SecurityPhoneCodeThread starts, so the button cannot start a second send while the
        	// first one runs.
        	SecuritySettingActivity.getPhoneVerifyButton(activity).setEnabled(false);
        	SecuritySettingActivity.displayProgress(activity, "正在发送中……");
            new SecurityPhoneCodeThread(this, phone).start();
        }
    }
}
