/*
 * Worker thread that makes the same patients request with type transfer and the token. It posts
 * the parsed reply to the fragment's handler as message 1090 instead of 10000.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.friend.TransferedPatientFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the same request as RefreshPatientsTask; what 1090 makes the handler append the rows.
 */
public class ReloadPatientsTask extends Thread {
	final TransferedPatientFragment fragment;

	public ReloadPatientsTask(TransferedPatientFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", AppConstants.token);
		params.put("type", "transfer");
		// The call blocks until the reply arrives, and the parsed map is then handed over
		// unchanged.
		Map<String, Object> responseMap = JsonUtils.parseJsonObject(NetworkClient
				.postJson(fragment.getActivity(), "/api/doctor/friend/getPatients?", params, null)
				.toString());
		Message msg = TransferedPatientFragment.getHandler(fragment).obtainMessage();
		// 1090 selects the append case in the handler, and the request carries no paging value to
		// move it on.
		msg.what = 1090;
		msg.obj = responseMap;
		TransferedPatientFragment.getHandler(fragment).sendMessage(msg);
	}
}
