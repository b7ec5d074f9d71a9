/*
 * Checks the phone input before a verification code is requested: an empty or invalid number shows
 * a toast, and a valid one starts SendCodeThread. The phone is stored through setGenderOf, and
 * SendCodeThread reads it back from there.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.login.RegisterActivity;

public class SendCodeClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    public SendCodeClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RegisterActivity.setGenderOf(activity, RegisterActivity.getPhoneInputOf(activity).getText().toString());
        if (RegisterActivity.getGenderOf(activity).equals("")) {
            FileUtils.showToast(activity, "请输入您的手机号码");
        }else if (!InputValidator.isValidPhone(RegisterActivity.getGenderOf(activity))) {
            FileUtils.showToast(activity, "请输入有效的手机号码");
        } else {
            // A new thread starts on every valid click; the button is disabled only once the 10000
            // reply reports success.
            new SendCodeThread(this).start();
        }
    }
}
