/*
 * Worker thread that sends a transfer request addressed to toUserId, about otherMemberId, with
 * content as its text. The parsed reply is posted as message 10001 to the activity's handler,
 * where TransferPatientHandler shows a toast and, on retCode 1, closes the activity.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.friend.TranferPatientActivity;

import java.util.HashMap;
import java.util.Map;

public class SendTransferRequestTask extends Thread {
	final TranferPatientActivity activity;
	final String toUserId;
	final String otherMemberId;
	final String content;
	public SendTransferRequestTask(TranferPatientActivity activity, String toUserId, String otherMemberId, String content){
		this.activity = activity;
		this.toUserId = toUserId;
		this.otherMemberId = otherMemberId;
		this.content = content;
	}
	
	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", AppConstants.token);
		// TransferConfirmClickListener passes the chosen doctor's friendsID as toUserId and the
		// note text as content.
		params.put("comMessage.msgTo", toUserId);
		params.put("otherMemberID", otherMemberId);
		params.put("comMessage.msgContent", content);
		Map<String, Object> responseMap = JsonUtils.parseJsonObject(NetworkClient.postJson(activity,
				"/api/doctor/friend/sendTranRequest?", params, null).toString());		
		Message msg = TranferPatientActivity.getHandler(activity).obtainMessage();
		msg.what = 10001;
		msg.obj = responseMap;
		TranferPatientActivity.getHandler(activity).sendMessage(msg);
	}
}
