/*
 * Click handler for the email reset form. It copies four input fields into the activity's stored
 * values. It then checks them in a fixed order, shows a toast for the first check that fails, and
 * calls activity.requestCode() only when every check passes. The reset thread and handler later
 * read these stored values, so the setters must run first.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.login.FindPasswordByEmailActivity;

public class EmailResetClickListener implements View.OnClickListener {
    final FindPasswordByEmailActivity activity;

    public EmailResetClickListener(FindPasswordByEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // After these four calls, the value read back by getNewPassword is checked as the email
        // address, getEmail as the new password, getVerificationCode as its repeat, and
        // getConfirmPasswordValue as the code.
        FindPasswordByEmailActivity.setNewPassword(activity,
                FindPasswordByEmailActivity.getConfirmPasswordInput(activity).getText().toString());
        FindPasswordByEmailActivity.setEmail(activity,
                FindPasswordByEmailActivity.getCodeInput(activity).getText().toString());
        FindPasswordByEmailActivity.setVerificationCode(activity,
                FindPasswordByEmailActivity.getNewPasswordInput(activity).getText().toString());
        FindPasswordByEmailActivity.setConfirmPassword(activity,
                FindPasswordByEmailActivity.getEmailInput(activity).getText().toString());
        // Any empty field stops here with one generic message. Text is not trimmed, so a field
        // holding only spaces counts as filled.
        if (FindPasswordByEmailActivity.getNewPassword(activity).equals("") || FindPasswordByEmailActivity.getEmail(activity).equals("")
                || FindPasswordByEmailActivity.getVerificationCode(activity).equals("") || FindPasswordByEmailActivity.getConfirmPasswordValue(activity).equals("")) {
            FileUtils.showToast(activity, "请输入您的有效信息");
        } else if (!InputValidator.isValidEmail(FindPasswordByEmailActivity.getNewPassword(activity))) {
            FileUtils.showToast(activity, "请输入有效的电子邮箱");
        } else if (FindPasswordByEmailActivity.getEmail(activity).length() < 6) {
            FileUtils.showToast(activity, "输入密码长度过短");
        } else if (FindPasswordByEmailActivity.getEmail(activity).length() > 24) {
            FileUtils.showToast(activity, "输入密码长度过长");
        } else if (!FindPasswordByEmailActivity.getEmail(activity).equals(FindPasswordByEmailActivity.getVerificationCode(activity))) {
            FileUtils.showToast(activity, "两次所输入的密码不一致");
        } else if (!InputValidator.isValidPassword(FindPasswordByEmailActivity.getEmail(activity))) {
            FileUtils.showToast(activity,
                    activity.getString(R.string.password_only_include_letters_and_digits) + activity.getString(R.string.pw_least));
        } else if (!InputValidator.isValidCode(FindPasswordByEmailActivity.getConfirmPasswordValue(activity), 6)) {
            FileUtils.showToast(activity, "请输入6位数字的验证码");
        } else {
            activity.requestCode();
        }
    }
}
