/*
 * Reads the account and password from LoginActivity on click and shows a toast if either is empty.
 * Otherwise it saves both to PrefsStore and starts LoginRequestThread, whose result LoginHandler
 * processes.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.login.LoginActivity;

public class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;
    public LoginClickListener(LoginActivity loginActivity) {
        super();
        this.activity=loginActivity;
    }

    @Override
    public void onClick(View view) {
        activity.accountName= LoginActivity.getAccountInputOf(activity).getText().toString();
        activity.accountPassword= LoginActivity.getPasswordInputOf(activity).getText().toString();
        if (activity.accountName.equals("")) {
            FileUtils.showToast(activity, "请输入用户名");
        } else if (activity.accountPassword.equals("")) {
            FileUtils.showToast(activity, "请输入密码");
        } else {
            // Credentials are saved before the request is sent; LoginHandler later replaces the
            // password with an empty one if login fails.
            PrefsStore.setUserName(activity.accountName);
            PrefsStore.setUserPassword(activity.accountPassword);
            new LoginRequestThread(this).start();
        }
    }
}
