/*
 * Confirms the nickname dialog on SecuritySettingActivity: it takes the typed text as it is, with
 * no check, shows a progress dialog and hands the text to WebReservationUpdateThread.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.brarevik.yimi.doctor.ui.setting.security.SecuritySettingActivity;

public class NickNameDialogListener implements DialogInterface.OnClickListener {
	final SecuritySettingActivity activity;
	final EditText nickNameInput;

	public NickNameDialogListener(SecuritySettingActivity activity, EditText nickNameInput) {
		super();
		this.activity = activity;
		this.nickNameInput = nickNameInput;

	}

	public void onClick(DialogInterface dialog, int id) {
		String sNickName = this.nickNameInput.getText().toString();
		// With no validation step, an empty field still starts the request.
		SecuritySettingActivity.displayProgress(activity, "正在保存中……");
		new WebReservationUpdateThread(this, sNickName).start();
	}
}
