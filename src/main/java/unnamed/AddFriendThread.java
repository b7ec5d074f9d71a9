/*
 * Sends an add-friend request off the main thread and hands the parsed reply to the home
 * fragment's handler. The request carries the session token from AppConstants, the member id and
 * the type.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.homepage.HomePageFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds the scanned doctor ("doctorPage") or patient ("userPage") as friend; the reply is posted
 * as message 3.
 */
public class AddFriendThread extends Thread {
	final HomePageFragment fragment;
	final String memberID;
	final String type;

	public AddFriendThread(HomePageFragment fragment, String memberID, String type) {
		this.fragment = fragment;
		this.memberID = memberID;
		this.type = type;
	}

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", AppConstants.token);
		params.put("memberID", memberID);
		params.put("type", type);
		// The network call blocks, so it runs on this thread. The handler receives the parsed map
		// rather than the raw response.
		Map<String, Object> result = JsonUtils.parseJsonObject(NetworkClient.postJson(fragment.getActivity(),
				"/api/doctor/friend/addFriend?", params, null).toString());
		Message msg = HomePageFragment.getHandler(fragment).obtainMessage();
		// The home fragment's handler must treat what 3 as this reply.
		msg.what = 3;
		msg.obj = result;
		HomePageFragment.getHandler(fragment).sendMessage(msg);
	}
}
