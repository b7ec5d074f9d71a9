/*
 * Requests up to 20 chat messages for the current receiver on a background thread. It adds a minID
 * when the activity already holds messages. The parsed reply goes to the activity's handler as
 * what 13, which ChatHandler renders as older history.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.chat.ChatActivity;

import java.util.HashMap;
import java.util.Map;

public class ChatListLoadMoreThread extends Thread {
	final ChatActivity activity;


	public ChatListLoadMoreThread(ChatActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void run() {

		HashMap<String, String> reqMap = new HashMap<String, String>();

		reqMap.put("receiveMemberID", ChatActivity.getReceiveMemberId(activity));
		reqMap.put("pageSize", "20");

		// With an empty list no minID is sent, so the request is the same as ChatListLoadThread's
		// first page.
		if (!ChatActivity.getMessageList(activity).isEmpty()) {

			// getTime returns a message's id field, so lastPollTime becomes the first message's
			// id, for example 512, and minID is sent as "512"; lastMessageId is set from the last
			// message in the same way.
			ChatActivity.setLastPollTime(activity,((ChatMessage)(ChatActivity.getMessageList(activity).get(0))).getTime());
			ChatActivity.setLastMessageId(activity,((ChatMessage)(ChatActivity.getMessageList(activity).get(ChatActivity.getMessageList(activity).size() - 1))).getTime());

			reqMap.put("minID", String.valueOf(ChatActivity.getLastPollTime(activity)));

		}

		// The token goes in the query string, while the other fields travel in reqMap.
		Object requestMessage = NetworkClient.postJson(activity, "/api/common/chat/list?resultType=json&token=" + AppConstants.token + "&", reqMap, null);

		Map<String, Object> requestData = JsonUtils.parseJsonObject(requestMessage.toString());

		Message msg = ChatActivity.getHandler(activity).obtainMessage();
		msg.what = 13;
		msg.obj = requestData;
		ChatActivity.getHandler(activity).sendMessage(msg);
	}
}
