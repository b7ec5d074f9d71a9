/*
 * Worker thread that asks the server to remove the patient memberId from the doctor's list. It
 * posts the parsed reply as message 10003 to PatientFragment's handler.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.friend.PatientFragment;

import java.util.HashMap;
import java.util.Map;

public class RemovePatientTask extends Thread {
	final PatientFragment fragment;
	final String memberId;
	final int deletePosition;

	public RemovePatientTask(PatientFragment fragment, String memberId, int deletePosition){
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
		Map<String,Object> responseMap = JsonUtils.parseJsonObject(NetworkClient.postJson(fragment.getActivity(), "/api/doctor/friend/removePatient?", params, null).toString());
		Message msg = PatientFragment.getHandler(fragment).obtainMessage();
		msg.what = 10003;
		// arg1 carries the row index given to the constructor, so the handler can drop that row
		// only after the server confirms. TransferredPatientHandler's case 10003 removes patients
		// at arg1 when retCode is 1.
		msg.arg1 = deletePosition;
		msg.obj = responseMap;
		PatientFragment.getHandler(fragment).sendMessage(msg);
	}
}
