/*
 * Button handler that checks an email address before a code is requested. The text of the
 * activity's getConfirmPasswordInput box is stored through setVerifyCode. Only a valid address
 * starts FindPaySendEmailCodeThread, which reads it back.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.mine.forgetpaypwd.FindPayPasswordByEmailActivity;

//邮箱获取验证码
public class FindPaySendEmailCodeClickListener implements View.OnClickListener {
	final FindPayPasswordByEmailActivity activity;

	public FindPaySendEmailCodeClickListener(
			FindPayPasswordByEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The text is stored before the check so the worker thread later finds the same text
		// through getVerifyCode.
		FindPayPasswordByEmailActivity.setVerifyCode(activity,
				FindPayPasswordByEmailActivity.getConfirmPasswordInput(activity).getText().toString());
		if (!InputValidator.isValidEmail(FindPayPasswordByEmailActivity.getVerifyCode(activity))){
			FileUtils.showToast(activity, "请输入有效的电子邮箱");
		} else {
			new FindPaySendEmailCodeThread(this).start();
		}
	}
}
