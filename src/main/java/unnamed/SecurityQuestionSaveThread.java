/*
 * Background save of the two security questions. It reads the question selected in each spinner
 * and the two answer fields held by the dialog listener, posts them with the token to
 * questionAnswerSet, and sends the parsed reply to the activity's handler as 10007.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.setting.security.SecuritySettingActivity;

import java.util.HashMap;
import java.util.Map;

class SecurityQuestionSaveThread extends Thread {
	final BankCardDialogListener listener;

	SecurityQuestionSaveThread(BankCardDialogListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", AppConstants.token);
		// The answers come from the listener's fields named nameInput and phoneInput; answer1
		// pairs with question1 and answer2 with question2.
		params.put("question1", SecuritySettingActivity.getQuestionSpinner1(listener.activity)
				.getSelectedItem().toString());
		params.put("answer1", listener.nameInput.getText().toString());
		params.put("question2", SecuritySettingActivity.getQuestionSpinner2(listener.activity)
				.getSelectedItem().toString());
		params.put("answer2", listener.phoneInput.getText().toString());
		Map<String, Object> retMap = JsonUtils.parseJsonObject(NetworkClient.postJson(listener.activity,
				"/api/member/info/questionAnswerSet", params, null).toString());
		Message message = SecuritySettingActivity.getHandler(listener.activity)
				.obtainMessage();
		message.obj = retMap;
		message.what = 10007;
		SecuritySettingActivity.getHandler(listener.activity)
				.sendMessage(message);
	}
}
