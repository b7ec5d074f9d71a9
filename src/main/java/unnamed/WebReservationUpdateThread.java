/*
 * Sends a new value for the user's web reservation setting to the nickname-update endpoint on a
 * worker thread, then posts the reply to the security settings screen's handler as message 10006.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.setting.security.SecuritySettingActivity;

import java.util.HashMap;
import java.util.Map;

class WebReservationUpdateThread extends Thread {
	private final String nickName;

	WebReservationUpdateThread(NickNameDialogListener listener, String sNickName) {
		super();
		this.listener = listener;
		this.nickName = sNickName;
	}

	final NickNameDialogListener listener;

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", AppConstants.token);
		params.put("reservation", this.nickName);
		Object resultHA = NetworkClient.postJson(listener.activity,
				"/api/common/userSet/nickNameUpdate", params, null);
		Map<String, Object> retMap = JsonUtils.parseJsonObject(resultHA
				.toString());
		// The submitted value is added to the reply under webReservation, so the handler gets what
		// was sent together with the server's answer.
		retMap.put("webReservation", this.nickName);
		Message message = SecuritySettingActivity.getHandler(listener.activity)
				.obtainMessage();
		message.obj = retMap;
		message.what = 10006;
		SecuritySettingActivity.getHandler(listener.activity).sendMessage(
				message);
	}
}
