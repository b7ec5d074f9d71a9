/*
 * Sends a chat message on a background thread to the sendMsg endpoint. The content is
 * ChatActivity's static pending text with contentType 1. Sender details come from AppConstants and
 * receiver details from the activity. The parsed reply goes to ChatHandler as what 15, which
 * appends the message and ends the upload state.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.chat.ChatActivity;

import java.util.HashMap;
import java.util.Map;

public class SendMediaMessageThread extends Thread {
	final ChatActivity activity;


	public SendMediaMessageThread(ChatActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void run() {
		HashMap<String, String> sendMap = new HashMap<String, String>();
		sendMap.put("receiveMemberID", ChatActivity.getReceiveMemberId(activity));
		sendMap.put("receiveMemberName", ChatActivity.getReceiveMemberName(activity));
		sendMap.put("receiveMemberAvator", ChatActivity.getReceiveMemberAvatar(activity));

		sendMap.put("sendMemberID", AppConstants.memberId);
		sendMap.put("sendMemberName", AppConstants.docName);
		sendMap.put("sendMemberAvator", AppConstants.docPicture);

		// In ChatHandler, case 16 stores the uploaded url as the pending text, and that is the
		// value read here.
		sendMap.put("content", ChatActivity.getPendingText());
		sendMap.put("contentType", "1");
		Object sendMessage = NetworkClient.postJson(activity, "/api/doctor/chat/sendMsg?resultType=json&token=" + AppConstants.token, sendMap, null);

		Map<String, Object> requestData = JsonUtils.parseJsonObject(sendMessage.toString());

		Message msg = ChatActivity.getHandler(activity).obtainMessage();
		msg.what = 15;
		msg.obj = requestData;

		ChatActivity.getHandler(activity).sendMessage(msg);

	}
}
