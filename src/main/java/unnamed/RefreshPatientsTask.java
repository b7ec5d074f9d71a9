/*
 * Worker thread that posts the token with type transfer to the patients endpoint and parses the
 * JSON reply. It sends the reply to the fragment's handler as message 10000, so the list is
 * updated on the handler's thread.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.friend.TransferedPatientFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the transferred patients (the patient list with type=transfer) and replaces the list.
 */
public class RefreshPatientsTask extends Thread {
	final TransferedPatientFragment fragment;

	public RefreshPatientsTask(TransferedPatientFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", AppConstants.token);
		params.put("type", "transfer");
		// Blocks this thread for the network call, which is why it runs here and not on the UI
		// thread.
		Map<String, Object> responseMap = JsonUtils.parseJsonObject(NetworkClient
				.postJson(fragment.getActivity(), "/api/doctor/friend/getPatients?", params, null)
				.toString());
		Message msg = TransferedPatientFragment.getHandler(fragment).obtainMessage();
		// 10000 is the replace case, while ReloadPatientsTask sends the same reply as 1090 to
		// append instead.
		msg.what = 10000;
		msg.obj = responseMap;
		TransferedPatientFragment.getHandler(fragment).sendMessage(msg);
	}
}
