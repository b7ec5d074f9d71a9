/*
 * Submits the new phone number and the dialog's verification code on a worker thread. It then
 * posts the parsed reply, with the number added as phoneNumber, to SecuritySettingActivity's
 * handler under what 10002.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.setting.security.SecuritySettingActivity;

import java.util.HashMap;
import java.util.Map;

class PhoneUpdateThread extends Thread {
	
	private final String phone;

	PhoneUpdateThread(PhoneUpdateDialogListener listener, String real) {
		super();
		this.listener = listener;
		this.phone = real;
	}
	final PhoneUpdateDialogListener listener;
	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", AppConstants.token);
		// The code is taken from the dialog field at run time, not at the moment the button was
		// pressed.
		params.put("verifyCode", listener.codeInput.getText().toString());
		params.put("phone", this.phone);

		Object resultHA = NetworkClient.postJson(listener.activity,
				"/api/common/userSet/updatePhone?", params, null);
		Map<String, Object> retMap = JsonUtils.parseJsonObject(resultHA.toString());
		// Adding the number gives the handler the submitted value; a server key named phoneNumber
		// would be replaced.
		retMap.put("phoneNumber", this.phone);
		Message message = SecuritySettingActivity.getHandler(listener.activity)
				.obtainMessage();
		message.obj = retMap;
		message.what = 10002;
		SecuritySettingActivity.getHandler(listener.activity)
				.sendMessage(message);
	}
}
