/*
 * Requests an email verification code on a worker thread and reports to SecuritySettingActivity's
 * handler twice. The first message carries the parsed reply under what 10005; a second, bare
 * message follows under what 10011 thirty seconds later.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.setting.security.SecuritySettingActivity;

import java.util.HashMap;
import java.util.Map;

class EmailCodeThread extends Thread {
	private final String email;

	EmailCodeThread(EmailClickListener listener, String email) {
		super();
		this.email = email;
		this.listener = listener;
	}
	
	final EmailClickListener listener;
	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", AppConstants.token);
		params.put("userEmail", this.email);
		Object resultHA = NetworkClient.postJson(listener.activity,
				"/api/common/userSet/updateEmailCodeMsg?", params,
				null);
		Map<String, Object> retMap = JsonUtils.parseJsonObject(resultHA.toString());
		Message message = SecuritySettingActivity.getHandler(listener.activity)
				.obtainMessage();
		message.obj = retMap;
		message.what = 10005;
		SecuritySettingActivity.getHandler(listener.activity)
				.sendMessage(message);
		// The thread sleeps 30000 ms between the two messages; if the sleep is interrupted, the
		// exception is printed and the 10011 message is sent at once.
		try {
			Thread.sleep(30000L);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		// This second message sets no obj, so whatever handles 10011 can rely only on the code.
		message = SecuritySettingActivity.getHandler(listener.activity)
				.obtainMessage();
		message.what = 10011;
		SecuritySettingActivity
				.getHandler(listener.activity)
				.sendMessage(message);
	}
}
