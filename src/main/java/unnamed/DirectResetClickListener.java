/*
 * Checks the two password fields of the direct reset screen before starting the request. On click
 * it copies both inputs into the activity's stored values. It then rejects empty values and
 * rejects a mismatch. It calls sendRequest only when both values pass InputValidator.isValidLength
 * with 6, and each rejection ends in a toast.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.mine.forgetpaypwd.FindPayPasswordDirectActivity;

/**
 * 直接找回流程，重置支付密码提交按钮监听器
 *
 */
public class DirectResetClickListener implements View.OnClickListener {
	
	private final FindPayPasswordDirectActivity activity;

	public DirectResetClickListener(FindPayPasswordDirectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The values are stored on the activity first because the request thread reads them back
		// through getNewPassword, not from the views.
		FindPayPasswordDirectActivity.setNewPassword(this.activity, FindPayPasswordDirectActivity.getCodeInput(this.activity).getText().toString());
		FindPayPasswordDirectActivity.setConfirmPassword(this.activity, FindPayPasswordDirectActivity.getPasswordInput(this.activity).getText().toString());
		// Example: "123456" and "123465" pass this empty check but fail the equality check, so the
		// mismatch toast is shown and no request is sent.
		if (FindPayPasswordDirectActivity.getNewPassword(this.activity).equals("") || FindPayPasswordDirectActivity.getConfirmPassword(this.activity).equals("")) {
			FileUtils.showToast(activity, this.activity.getString(R.string.tip_password_format_six));
		} else if (!FindPayPasswordDirectActivity.getNewPassword(this.activity).equals(FindPayPasswordDirectActivity.getConfirmPassword(this.activity))) {
			FileUtils.showToast(activity, "两次所输入的密码不一致");
		} else if (InputValidator.isValidLength(FindPayPasswordDirectActivity.getNewPassword(this.activity), 6) 
				&& InputValidator.isValidLength(FindPayPasswordDirectActivity.getConfirmPassword(this.activity), 6)) {
			this.activity.sendRequest();
		} else {
			// Reached when the two values match but fail the length rule; it shows the same format
			// tip as the empty case.
			FileUtils.showToast(activity, this.activity.getString(R.string.tip_password_format_six));
		}
	}
}
