/*
 * Confirms the user name dialog on SecuritySettingActivity. It sends a valid name to
 * UserNameUpdateThread behind a progress dialog and shows a toast for anything else.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.brarevik.yimi.doctor.ui.setting.security.SecuritySettingActivity;

public class UserNameDialogListener  implements DialogInterface.OnClickListener {
    final SecuritySettingActivity activity;
    final EditText nameInput;
    public UserNameDialogListener(SecuritySettingActivity activity, EditText nameInput) {
    	super();
        this.activity = activity;
        this.nameInput = nameInput;

    }
    public void onClick(DialogInterface dialog, int id) {
        String userName = nameInput.getText().toString();
        // A name must pass InputValidator.isValidUserName, be 6 to 20 characters inclusive and not
        // start with "yimi". For example, "yimidoc" fails on the prefix and "abc12" fails on
        // length.
        if(InputValidator.isValidUserName(userName) && userName.length() >= 6 && userName.length() <= 20 && !userName.startsWith("yimi")) {
            //后台更新用户名
            SecuritySettingActivity.displayProgress(activity, "正在保存中……");
            new UserNameUpdateThread(this, userName).start();
        } else {
        	FileUtils.showToast(activity, "用户名格式错误，请检查");
        }
    }
}
