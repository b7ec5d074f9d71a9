/*
 * Background thread that sends a remove request for one member and posts the parsed reply to the
 * transferred-patient fragment's handler. The request and the message carry different values: the
 * server gets memberID, while arg1 keeps the list position so the handler can find the row.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.friend.TransferedPatientFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Removes one transferred patient from the friend list; the reply goes to the handler as what
 * 10003 with the row index in arg1.
 */
public class FetchPatientPageTask extends Thread {
	final TransferedPatientFragment fragment;
	final String memberId;
	final int deletePosition;

	public FetchPatientPageTask(TransferedPatientFragment fragment, String memberId, int deletePosition){
		this.fragment = fragment;
		this.memberId = memberId;
		this.deletePosition = deletePosition;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", AppConstants.token);
		params.put("memberID", memberId);
		// postJson blocks on the network, so this work runs off the main thread.
		Map<String, Object> responseMap = JsonUtils.parseJsonObject(NetworkClient
				.postJson(fragment.getActivity(), "/api/doctor/friend/removePatient?", params, null)
				.toString());
		Message msg = TransferedPatientFragment.getHandler(fragment).obtainMessage();
		msg.what = 10003;
		msg.arg1 = deletePosition;
		msg.obj = responseMap;
		TransferedPatientFragment.getHandler(fragment).sendMessage(msg);
	}
}
