/*
 * Confirm button of the chat delete dialog: it reads the row position stored as the tapped view's
 * tag, passes it to ChatActivity.runFetchMessages, and then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.brarevik.yimi.doctor.ui.chat.ChatActivity;

public class ChatMessageDeleteConfirmListener implements DialogInterface.OnClickListener {
	final ChatActivity activity;
	final View view;


	public ChatMessageDeleteConfirmListener(ChatActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The tag must be an Integer; a null tag would fail at intValue below.
		Integer position = (Integer)view.getTag();

		if (LogUtil.DEBUG)
			System.out.println("choose to delete-->" + position);

		ChatActivity.runFetchMessages(activity, position.intValue());

		dialog.dismiss();
	}
}
