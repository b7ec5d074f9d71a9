package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.mine.forgetpaypwd.FindPayPasswordByPhoneActivity;

/**
 * 手机找回流程，重置密码提交按钮监听器
 */
public class PhoneResetClickListener2 implements View.OnClickListener {

	private final FindPayPasswordByPhoneActivity activity;

	public PhoneResetClickListener2(FindPayPasswordByPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		this.activity.setVerifyCode(this.activity.getConfirmPasswordInput().getText().toString());
		this.activity.setPhoneNumber(this.activity.getCodeInput().getText().toString());
		this.activity.setPassword(this.activity.getPasswordInput().getText().toString());
		this.activity.setResetToken(this.activity.getExtraInput().getText().toString());
		if (this.activity.getVerifyCode().equals("") || this.activity.getPhoneNumber().equals("") || this.activity.getPassword().equals("")
				|| this.activity.getResetToken().equals("")) {
			FileUtils.showToast(activity, "请输入您的有效信息");
		} else if (!InputValidator.isValidPhone(this.activity.getVerifyCode())) {
			FileUtils.showToast(activity, "请输入有效的手机号码");
		} else if (!this.activity.getPhoneNumber().equals(this.activity.getPassword())) {
			FileUtils.showToast(activity, "两次所输入的密码不一致");
		} else if (!InputValidator.isValidLength(this.activity.getPhoneNumber(), 6)
				|| !InputValidator.isValidLength(this.activity.getPassword(), 6)) {
			FileUtils.showToast(activity, this.activity.getString(R.string.tip_password_format_six));
		} else if (!InputValidator.isValidLength(this.activity.getResetToken(), 6)) {
			FileUtils.showToast(this.activity, "请输入6位数字的验证码");
		} else {
			this.activity.sendRequest();
		}
	}
}
