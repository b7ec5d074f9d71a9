/*
 * Background thread that posts a nickname change to the server and sends the parsed reply to the
 * transferred-patient fragment's handler; unlike the remove task, no row position is attached.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.friend.TransferedPatientFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a new nickname for a transferred patient; the reply goes to the handler as what 10002,
 * whose retCode 1 reloads the list.
 */
public class FetchPatientsTask extends Thread {
	final TransferedPatientFragment fragment;
	final int friendId;
	final String nickName;

	public FetchPatientsTask(TransferedPatientFragment fragment, int friendId, String nickName){
		this.fragment = fragment;
		this.friendId = friendId;
		this.nickName = nickName;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", AppConstants.token);
		// friendID is sent as decimal text built from the int, so 42 becomes "42"; nickName is
		// sent as given.
		params.put("friendID", "" + friendId);
		params.put("nickName", nickName);
		Map<String, Object> responseMap = JsonUtils.parseJsonObject(NetworkClient
				.postJson(fragment.getActivity(), "/api/doctor/friend/setNickName?", params, null)
				.toString());
		Message msg = TransferedPatientFragment.getHandler(fragment).obtainMessage();
		msg.what = 10002;
		msg.obj = responseMap;
		TransferedPatientFragment.getHandler(fragment).sendMessage(msg);
	}
}
