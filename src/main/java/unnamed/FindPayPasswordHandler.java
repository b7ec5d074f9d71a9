/*
 * Handles replies for the pay-password reset-by-email screen on the handler's thread. A successful
 * code request disables the submit button until message 10002 enables it again. A successful reset
 * shows a confirmation and returns to the account password screen. A reply with retCode 0 shows
 * the server's retMsg.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.AccountPasswordActivity;
import com.brarevik.yimi.doctor.ui.mine.forgetpaypwd.FindPayPasswordByEmailActivity;

import java.util.Map;

public class FindPayPasswordHandler extends Handler {

	final FindPayPasswordByEmailActivity activity;

	public FindPayPasswordHandler(
			FindPayPasswordByEmailActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
    	Intent it;
		// There is no default branch, so any other message code is ignored.
		switch (msg.what) {
		// 10000 is the send-code reply; 10002 is posted 30 s later by FindPaySendEmailCodeThread; 10004
		// is the reset result.
		case 10000:
			if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
				FileUtils
						.showToast(
								activity,
								((Map<String, Object>) msg.obj)
										.get("retMsg")
										.toString());
			} else if (((Map<String, Object>) msg.obj).get("retCode")
					.equals(1)) {
				FileUtils.showToast(activity,
						"获取成功，请稍后");
				FindPayPasswordByEmailActivity.getSubmitButton(
						activity).setEnabled(false);
			}
			break;
		case 10002:
			FindPayPasswordByEmailActivity.getSubmitButton(
					activity).setEnabled(true);
			break;
		case 10004:
			if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
				FileUtils
						.showToast(
								activity,
								((Map<String, Object>) msg.obj)
										.get("retMsg")
										.toString());
			} else if (((Map<String, Object>) msg.obj).get("retCode")
					.equals(1)) {
				FileUtils.showToast(activity,
						AppConstants.setOkMsg);
				// FLAG_ACTIVITY_CLEAR_TOP brings back an existing AccountPasswordActivity in the
				// task and finishes every activity above it, including this one.
				it = new Intent(activity, AccountPasswordActivity.class)
						.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(it);
			}
			break;
		}
	}
}
