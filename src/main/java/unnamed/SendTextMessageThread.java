/*
 * Posts the activity's input text as a contentType 0 message to the sendMsg endpoint on a
 * background thread. Sender fields come from AppConstants and receiver fields from the activity.
 * The parsed reply goes to ChatHandler as what 11.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.chat.ChatActivity;

import java.util.HashMap;
import java.util.Map;

public class SendTextMessageThread extends Thread {
	final ChatActivity activity;


	public SendTextMessageThread(ChatActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void run() {
		// 开启HttpPost联网线程
		HashMap<String, String> sendMap = new HashMap<String, String>();
		sendMap.put("receiveMemberID", ChatActivity.getReceiveMemberId(activity));
		sendMap.put("receiveMemberName", ChatActivity.getReceiveMemberName(activity));
		sendMap.put("receiveMemberAvator", ChatActivity.getReceiveMemberAvatar(activity));

		sendMap.put("sendMemberID", AppConstants.memberId);
		sendMap.put("sendMemberName", AppConstants.docName);
		sendMap.put("sendMemberAvator", AppConstants.docPicture);

		// The text is read on this worker thread; ChatHandler later clears the edit box and passes
		// getInputText again to runAppendMessage.
		sendMap.put("content", ChatActivity.getInputText(activity));
		// ChatMessageAdapter renders contentType 0 as text, while 1 is the image type.
		sendMap.put("contentType", "0");
		Object sendMessage = NetworkClient.postJson(activity, "/api/doctor/chat/sendMsg?resultType=json&token=" + AppConstants.token, sendMap, null);

		Map<String, Object> requestData = JsonUtils.parseJsonObject(sendMessage.toString());

		Message msg = ChatActivity.getHandler(activity).obtainMessage();
		msg.what = 11;
		msg.obj = requestData;

		ChatActivity.getHandler(activity).sendMessage(msg);
	}
}
