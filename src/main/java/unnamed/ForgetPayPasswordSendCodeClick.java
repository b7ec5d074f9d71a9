/*
 * Stores the account field's text in the activity and, if it is a mobile number or an email
 * address, starts ForgetPaySendCodeThread; otherwise it shows a toast asking for a valid
 * registered phone or email.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.mine.ForgetPayPasswordActivity;

public class ForgetPayPasswordSendCodeClick implements View.OnClickListener {
    final ForgetPayPasswordActivity activity;

    public ForgetPayPasswordSendCodeClick(ForgetPayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The value is stored first because both the check below and the started thread read it
        // back through getNewPassword.
        ForgetPayPasswordActivity.setNewPassword(this.activity,
                ForgetPayPasswordActivity.getConfirmPasswordInput(activity).getText().toString());
        if (InputValidator.isMobile(ForgetPayPasswordActivity.getNewPassword(activity))
                || InputValidator.isEmail(ForgetPayPasswordActivity.getNewPassword(activity))) {
            new ForgetPaySendCodeThread(this).start();
        } else {
            FileUtils.showToast(activity,"请输入有效的注册手机号码或邮箱");
        }
    }
}
