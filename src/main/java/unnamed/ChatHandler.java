/*
 * Receives the parsed JSON replies that the chat worker threads post and applies them to the
 * ChatActivity on the thread that built the handler, since the no-argument Handler constructor
 * binds to that thread's Looper. Every case reads msg.obj as a map with retCode, retMsg and data.
 * A retCode of 0 shows retMsg as a toast, and a retCode of 1 parses data and updates the
 * activity's list, input or pending state. List-load replies (10, 13) end the pull indicator
 * first. Send replies (11, 15) clear the activity's busy flag and dismiss its progress dialog
 * whatever the retCode.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.chat.ChatActivity;

import java.util.Map;

public class ChatHandler extends Handler {
	final ChatActivity activity;


	public ChatHandler(ChatActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void handleMessage(Message msg) {
		// The what codes pair with their senders: 10 comes from ChatListLoadThread, 11 from
		// SendTextMessageThread, 13 from ChatListLoadMoreThread and 15 from
		// SendMediaMessageThread.
		switch (msg.what) {
			case 10:
				ChatActivity.getRefreshListView(activity).onRefreshComplete();

				// retCode is compared with equals against the Integers 0 and 1, so it must be
				// parsed as an Integer; a Long or String value matches neither branch, and a
				// missing retCode throws a NullPointerException.
				if (((Map<String, Object>)msg.obj).get("retCode").equals(0)) {

					FileUtils.showToast(activity, ((Map<String, Object>)msg.obj).get("retMsg").toString());

				} else if (((Map<String, Object>)msg.obj).get("retCode").equals(1)) {

					// The raw list is stored before renderNewMessages is called, so the render
					// sees this reply's data.
					ChatActivity.setRawMessages(activity, JsonUtils.parseJsonObjectList(((Map<String, Object>)msg.obj).get("data")
							.toString()));

					activity.renderNewMessages();
				}

				break;

			case 11:
				if (((Map<String, Object>)msg.obj).get("retCode").equals(0)) {

					FileUtils.showToast(activity, ((Map<String, Object>)msg.obj).get("retMsg").toString());

				} else if (((Map<String, Object>)msg.obj).get("retCode").equals(1)) {
					// If InputTextWatcher is attached to this box, clearing it also swaps the send
					// button back to the expand button.
					ChatActivity.getInputEditText(activity).setText("");

					ChatActivity.setMessageMap(activity, JsonUtils.parseJsonObject(((Map<String, Object>)msg.obj).get("data").toString()));

					// contentID must arrive as an Integer or the cast fails; the int is then
					// widened to long, so 42 becomes 42L.
					long contentID = ((Integer)ChatActivity.getMessageMap(activity).get("contentID")).intValue();

					ChatActivity.runAppendMessage(activity, ChatActivity.getInputText(activity), contentID, 101);
				}

				// The sending flag is cleared and the dialog closed on both retCodes, so a failed
				// send still ends the busy state.
				ChatActivity.setSending(activity, false);

				// The null and isShowing checks let this run when no dialog was ever created or
				// when it is already dismissed.
				if (ChatActivity.getSendDialog(activity) != null && ChatActivity.getSendDialog(activity).isShowing())
					ChatActivity.getSendDialog(activity).dismiss();

				break;

			case 12:
				if (((Map<String, Object>)msg.obj).get("retCode").equals(0)) {

					FileUtils.showToast(activity, ((Map<String, Object>)msg.obj).get("retMsg").toString());

				} else if (((Map<String, Object>)msg.obj).get("retCode").equals(1)) {
					// arg1 is the index that DeleteChatMessageThread captured when the delete began.
					int position = msg.arg1;
					System.out.println("delete-->" + position);

					// This is the remove-by-int-index overload; setMessages then hands the same
					// list back so the adapter calls notifyDataSetChanged.
					ChatActivity.getMessageList(activity).remove(position);

					ChatActivity.getChatAdapter(activity).setMessages(ChatActivity.getMessageList(activity));
				}

				break;
			case 13:
				// The pull indicator stops before the retCode check, so it ends even when the
				// request fails.
				ChatActivity.getRefreshListView(activity).onRefreshComplete();

				if (((Map<String, Object>)msg.obj).get("retCode").equals(0)) {

					FileUtils.showToast(activity, ((Map<String, Object>)msg.obj).get("retMsg").toString());

				} else if (((Map<String, Object>)msg.obj).get("retCode").equals(1)) {

					ChatActivity.setRawMessages(activity, JsonUtils.parseJsonObjectList(((Map<String, Object>)msg.obj).get("data")
							.toString()));

					activity.renderOlderMessages();
				}

				break;


			case 15:
				if (((Map<String, Object>)msg.obj).get("retCode").equals(0)) {
					FileUtils.showToast(activity, ((Map<String, Object>)msg.obj).get("retMsg").toString());

				} else if (((Map<String, Object>)msg.obj).get("retCode").equals(1)) {
					ChatActivity.setMessageMap(activity, JsonUtils.parseJsonObject(((Map<String, Object>)msg.obj).get("data").toString()));

					long contentID = ((Integer)ChatActivity.getMessageMap(activity).get("contentID")).intValue();

					// Media replies append the static pending text, which case 16 sets from the
					// upload's url.
					ChatActivity.runAppendMessage(activity, ChatActivity.getPendingText(), contentID, 102);
				}

				ChatActivity.setUploading(activity, false);

				if (ChatActivity.getUploadDialog(activity) != null && ChatActivity.getUploadDialog(activity).isShowing())
					ChatActivity.getUploadDialog(activity).dismiss();

				break;
			// 图片上传返回的消息
			case 16:
				// An upload failure clears the uploading flag here; on success the flag is left
				// set, and case 15 clears it.
				if (((Map<String, Object>)msg.obj).get("retCode").equals(0)) {
					FileUtils.showToast(activity, ((Map<String, Object>)msg.obj).get("retMsg").toString());

					ChatActivity.setUploading(activity, false);

					if (ChatActivity.getUploadDialog(activity) != null && ChatActivity.getUploadDialog(activity).isShowing())
						ChatActivity.getUploadDialog(activity).dismiss();
				} else if (((Map<String, Object>)msg.obj).get("retCode").equals(1)) {
					ChatActivity.setMessageMap(activity, JsonUtils.parseJsonObject(((Map<String, Object>)msg.obj).get("data").toString()));

					// The uploaded url is stored as the pending text before runSendImageMessage,
					// and SendMediaMessageThread sends that pending text as content with
					// contentType 1.
					ChatActivity.setPendingText((String)ChatActivity.getMessageMap(activity).get("url"));
					ChatActivity.runSendImageMessage(activity);
				}
				break;
			default:
				// Codes that have no case fall through to Handler's default handling.
				super.handleMessage(msg);
		}

	}
}
