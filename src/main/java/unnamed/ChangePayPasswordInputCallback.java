/*
 * Drives pay-password entry as a sequence held in the activity's password, confirmPassword and
 * inputPassword fields. Each completed entry fills the first empty slot, updates the title prompt
 * and clears the input view through a what 0 message. A matching confirmation starts
 * PasswordChangeThread to submit the change.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import com.brarevik.yimi.doctor.ui.setting.ChangePayPasswordActivity;

public class ChangePayPasswordInputCallback implements PasswordInputCallback {
    final ChangePayPasswordActivity activity;

    public ChangePayPasswordInputCallback(ChangePayPasswordActivity activity) {
        this.activity = activity;
    }

    // First entry is the old password, then the new password is entered twice.
    public void onPasswordEntered(String password) {
        if (this.activity.password == null) {
            this.activity.password = password;
            this.activity.titleText.setText("请输入新密码" + this.activity.getString(R.string.pay_password_digits_hint));
            ChangePayPasswordActivity.getHandler(this.activity).sendEmptyMessage(0);
        } else if (this.activity.confirmPassword == null) {
            this.activity.confirmPassword = password;
            this.activity.titleText.setText("请再次输入新密码" + this.activity.getString(R.string.pay_password_digits_hint));
            ChangePayPasswordActivity.getHandler(this.activity).sendEmptyMessage(0);
        } else {
            this.activity.inputPassword = password;
            // On a mismatch only the two new-password entries are reset and the old password is
            // kept. The next entry is therefore taken as the first new password again.
            if (!this.activity.confirmPassword.equals(this.activity.inputPassword)) {
                this.activity.confirmPassword = null;
                this.activity.inputPassword = null;
                ChangePayPasswordActivity.getHandler(this.activity).sendEmptyMessage(0);
                this.activity.titleText.setText("请重新输入新密码" + this.activity.getString(R.string.pay_password_digits_hint));
                FileUtils.showToast(this.activity, "两次输入的密码不一致");
                return;
            }
            // Reached only when both new entries are equal. The thread sends confirmPassword as
            // the new password and password as the old one.
            new PasswordChangeThread(this).start();
        }
    }

    public void onPasswordCleared(String password) {
    }
}
