/*
 * Worker that posts the stored email address, with the client credentials, to the
 * send-verify-to-email endpoint. It reaches the activity only through its handler: message 10000
 * carries the parsed reply, and an empty message 10002 follows about 30 seconds later.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.forgetpaypwd.FindPayPasswordByEmailActivity;

import java.util.HashMap;
import java.util.Map;

// 邮箱获取验证码
class FindPaySendEmailCodeThread extends Thread {
	final FindPaySendEmailCodeClickListener listener;

	FindPaySendEmailCodeThread(FindPaySendEmailCodeClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("clientID", "CLIENT_ID_PLACEHOLDER");
		params.put("clientSecret", "CLIENT_SECRET_PLACEHOLDER");
		// The address was saved by the click listener through setVerifyCode before this thread was
		// started.
		params.put("email", FindPayPasswordByEmailActivity.getVerifyCode(listener.activity));

		Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient
				.postJson(listener.activity, "/api/common/userSet/sendVerifyToEmail?resultType=json", params, null)
				.toString());

		Message msg = FindPayPasswordByEmailActivity.getHandler(
				listener.activity).obtainMessage();
		msg.what = 10000;
		msg.obj = map;
		FindPayPasswordByEmailActivity.getHandler(
				listener.activity).sendMessage(msg);
		// If the sleep is interrupted, the trace is printed and 10002 is sent at once instead of
		// after the full 30 seconds.
		try {
			Thread.sleep(30000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Message msg2 = FindPayPasswordByEmailActivity.getHandler(
				listener.activity).obtainMessage();
		msg2.what = 10002;
		FindPayPasswordByEmailActivity.getHandler(
				listener.activity).sendMessage(msg2);
	}
}
