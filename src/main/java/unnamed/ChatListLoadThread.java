/*
 * Fetches the latest page of 20 chat messages for the activity's receiver on a background thread.
 * The parsed map goes to the activity's handler as what 10, and ChatHandler then ends the refresh
 * and renders new messages.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.chat.ChatActivity;

import java.util.HashMap;
import java.util.Map;

public class ChatListLoadThread extends Thread {
	final ChatActivity activity;


	public ChatListLoadThread(ChatActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void run() {
		HashMap<String, String> reqMap = new HashMap<String, String>();
		reqMap.put("receiveMemberID", ChatActivity.getReceiveMemberId(activity));
		reqMap.put("pageSize", "20");

		// No minID is sent, so this always asks for the newest page rather than continuing from
		// the messages already held.
		Object requestMessage = NetworkClient.postJson(activity, "/api/common/chat/list?resultType=json&token=" + AppConstants.token + "&", reqMap, null);

		Map<String, Object> requestData = JsonUtils.parseJsonObject(requestMessage.toString());

		Message msg = ChatActivity.getHandler(activity).obtainMessage();
		msg.what = 10;
		msg.obj = requestData;

		ChatActivity.getHandler(activity).sendMessage(msg);
	}
}
