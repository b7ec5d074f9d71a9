/*
 * Runs a fragment-based password reset by phone. It shows a phone-entry fragment first and acts as
 * the listener for every step's buttons. Entering a phone starts SendVerifyCodeThread, and
 * submitting the change form is checked here before it starts UpdatePasswordThread. The resend
 * button starts ResendCodeThread, and the success screen's button starts LoginThread. Only the
 * phone fragment is created here; the change, success and failure fragments are stored and read
 * through the static accessors. Outcomes are posted as messages to a ForgetPasswordHandler built
 * with this activity.
 */
package com.brarevik.yimi.doctor.ui.login;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.R;

import unnamed.BackPressedListener;
import unnamed.DismissListener;
import unnamed.SubmitListener;
import unnamed.ResultCallback;
import unnamed.FinishListener;
import unnamed.ForgetPasswordHandler;
import unnamed.SendVerifyCodeThread;
import unnamed.UpdatePasswordThread;
import unnamed.ResendCodeThread;
import unnamed.LoginThread;
import unnamed.Callback;
import unnamed.FileUtils;
import unnamed.TitleBarHelper;

@Deprecated
public class ForgetPasswordActivity extends Activity implements BackPressedListener, DismissListener, SubmitListener, ResultCallback, FinishListener, Callback {

    private ForgetPasswordPhoneFragment phoneFragment;
    private ChangePasswordFragment changePasswordFragment;
    private ChangePasswordSuccessFragment successFragment;
    private ChangePasswordDefeatFragment defeatFragment;
    private String phone;
    private String code;
    private String newPassword;
    private String confirmPassword;

    /**
     * Message codes for the handler. whatFailure carries a Boolean in obj, which onSubmit sets.
     */
    private final int whatPhoneSubmit = 10000;
    private final int whatCodeSubmit = 10001;
    private final int whatBack = 10002;
    private final int whatSuccess = 10003;
    private final int whatFailure = 10004;

    private Handler handler = new ForgetPasswordHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarHelper.setupTitleBarWithLayout(this, R.layout.activity_forget_password,
                "忘记密码", "back", "");
        showPhoneFragment();
    }

    /**
     * Uses replace, not add, so the frame holds only this fragment. Its listener is set before the
     * transaction commits, so it is in place before the fragment's view can exist.
     */
    private void showPhoneFragment() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        phoneFragment = new ForgetPasswordPhoneFragment();
        phoneFragment.setListener(this);
        transaction.replace(R.id.forgetpassword_frame_layout, phoneFragment);
        transaction.commit();
    }

    @Override
    public void onCompleted() {
        // Reads the phone fragment's text. An empty string stops here with a toast; any other
        // value, even one made only of spaces, starts SendVerifyCodeThread.
        phone = phoneFragment.getInputText();
        if (phone.equals("")) {
            FileUtils.showToast(ForgetPasswordActivity.this, "请输入您的手机号");
        } else {
            SendVerifyCodeThread myThread = new SendVerifyCodeThread(this);
            myThread.start();
        }
    }

    @Override
    public void onSubmit() {
        // changePasswordFragment must already have been set through setChangePasswordFragment,
        // because this class never creates it.
        code = changePasswordFragment.getCode();
        newPassword = changePasswordFragment.getPassword();
        confirmPassword = changePasswordFragment.getConfirmPassword();
        // Checks run in order, and the first failure shows a toast: first an empty code, then a
        // new password under 6 or over 24 characters. The confirmation is not length-checked; only
        // its equality with the new password matters.
        if (code.equals("")) {
            FileUtils.showToast(ForgetPasswordActivity.this, "请输入验证码");

        } else if (newPassword.length() < 6) {
            FileUtils.showToast(ForgetPasswordActivity.this, "输入密码长度过短");
        } else if (newPassword.length() > 24) {
            FileUtils.showToast(ForgetPasswordActivity.this, "输入密码长度过长");
        } else {
            // obj tells the handler whether the two passwords differ
            Message msg = handler.obtainMessage();
            // For example, "abc123" with confirmation "abc124" sends whatFailure with obj true and
            // starts nothing. A matching pair sends obj false and then starts
            // UpdatePasswordThread, so the message is queued before the thread begins.
            msg.what = whatFailure;
            if (!newPassword.equals(confirmPassword)) {
                msg.obj = true;
                handler.sendMessage(msg);
            } else {
                msg.obj = false;
                handler.sendMessage(msg);
                UpdatePasswordThread myThread = new UpdatePasswordThread(this);
                myThread.start();
            }
        }
    }

    @Override
    public void onResult() {
        // Implements ResultCallback.onResult, the callback the change form fires for its resend
        // button. Each call starts a new ResendCodeThread.
        ResendCodeThread myThread = new ResendCodeThread(this);
        myThread.start();
    }

    @Override
    public void onDismiss() {
        // finish() closes the whole activity, and with it every step's fragment, not just the
        // current fragment.
        finish();
    }

    @Override
    public void onBack() {
        // Routes through onBackPressed, so a back press from the failure screen behaves like the
        // device's back key.
        onBackPressed();
    }

    @Override
    public void onFinish() {
        // Each call starts a new LoginThread on this activity.
        LoginThread myThread = new LoginThread(this);
        myThread.start();
    }

    public static ChangePasswordDefeatFragment setDefeatFragment(ForgetPasswordActivity forgetPasswordActivity, ChangePasswordDefeatFragment defeatFragment) {
        forgetPasswordActivity.defeatFragment = defeatFragment;
        return defeatFragment;
    }

    public static ChangePasswordFragment getChangePasswordFragment(ForgetPasswordActivity forgetPasswordActivity) {
        return forgetPasswordActivity.changePasswordFragment;
    }

    public static ChangePasswordFragment setChangePasswordFragment(ForgetPasswordActivity forgetPasswordActivity, ChangePasswordFragment changePasswordFragment) {
        forgetPasswordActivity.changePasswordFragment = changePasswordFragment;
        return changePasswordFragment;
    }

    public static ChangePasswordSuccessFragment setSuccessFragment(ForgetPasswordActivity forgetPasswordActivity, ChangePasswordSuccessFragment successFragment) {
        forgetPasswordActivity.successFragment = successFragment;
        return successFragment;
    }


    public static ChangePasswordDefeatFragment getDefeatFragment(ForgetPasswordActivity forgetPasswordActivity) {
        return forgetPasswordActivity.defeatFragment;
    }

    public static ChangePasswordSuccessFragment getSuccessFragment(ForgetPasswordActivity forgetPasswordActivity) {
        return forgetPasswordActivity.successFragment;
    }

    public static String getPhone(ForgetPasswordActivity forgetPasswordActivity) {
        return forgetPasswordActivity.phone;
    }

    public static String getNewPassword(ForgetPasswordActivity forgetPasswordActivity) {
        return forgetPasswordActivity.newPassword;
    }

    public static Handler getHandler(ForgetPasswordActivity forgetPasswordActivity) {
        return forgetPasswordActivity.handler;
    }

    public static String getCode(ForgetPasswordActivity forgetPasswordActivity) {
        return forgetPasswordActivity.code;
    }
}
