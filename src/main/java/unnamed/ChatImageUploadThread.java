/*
 * Runs the chat image upload on its own thread and passes the parsed JSON reply to ChatActivity's
 * handler.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.chat.ChatActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Uploads the picked image as the upfile part with no extra fields, then posts the reply as what
 * 16.
 */
public class ChatImageUploadThread extends Thread {
	final ChatActivity activity;


	public ChatImageUploadThread(ChatActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void run() {
		HashMap<String, String> sendMap = new HashMap<String, String>();
		// The token travels in the query string, and the file is ChatActivity's static picked
		// image.
		Object sendMessage = NetworkClient.uploadFile(ChatActivity.getPickedImage(), "upfile", "/api/common/file/uploadImage?resultType=json&token="
				+ AppConstants.token, sendMap);
		// If the upload reply is null, toString throws and no message reaches the handler.
		Map<String, Object> requestData = JsonUtils.parseJsonObject(sendMessage.toString());
		System.out.println("uploadImageUrl = ");
		System.out.println(requestData.toString());
		// The message comes from the handler's pool, so sendMessage delivers it to that handler on
		// its own looper thread.
		Message msg = ChatActivity.getHandler(activity).obtainMessage();
		msg.what = 16;
		msg.obj = requestData;
		ChatActivity.getHandler(activity).sendMessage(msg);
	}

}
