package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.homepage.HomePageFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Home icon 1: reads the newest page of the inbox; the reply is posted as message 4, which tells
 * the number of unread mails.
 */
public class LoadMessagesThread extends Thread {
	final HomePageFragment fragment;

	public LoadMessagesThread(HomePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", AppConstants.token);
		params.put("minID", "");
		Map<String, Object> result = JsonUtils.parseJsonObject(NetworkClient.postJson(fragment.getActivity(),
				"/api/doctor/message/inbox?", params, null).toString());
		Message msg = HomePageFragment.getHandler(fragment).obtainMessage();
		msg.what = 4;
		msg.obj = result;
		HomePageFragment.getHandler(fragment).sendMessage(msg);
	}
}
