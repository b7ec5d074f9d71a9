/*
 * Sends the new user name to the server on a worker thread and posts the parsed reply to
 * SecuritySettingActivity's handler under what 10001, with the submitted name added to the map.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.setting.security.SecuritySettingActivity;

import java.util.HashMap;
import java.util.Map;

class UserNameUpdateThread extends Thread {
	private final String userName;

	UserNameUpdateThread(UserNameDialogListener listener, String userName) {
		super();
        this.listener = listener;
		this.userName = userName;
	}

	final UserNameDialogListener listener;

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", AppConstants.token);
		params.put("userName", userName);
		Object resultHA = NetworkClient.postJson(listener.activity,
				"/api/common/userSet/updateUserName", params, null);
		Map<String, Object> retMap = JsonUtils.parseJsonObject(resultHA.toString());
		// The name is put back under userName so the handler gets the value that was submitted; a
		// server key with that name would be replaced.
		retMap.put("userName", userName);
		Message message = SecuritySettingActivity.getHandler(listener.activity)
				.obtainMessage();
		message.obj = retMap;
		message.what = 10001;
		SecuritySettingActivity.getHandler(listener.activity)
				.sendMessage(message);
	}
}
