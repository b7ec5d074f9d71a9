/*
 * Runs the bank card save request on a worker thread. It returns the parsed JSON reply to
 * SecuritySettingActivity's handler as a message with what 10009, the same code that
 * BankCardUpdateThread uses.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.setting.security.SecuritySettingActivity;

import java.util.HashMap;
import java.util.Map;

class BankCardSaveThread extends Thread {
	private final String bankCard;

	BankCardSaveThread(BankCardSaveListener listener, String bankCard) {
        this.listener = listener;
        this.bankCard = bankCard;
	}
    final BankCardSaveListener listener;
	public void run() {
		// The request carries the session token from AppConstants and asks for a JSON reply.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", AppConstants.token);
		params.put("bankCard", this.bankCard);

		Object resultHA = NetworkClient.postJson(listener.activity,
				"/api/common/userSet/saveCreditCard", params, null);
		Map<String, Object> retMap = JsonUtils.parseJsonObject(resultHA.toString());
		// The submitted number is added to the reply map so the handler gets it alongside the
		// server fields; a server key named bankCard would be replaced.
		retMap.put("bankCard", this.bankCard);
		Message message = SecuritySettingActivity.getHandler(listener.activity)
				.obtainMessage();
		message.obj = retMap;
		message.what = 10009;
		SecuritySettingActivity.getHandler(listener.activity)
				.sendMessage(message);
	}
}
