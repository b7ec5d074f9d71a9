/*
 * Submits the new email address and the verification code on a worker thread. It posts the parsed
 * reply, with the address added, to SecuritySettingActivity's handler under what 10004.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.setting.security.SecuritySettingActivity;

import java.util.HashMap;
import java.util.Map;

class EmailUpdateThread extends Thread {
	private final String email;

	EmailUpdateThread(EmailUpdateDialogListener listener, String real) {
		super();
		this.listener = listener;
		this.email = real;
	}
	final EmailUpdateDialogListener listener;
	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", AppConstants.token);
		// The code is read from the dialog field when the thread runs, not when the button was
		// pressed, so it is whatever the field holds at that moment.
		params.put("verifyCode", listener.codeInput.getText().toString());
		params.put("userEmail", this.email);
		Object resultHA = NetworkClient.postJson(listener.activity,
				"/api/common/userSet/updateEmail?", params,
				null);
		Map<String, Object> retMap = JsonUtils.parseJsonObject(resultHA.toString());
		// Stored as emailAddress so the handler has the submitted address without reading the
		// field; a server key of that name would be replaced.
		retMap.put("emailAddress", this.email);
		Message message = SecuritySettingActivity.getHandler(listener.activity)
				.obtainMessage();
		message.obj = retMap;
		message.what = 10004;
		SecuritySettingActivity.getHandler(listener.activity)
				.sendMessage(message);
	}
}
