/*
 * Worker thread that sends the same getPatients request as PatientListLoader but posts the reply
 * as message 1090, so the receiving handler can tell it apart from a full reload.
 * TransferredPatientHandler, for instance, appends a 1090 reply and replaces the list on 10000.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.friend.PatientFragment;

import java.util.HashMap;
import java.util.Map;

public class PatientListMoreLoader extends Thread {
	final PatientFragment fragment;

	public PatientListMoreLoader(PatientFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", AppConstants.token);
		Map<String,Object> responseMap = JsonUtils.parseJsonObject(NetworkClient.postJson(fragment.getActivity(), "/api/doctor/friend/getPatients?", params, null).toString());
		Message msg = PatientFragment.getHandler(fragment).obtainMessage();
		msg.what = 1090;
		msg.obj = responseMap;
		PatientFragment.getHandler(fragment).sendMessage(msg);
	}
}
