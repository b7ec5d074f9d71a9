/*
 * Confirms the phone change dialog on SecuritySettingActivity. A number that passes
 * InputValidator.isValidPhone shows a progress dialog and starts PhoneUpdateThread; any other
 * number only shows a toast.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.brarevik.yimi.doctor.ui.setting.security.SecuritySettingActivity;

public class PhoneUpdateDialogListener  implements DialogInterface.OnClickListener {

    final SecuritySettingActivity activity;
    final EditText phoneInput;
    final EditText codeInput;
    public PhoneUpdateDialogListener(SecuritySettingActivity activity, EditText phoneInput, EditText codeInput) {
    	super();
        this.activity = activity;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;

    }
    public void onClick(DialogInterface dialog, int id) {
        String phone = phoneInput.getText().toString();
        // Unlike in the email dialog, the code field is not checked here. PhoneUpdateThread reads
        // codeInput when it runs, so an empty code still reaches the server.
        if(!InputValidator.isValidPhone(phone)) {
            FileUtils.showToast(activity, "手机号码格式不正确，请检查");
        } else {
            //后台更新手机号
            SecuritySettingActivity.displayProgress(activity, "正在保存中……");
            new PhoneUpdateThread(this, phone).start();
        }
    }
}
