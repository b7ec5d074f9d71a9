/*
 * Sends the new and the previous bank card numbers to the update endpoint on a worker thread and
 * parses the JSON reply into a map. It posts that map to SecuritySettingActivity's handler with
 * what 10009, the same code BankCardSaveThread uses, so both results arrive under one code.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.setting.security.SecuritySettingActivity;

import java.util.HashMap;
import java.util.Map;

class BankCardUpdateThread extends Thread {
	private final String bankCard;
	private final String oldBankCard;

	BankCardUpdateThread(BankCardUpdateListener listener, String bankCard, String oldBankCard) {
        this.listener = listener;
        this.bankCard = bankCard;
        this.oldBankCard = oldBankCard;
	}
    final BankCardUpdateListener listener;
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", AppConstants.token);
		params.put("bankCard", bankCard);
		params.put("oldBankCard", oldBankCard);
		Object resultHA = NetworkClient.postJson(listener.activity,
				"/api/common/userSet/updateCreditCard", params, null);
		Map<String, Object> retMap = JsonUtils.parseJsonObject(resultHA.toString());
		// Only the new number is put back into the reply map; oldBankCard goes to the server but
		// is not handed to the handler.
		retMap.put("bankCard", this.bankCard);
		Message message = SecuritySettingActivity.getHandler(listener.activity)
				.obtainMessage();
		message.obj = retMap;
		message.what = 10009;
		SecuritySettingActivity.getHandler(listener.activity)
				.sendMessage(message);
	}
}
