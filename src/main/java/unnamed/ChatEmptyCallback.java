package unnamed;

import com.brarevik.yimi.doctor.ui.chat.ChatActivity;

/**
 * Callback that does nothing when invoked; it only keeps the activity.
 */
public class ChatEmptyCallback implements ActionCallback {
	final ChatActivity activity;


	public ChatEmptyCallback(ChatActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onAction() {
	}
}
