/*
 * Copies five input fields into the activity's static state and validates them in a fixed order,
 * each failed check showing its own toast. A valid mobile account is then routed to sendVerifyCode
 * and a valid email account to submitPasswordReset.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.mine.ForgetPayPasswordActivity;

public class ForgetPayPasswordSubmitClick implements View.OnClickListener {
    final ForgetPayPasswordActivity activity;

    public ForgetPayPasswordSubmitClick(ForgetPayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each setter takes the text of a differently named input, and every check below reads
        // back these stored values, so all five copies must happen before validation.
        ForgetPayPasswordActivity.setPhoneNumber(activity,
                ForgetPayPasswordActivity.getCodeInput(activity).getText().toString());
        ForgetPayPasswordActivity.setVerifyCode(activity,
                ForgetPayPasswordActivity.getNewPasswordInput(activity).getText().toString());
        ForgetPayPasswordActivity.setNewPassword(activity,
                ForgetPayPasswordActivity.getConfirmPasswordInput(activity).getText().toString());
        ForgetPayPasswordActivity.setConfirmPassword(activity,
                ForgetPayPasswordActivity.getIdCardInput(activity).getText().toString());
        ForgetPayPasswordActivity.setIdCardNumber(activity,
                ForgetPayPasswordActivity.getPayPasswordInput(activity).getText().toString());

        // All three must hold: the getPhoneNumber value is non-empty, the getNewPassword value is
        // a mobile number or an email, and the getConfirmPassword value is non-empty; any failure
        // shows the generic "enter your valid information" toast.
        if (!ForgetPayPasswordActivity.getPhoneNumber(activity).equals("") &&
                (InputValidator.isMobile(ForgetPayPasswordActivity.getNewPassword(activity))
                        || InputValidator.isEmail(ForgetPayPasswordActivity.getNewPassword(activity))) &&
                !ForgetPayPasswordActivity.getConfirmPassword(activity).equals("")) {
            // The accepted length is 6 to 24 inclusive: 5 characters is too short, 25 too long,
            // while 6 and 24 pass.
            if (ForgetPayPasswordActivity.getPhoneNumber(activity).length() < 6) {
                FileUtils.showToast(activity, "输入密码长度过短");
            } else if (ForgetPayPasswordActivity.getPhoneNumber(activity).length() > 24) {
                FileUtils.showToast(activity, "输入密码长度过长");
            } else if (ForgetPayPasswordActivity.getPhoneNumber(activity)
                    .equals(ForgetPayPasswordActivity.getVerifyCode(activity))) {
                // This is reached only when the getPhoneNumber value equals the getVerifyCode
                // value, otherwise the mismatch toast fires; a mobile number is tested before an
                // email.
                if (InputValidator.isMobile(ForgetPayPasswordActivity.getNewPassword(activity))) {
                    activity.sendVerifyCode();
                } else if (InputValidator.isEmail(ForgetPayPasswordActivity.getNewPassword(activity))) {
                    activity.submitPasswordReset();
                } else {
                    FileUtils.showToast(activity, "请输入有效的注册手机号码或邮箱");
                }
            } else {
                FileUtils.showToast(activity, "两次所输入的密码不一致");
            }
        } else {
            FileUtils.showToast(activity, "请输入您的有效信息");
        }
    }
}
