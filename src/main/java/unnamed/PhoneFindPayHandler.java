/*
 * Main-thread receiver for both requests of the phone reset screen. Message 10000 is the code
 * reply from PhoneCodeThread and 10002 is its 30-second follow-up. Message 10004 is the reset
 * reply from FindPayPhoneThread, and other codes are dropped.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.AccountPasswordActivity;
import com.brarevik.yimi.doctor.ui.mine.forgetpaypwd.FindPayPasswordByPhoneActivity;

import java.util.Map;

public class PhoneFindPayHandler extends Handler {

	private final FindPayPasswordByPhoneActivity activity;
	
	public PhoneFindPayHandler(FindPayPasswordByPhoneActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10000:
			// retCode 0 shows retMsg; retCode 1 shows a success text and disables getSubmitButton
			// until 10002 arrives.
			if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
				FileUtils.showToast(activity, ((Map<String, Object>) msg.obj).get("retMsg").toString());
			} else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
				FileUtils.showToast(activity, "获取成功，请稍后");
				//执行完后把点击事件禁用
				FindPayPasswordByPhoneActivity.getSubmitButton(this.activity).setEnabled(false);
			}
			break;
		case 10002:
			// Re-enables the button whether or not the 10000 reply disabled it, since
			// PhoneCodeThread sends 10002 after every wait.
			FindPayPasswordByPhoneActivity.getSubmitButton(this.activity).setEnabled(true);
			break;
		case 10004:
			if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
				FileUtils.showToast(activity, ((Map<String, Object>) msg.obj).get("retMsg").toString());
			} else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
				FileUtils.showToast(activity, AppConstants.setOkMsg);
				// CLEAR_TOP returns to an AccountPasswordActivity already in the task and closes
				// the reset screens above it.
				activity.startActivity(new Intent(activity, AccountPasswordActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			}
			break;
		default:
			break;
		}
	}
	
}
