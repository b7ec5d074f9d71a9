/*
 * Main-thread dispatcher for the entry screen of pay-password recovery. Message 10000 carries the
 * send-code reply from ForgetSendCodeThread and, on retCode 1, disables the send-code button.
 * Message 10006 carries the recovery-methods reply from ForgetMethodsThread. Its data is parsed
 * into the activity's accountInfo and fields before routeByAccountType is called. Other what codes
 * fall to the default branch and are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.forgetpaypwd.ForgetPayPasswordMainActivity;

import java.util.Map;

public class ForgetMainHandler extends Handler {
	
	private final ForgetPayPasswordMainActivity activity;
	
	public ForgetMainHandler(ForgetPayPasswordMainActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10000:
			// With retCode 0 the server's retMsg is shown unchanged; only 1 is treated as success,
			// and other values do nothing.
			if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
				FileUtils.showToast(activity, ((Map<String, Object>) msg.obj).get("retMsg").toString());
			} else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
				FileUtils.showToast(activity, "获取成功，请稍后");
				//执行完后把点击事件禁用
				ForgetPayPasswordMainActivity.getSendCodeButton(activity).setEnabled(false);
			}
			break;
		case 10006:
			if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
				FileUtils.showToast(activity, ((Map<String, Object>) msg.obj).get("retMsg").toString());
			} else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
				// data is turned into text and parsed again into a map that replaces accountInfo;
				// mainType is read without a null check, so the reply must contain it.
				activity.accountInfo = JsonUtils.parseJsonObject(((Map<String, Object>) msg.obj).get("data").toString());
				LogUtil.log("map", activity.accountInfo.toString());
				ForgetPayPasswordMainActivity.setMainType(activity, activity.accountInfo.get("mainType").toString());
				// Each existed* value is copied only when present, so a key missing from this
				// reply leaves any earlier value in place.
				if (activity.accountInfo.get("existedPhone") != null) {
					activity.existingPhone = activity.accountInfo.get("existedPhone").toString();
				}
				if (activity.accountInfo.get("existedEmail") != null) {
					activity.existingEmail = activity.accountInfo.get("existedEmail").toString();
				}
				if (activity.accountInfo.get("existedQuestion") != null) {
					activity.existingQuestion = activity.accountInfo.get("existedQuestion").toString();
				}
				// Called last so the routing sees mainType and the existing* fields already
				// updated from this reply.
				ForgetPayPasswordMainActivity.routeByAccountType(activity);
			}
			break;
		default:
			break;
		}
	}
	
}
