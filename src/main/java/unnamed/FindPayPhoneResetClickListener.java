/*
 * Reads four inputs into the activity's stored fields, checks them in a fixed order, shows a toast
 * for the first check that fails, and calls sendRequest only when all of them pass.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.mine.forgetpaypwd.FindPayPasswordByPhoneActivity;

/**
 * 手机找回流程，重置密码提交按钮监听器
 */
public class FindPayPhoneResetClickListener implements View.OnClickListener {

	private final FindPayPasswordByPhoneActivity activity;

	public FindPayPhoneResetClickListener(FindPayPasswordByPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// The stored names differ from the input names: verify code takes the confirm-password
		// input, phone number the code input, password the password input and reset token the
		// verify-code input. The checks below go by the stored fields.
		FindPayPasswordByPhoneActivity.setVerifyCode(this.activity, FindPayPasswordByPhoneActivity.getConfirmPasswordInput(this.activity).getText().toString());
		FindPayPasswordByPhoneActivity.setPhoneNumber(this.activity, FindPayPasswordByPhoneActivity.getCodeInput(this.activity).getText().toString());
		FindPayPasswordByPhoneActivity.setPassword(this.activity, FindPayPasswordByPhoneActivity.getPasswordInput(this.activity).getText().toString());
		FindPayPasswordByPhoneActivity.setResetToken(this.activity, FindPayPasswordByPhoneActivity.getVerifyCodeInput(this.activity).getText().toString());
		if (FindPayPasswordByPhoneActivity.getVerifyCode(this.activity).equals("") || FindPayPasswordByPhoneActivity.getPhoneNumber(this.activity).equals("") || FindPayPasswordByPhoneActivity.getPassword(this.activity).equals("")
				|| FindPayPasswordByPhoneActivity.getResetToken(this.activity).equals("")) {
			FileUtils.showToast(activity, "请输入您的有效信息");
		} else if (!InputValidator.isValidPhone(FindPayPasswordByPhoneActivity.getVerifyCode(this.activity))) {
			FileUtils.showToast(activity, "请输入有效的手机号码");
		} else if (!FindPayPasswordByPhoneActivity.getPhoneNumber(this.activity).equals(FindPayPasswordByPhoneActivity.getPassword(this.activity))) {
			// The phone-number and password fields, which come from the code and password inputs,
			// must hold equal text.
			FileUtils.showToast(activity, "两次所输入的密码不一致");
		} else if (!InputValidator.isValidLength(FindPayPasswordByPhoneActivity.getPhoneNumber(this.activity), 6)
				|| !InputValidator.isValidLength(FindPayPasswordByPhoneActivity.getPassword(this.activity), 6)) {
			FileUtils.showToast(activity, this.activity.getString(R.string.tip_password_format_six));
		} else if (!InputValidator.isValidLength(FindPayPasswordByPhoneActivity.getResetToken(this.activity), 6)) {
			// The reset token, taken from the verify-code input, must also pass isValidLength with
			// 6.
			FileUtils.showToast(this.activity, "请输入6位数字的验证码");
		} else {
			this.activity.sendRequest();
		}
	}
}
