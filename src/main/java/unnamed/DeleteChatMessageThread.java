/*
 * Deletes one chat message on the server from a worker thread. The message at position in the chat
 * activity's list is identified by its time and posted as "id". The parsed reply then goes to the
 * activity's handler as message 12, with arg1 carrying position so the handler can find the row.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.chat.ChatActivity;

import java.util.HashMap;
import java.util.Map;

public class DeleteChatMessageThread extends Thread {
	final ChatActivity activity;
	final int position;

	public DeleteChatMessageThread(ChatActivity activity, int position) {
		super();
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void run() {
		HashMap<String, String> sendMap = new HashMap<String, String>();

		// The list is read on this worker thread, so position must still index the same entry when
		// run starts.
		sendMap.put("id", Long.valueOf(((ChatMessage) ChatActivity.getMessageList(activity).get(position)).getTime()).toString());

		Object sendMessage = NetworkClient.postJson(activity, "/api/common/chat/delete?resultType=json&token=" + AppConstants.token, sendMap, null);

		Map<String, Object> requestData = JsonUtils.parseJsonObject(sendMessage.toString());

		Message msg = ChatActivity.getHandler(activity).obtainMessage();
		msg.what = 12;
		msg.arg1 = position;
		msg.obj = requestData;
		ChatActivity.getHandler(activity).sendMessage(msg);

	}
}
