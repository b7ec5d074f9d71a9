/*
 * Click handler for the code button on the phone reset screen. It stores the entered value with
 * setVerifyCode. If InputValidator.isValidPhone accepts the value it starts a PhoneCodeThread;
 * otherwise it shows a toast.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.mine.forgetpaypwd.FindPayPasswordByPhoneActivity;

/**
 * 电话号码修改支付密码界面验证码获取按钮监听器
 */
public class PhoneCodeClickListener implements View.OnClickListener {
	
	/**
	 * Package-visible so PhoneCodeThread can reach the activity through its owner reference.
	 */
	final FindPayPasswordByPhoneActivity activity;
	
	public PhoneCodeClickListener(FindPayPasswordByPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FindPayPasswordByPhoneActivity.setVerifyCode(activity, FindPayPasswordByPhoneActivity.getConfirmPasswordInput(this.activity).getText().toString());
		if (InputValidator.isValidPhone(FindPayPasswordByPhoneActivity.getVerifyCode(this.activity))) {
			// A new thread is started for each accepted click, and it reads the value back from
			// the activity rather than from the view.
			PhoneCodeThread codeThread = new PhoneCodeThread(this);
			codeThread.start();
		} else {
			FileUtils.showToast(this.activity, "请输入有效的"+this.activity.getString(R.string.phone));
		}
	}
}
