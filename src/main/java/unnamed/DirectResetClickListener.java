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
		this.activity.setNewPassword(this.activity.getCodeInput().getText().toString());
		this.activity.setConfirmPassword(this.activity.getPasswordInput().getText().toString());
		if (this.activity.getNewPassword().equals("") || this.activity.getConfirmPassword().equals("")) {
			FileUtils.showToast(activity, this.activity.getString(R.string.tip_password_format_six));
		} else if (!this.activity.getNewPassword().equals(this.activity.getConfirmPassword())) {
			FileUtils.showToast(activity, "两次所输入的密码不一致");
		} else if (InputValidator.isValidLength(this.activity.getNewPassword(), 6) 
				&& InputValidator.isValidLength(this.activity.getConfirmPassword(), 6)) {
			this.activity.sendRequest();
		} else {
			FileUtils.showToast(activity, this.activity.getString(R.string.tip_password_format_six));
		}
	}
}
