/*
 * On click, validates the reset-pay-password form and calls the activity's sendRequest only if
 * every check passes; otherwise it shows a toast for the first failed check. Input values are
 * first copied into the activity's fields, and the checks read them back through the getters.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.view.View;

import com.brarevik.yimi.doctor.ui.mine.forgetpaypwd.FindPayPasswordByEmailActivity;

public class ResetPayPasswordClickListener implements View.OnClickListener {

	final FindPayPasswordByEmailActivity activity;

	public ResetPayPasswordClickListener(
			FindPayPasswordByEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// Values are stored as follows: the confirm-password input goes into verifyCode, the code
		// input into email, the password input into password, and the verify-code input into
		// resetToken.
		FindPayPasswordByEmailActivity.setVerifyCode(activity,
				FindPayPasswordByEmailActivity.getConfirmPasswordInput(activity).getText().toString());
		FindPayPasswordByEmailActivity.setEmail(activity,
				FindPayPasswordByEmailActivity.getCodeInput(activity).getText().toString());
		FindPayPasswordByEmailActivity.setPassword(activity,
				FindPayPasswordByEmailActivity.getPasswordInput(activity).getText().toString());
		FindPayPasswordByEmailActivity.setResetToken(activity,
				FindPayPasswordByEmailActivity.getVerifyCodeInput(activity).getText().toString());
		// Checks run in order, so an empty field is reported before an invalid email, a mismatch
		// or a length error.
		if (FindPayPasswordByEmailActivity.getVerifyCode(activity).equals("")
				|| FindPayPasswordByEmailActivity.getEmail(activity).equals("")
				|| FindPayPasswordByEmailActivity.getPassword(activity).equals("")
				|| FindPayPasswordByEmailActivity.getResetToken(activity).equals("")) {
			FileUtils.showToast(activity, "请输入您的有效信息");
		} else if (!InputValidator.isValidEmail(FindPayPasswordByEmailActivity.getVerifyCode(activity))) {
			FileUtils.showToast(activity, "请输入有效的电子邮箱");
		} else if (!FindPayPasswordByEmailActivity.getEmail(activity).equals(FindPayPasswordByEmailActivity.getPassword(activity))) {
			FileUtils.showToast(activity, "两次所输入的密码不一致");
		} else if (!InputValidator.isValidLength(FindPayPasswordByEmailActivity.getEmail(activity), 6)
				|| !InputValidator.isValidLength(FindPayPasswordByEmailActivity.getPassword(activity), 6)) {
			FileUtils.showToast(activity, activity.getString(R.string.pay_password_six_digits));
		} else if (!InputValidator.isValidLength(FindPayPasswordByEmailActivity.getResetToken(activity), 6)) {
			FileUtils.showToast(activity, "请输入6位数字的验证码");
		} else {
			activity.sendRequest();
		}
	}
}
