/*
 * Worker thread that posts a text message to the member otherMemberId through the sendMessage
 * endpoint. It hands the parsed reply to TransferedPatientFragment's handler as message 1091.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.friend.TransferedPatientFragment;

import java.util.HashMap;
import java.util.Map;

public class SendMessageTask extends Thread {

	final TransferedPatientFragment fragment;
	final String otherMemberId;
	final String message;
	public SendMessageTask(TransferedPatientFragment fragment, String otherMemberId, String message){
		this.fragment = fragment;
		this.otherMemberId = otherMemberId;
		this.message = message;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", AppConstants.token);
		params.put("otherMemberID", otherMemberId);
		params.put("message", message);
		Map<String, Object> responseMap = JsonUtils.parseJsonObject(NetworkClient
				.postJson(fragment.getActivity(), "/api/doctor/friend/sendMessage?",
						params, null).toString());
		Message msg = TransferedPatientFragment.getHandler(fragment).obtainMessage();
		// TransferredPatientHandler answers 1091 by toasting the server's retMsg whether retCode
		// is 0 or 1, so any result text comes from the server.
		msg.what = 1091;
		msg.obj = responseMap;
		TransferedPatientFragment.getHandler(fragment).sendMessage(msg);
	}
}
