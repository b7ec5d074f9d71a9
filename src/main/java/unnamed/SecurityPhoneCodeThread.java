/*
 * Background request for a phone verification code on the security settings screen. It posts the
 * phone number with the token to updatePhoneCodeMsg and sends the parsed reply to the activity's
 * handler as 10003. It then sleeps 30 seconds and sends an empty 100010 message.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.setting.security.SecuritySettingActivity;

import java.util.HashMap;
import java.util.Map;

class SecurityPhoneCodeThread extends Thread {
	private final String phone;

	SecurityPhoneCodeThread(PhoneClickListener listener, String phone) {
		super();
		this.listener = listener;
		this.phone = phone;
	}
	final PhoneClickListener listener;
	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", AppConstants.token);
		params.put("phone", this.phone);
		Object resultHA = NetworkClient.postJson(listener.activity,
				"/api/common/userSet/updatePhoneCodeMsg?", params,
				null);
		Map<String, Object> retMap = JsonUtils.parseJsonObject(resultHA.toString());
		Message message = SecuritySettingActivity.getHandler(listener.activity)
				.obtainMessage();
		message.obj = retMap;
		message.what = 10003;
		SecuritySettingActivity.getHandler(listener.activity)
				.sendMessage(message);
		// The 30-second wait runs on this worker thread, so the UI is not blocked; the 100010
		// message that follows signals that the wait has ended.
		try {
			Thread.sleep(30000L);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		message = SecuritySettingActivity.getHandler(listener.activity)
				.obtainMessage();
		message.what = 100010;
		SecuritySettingActivity.getHandler(listener.activity)
				.sendMessage(message);
	}
}
