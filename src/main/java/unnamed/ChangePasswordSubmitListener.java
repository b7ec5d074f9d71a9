/*
 * Checks the change-password form on click and starts the background request only when every check
 * passes. The three input texts are copied into fields of the owning screen first, because the
 * request thread and the result handler read them from there.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.view.View;

import com.brarevik.yimi.doctor.ui.setting.ChangePassword;

public class ChangePasswordSubmitListener implements View.OnClickListener {
    final ChangePassword owner;

    public ChangePasswordSubmitListener(ChangePassword changePassword) {
        this.owner = changePassword;
    }

    @Override
    public void onClick(View v) {
        this.owner.oldPassword = this.owner.oldPasswordInput.getText().toString();
        this.owner.newPassword = this.owner.newPasswordInput.getText().toString();
        this.owner.confirmPassword = this.owner.confirmPasswordInput.getText().toString();
        // Checks run in this order, and the first one that fails shows its toast: any empty field,
        // a new password under 6 or over 24 characters, a mismatch with the confirmation, then the
        // InputValidator rule. For example, a 5-character new password stops at the length check
        // even when the confirmation differs.
        if (this.owner.oldPassword.equals("") || this.owner.newPassword.equals("") || this.owner.confirmPassword.equals("")) {
            FileUtils.showToast(this.owner.getActivity(), "请输入有效信息");
        } else if (this.owner.newPassword.length() < 6) {
            FileUtils.showToast(this.owner.getActivity(), "输入密码长度过短");
        } else if (this.owner.newPassword.length() > 24) {
            FileUtils.showToast(this.owner.getActivity(), "输入密码长度过长");
        } else if (this.owner.newPassword.equals(this.owner.confirmPassword)) {
            boolean isMatch = InputValidator.isValidPassword(this.owner.newPassword);
            if (isMatch) {
                // The thread reads the passwords back from the owner through this listener.
                new ChangePasswordThread(this).start();
            } else {
                FileUtils.showToast(this.owner.getActivity(), this.owner.getString(R.string.password_invalid_prefix) + this.owner.getString(R.string.password_invalid_rule));
            }
        } else {
            FileUtils.showToast(this.owner.getActivity(), "两次所输入的密码不一致");
        }
    }
}
