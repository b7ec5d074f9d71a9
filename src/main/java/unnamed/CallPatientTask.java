/*
 * Worker thread that asks the server to place a call from the logged-in doctor to one transferred
 * patient. It then hands the parsed JSON reply to the fragment's handler as message 10004, which
 * TransferredPatientHandler turns into a toast.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.friend.TransferedPatientFragment;

import java.util.HashMap;
import java.util.Map;

public class CallPatientTask extends Thread {
	final TransferedPatientFragment fragment;
	final int position;

	public CallPatientTask(TransferedPatientFragment fragment, int position){
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", AppConstants.token);
		params.put("doctorID",PrefsStore.getMemberId());
		// The patient is looked up in fragment.patients when run executes, not when the task is
		// built.
		params.put("userID",""+ fragment.patients.get(position).get("friendsID").toString());
		Map<String, Object> responseMap = JsonUtils.parseJsonObject(NetworkClient
				.postJson(fragment.getActivity(), "/common/callCenter/doctorCallUser?", params, null)
				.toString());
		Message msg = TransferedPatientFragment.getHandler(fragment).obtainMessage();
		msg.what = 10004;
		msg.obj = responseMap;
		TransferedPatientFragment.getHandler(fragment).sendMessage(msg);
	}
}
