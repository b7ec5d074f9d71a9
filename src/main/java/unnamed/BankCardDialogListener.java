/*
 * Handles the confirm button of a dialog whose two EditText inputs it keeps. A click shows the
 * activity's progress indicator with a saving message and starts a SecurityQuestionSaveThread,
 * which receives this listener and so can reach the activity and both inputs.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.brarevik.yimi.doctor.ui.setting.security.SecuritySettingActivity;

public class BankCardDialogListener implements DialogInterface.OnClickListener {
    final SecuritySettingActivity activity;
    final EditText nameInput;
    final EditText phoneInput;

    public BankCardDialogListener(SecuritySettingActivity activity, EditText nameInput, EditText phoneInput) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The progress indicator is raised before the thread starts, so it is already showing
        // while the request runs.
        SecuritySettingActivity.displayProgress(this.activity, "正在保存中……");
        new SecurityQuestionSaveThread(this).start();
    }
}
