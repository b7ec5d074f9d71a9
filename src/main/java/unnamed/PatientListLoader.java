/*
 * Worker thread that fetches the doctor's patient list, sending just the session token. It posts
 * the parsed reply to PatientFragment's handler as message 10000, and PatientListMoreLoader's
 * otherwise identical request uses 1090 instead.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.friend.PatientFragment;

import java.util.HashMap;
import java.util.Map;

public class PatientListLoader extends Thread {
	final PatientFragment fragment;

	public PatientListLoader(PatientFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", AppConstants.token);
		Map<String,Object> responseMap = JsonUtils.parseJsonObject(NetworkClient.postJson(fragment.getActivity(), "/api/doctor/friend/getPatients?", params, null).toString());		
		Message msg = PatientFragment.getHandler(fragment).obtainMessage();
		msg.what = 10000;
		msg.obj = responseMap;
		PatientFragment.getHandler(fragment).sendMessage(msg);
	}
}
