package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.main.MainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the newest page of the doctor's inbox (minID kept in the page params, "" = newest) and
 * posts the parsed reply to the main screen's handler (what 1), which marks unread mail.
 */
public class UnreadCheckThread extends Thread {
	final MainActivity activity;

	public UnreadCheckThread(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map pageParams = MainActivity.getPageParams(activity);
		if (!pageParams.containsKey("minID")) {
			pageParams = new HashMap<String, Object>();
			pageParams.put("minID", "");
			MainActivity.setPageParams(activity, pageParams);
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", AppConstants.token);
		params.put("minID", pageParams.get("minID").toString());
		Map<String, Object> result = JsonUtils.parseJsonObject(
				NetworkClient.postJson(activity, "/api/doctor/message/inbox?", params, null).toString());
		Message msg = MainActivity.getHandler(activity).obtainMessage();
		msg.what = 1;
		msg.obj = result;
		MainActivity.getHandler(activity).sendMessage(msg);
	}
}
