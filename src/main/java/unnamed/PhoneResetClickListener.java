/*
 * Click handler for the phone reset form. It copies four inputs into the activity's stored values,
 * checks them in order with a toast for the first failure, and calls activity.requestCode() only
 * when every check passes. PhoneResetThread and FindPhoneHandler read these same stored values
 * later.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.login.FindPasswordByPhoneActivity;

public class PhoneResetClickListener implements View.OnClickListener {
    final FindPasswordByPhoneActivity activity;

    public PhoneResetClickListener(FindPasswordByPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // After these four calls, getNewPassword holds the value checked as the phone number,
        // getPhone the new password, getVerificationCode its repeat, and getConfirmPasswordValue
        // the code.
        FindPasswordByPhoneActivity.setNewPassword(activity, FindPasswordByPhoneActivity.getConfirmPasswordInput(activity)
                .getText().toString());
        FindPasswordByPhoneActivity.setPhone(activity, FindPasswordByPhoneActivity.getCodeInput(activity)
                .getText().toString());
        FindPasswordByPhoneActivity.setVerificationCode(activity,
                FindPasswordByPhoneActivity.getNewPasswordInput(activity).getText().toString());
        FindPasswordByPhoneActivity.setConfirmPassword(activity,
                FindPasswordByPhoneActivity.getPhoneInput(activity).getText().toString());
        // An empty field in any of the four stops here with one generic message; whitespace is not
        // trimmed, so a field holding only spaces passes this check.
        if (FindPasswordByPhoneActivity.getNewPassword(activity).equals("") || FindPasswordByPhoneActivity.getPhone(activity).equals("")
                || FindPasswordByPhoneActivity.getVerificationCode(activity).equals("") || FindPasswordByPhoneActivity.getConfirmPasswordValue(activity).equals("")) {
            FileUtils.showToast(activity, "请输入您的有效信息");
        } else if (!InputValidator.isValidPhone(FindPasswordByPhoneActivity.getNewPassword(activity))) {
            FileUtils.showToast(activity, "请输入有效的手机号码");
        } else if (FindPasswordByPhoneActivity.getPhone(activity).length() < 6) {
            FileUtils.showToast(activity, "输入密码长度过短");
        } else if (FindPasswordByPhoneActivity.getPhone(activity).length() > 24) {
            FileUtils.showToast(activity, "输入密码长度过长");
        } else if (!FindPasswordByPhoneActivity.getPhone(activity).equals(FindPasswordByPhoneActivity.getVerificationCode(activity))) {
            FileUtils.showToast(activity, "两次所输入的密码不一致");
        } else if (!InputValidator.isValidPassword(FindPasswordByPhoneActivity.getPhone(activity))) {
            FileUtils.showToast(activity,
                    activity.getString(R.string.password_only_include_letters_and_digits) + activity.getString(R.string.pw_least));
        } else if (!InputValidator.isValidCode(FindPasswordByPhoneActivity.getConfirmPasswordValue(activity), 6)) {
            FileUtils.showToast(activity, "请输入6位数字的验证码");
        } else {
            activity.requestCode();
        }
    }
}
