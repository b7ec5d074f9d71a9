/*
 * Confirms the email change dialog on SecuritySettingActivity by checking the address and code
 * fields. When both pass, it shows a progress dialog and starts EmailUpdateThread with the
 * address.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.brarevik.yimi.doctor.ui.setting.security.SecuritySettingActivity;

public class EmailUpdateDialogListener  implements DialogInterface.OnClickListener {

    final SecuritySettingActivity activity;
    final EditText emailInput;
    final EditText codeInput;
    public EmailUpdateDialogListener(SecuritySettingActivity activity, EditText emailInput, EditText codeInput) {
    	super();
        this.activity = activity;
        this.emailInput = emailInput;
        this.codeInput = codeInput;

    }
    public void onClick(DialogInterface dialog, int id) {
        String email = emailInput.getText().toString();
        if(!InputValidator.isValidEmail(email)) {
        	FileUtils.showToast(activity, "邮箱格式不正确，请检查");
        } else if(codeInput.getText().toString().length() != 6) {
        	FileUtils.showToast(activity, "验证码错误，请检查");
        } else {
            //后台更新邮箱地址
            SecuritySettingActivity.displayProgress(activity, "正在保存中……");
            // The listener itself is passed so that the thread can read codeInput when it runs.
            new EmailUpdateThread(this, email).start();
        }
    }
}
