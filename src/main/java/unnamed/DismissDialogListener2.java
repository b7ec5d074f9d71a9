package unnamed;

import android.content.DialogInterface;

import com.brarevik.yimi.doctor.ui.chat.ChatActivity;

/**
 * Dialog button handler that only closes the dialog and changes nothing else.
 */
public class DismissDialogListener2 implements DialogInterface.OnClickListener {
	final ChatActivity activity;


	public DismissDialogListener2(ChatActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
