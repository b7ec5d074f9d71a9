/*
 * Cancel button of the chat message delete dialog: a tap only dismisses the dialog and leaves the
 * messages as they are.
 */
package unnamed;

import android.content.DialogInterface;

import com.brarevik.yimi.doctor.ui.chat.ChatActivity;

public class ChatMessageDeleteCancelListener implements DialogInterface.OnClickListener {
	final ChatActivity activity;


	public ChatMessageDeleteCancelListener(ChatActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
