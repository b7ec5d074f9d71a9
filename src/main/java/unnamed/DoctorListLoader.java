/*
 * Worker thread that fetches the doctors open for a transfer, sending only the session token. It
 * parses the JSON reply and posts it as message 10000 to the activity's handler, where
 * TransferPatientHandler dismisses the progress dialog and fills the spinner.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.friend.TranferPatientActivity;

import java.util.HashMap;
import java.util.Map;

public class DoctorListLoader extends Thread {
	final TranferPatientActivity activity;

	public DoctorListLoader(TranferPatientActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", AppConstants.token);
		Map<String, Object> responseMap = JsonUtils
				.parseJsonObject(NetworkClient.postJson(activity,
						"/api/doctor/friend/getDoctors?", params, null).toString());
		Message msg = TranferPatientActivity.getHandler(activity).obtainMessage();
		msg.what = 10000;
		msg.obj = responseMap;
		TranferPatientActivity.getHandler(activity).sendMessage(msg);
	}
}
