/*
 * Resets a password using email as the contact, built on the phone-reset layout with its title
 * text and one hint replaced. The activity holds the form views and the typed values but does no
 * checking or network work itself. Clicks go to SendEmailCodeClickListener and
 * EmailResetClickListener, background work goes to EmailResetThread through requestCode, and a
 * FindEmailHandler is built with this activity. Each of these helpers receives the activity. The
 * public static accessors are how code outside the class reaches the private views, values and
 * handler.
 */
package com.brarevik.yimi.doctor.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;

import unnamed.FindEmailHandler;
import unnamed.SendEmailCodeClickListener;
import unnamed.EmailResetClickListener;
import unnamed.EmailResetThread;
import unnamed.TitleBarHelper;

public class FindPasswordByEmailActivity extends Activity {

    private TextView titleView;

    private EditText phoneInput;
    private EditText codeInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    private EditText emailInput;
    private EditText answerInput;
    private Button cancelButton;
    private Button nextButton;

    /**
     * Copies of the typed values, written only through the static setters. The activity itself
     * never reads them.
     */
    private String email;
    private String newPassword;
    private String confirmPassword;
    private String verificationCode;

    /**
     * Message codes. The same numbers mean different things in sibling screens: for example, 10002
     * is whatReset here but whatBack in ForgetPasswordActivity.
     */
    private final int whatSendCode = 10000;
    private final int whatVerify = 10001;
    private final int whatReset = 10002;

    private final int whatSuccess = 10003;
    private final int whatFailure = 10004;

    /**
     * Created during field initialisation, before onCreate runs, and given a reference to this
     * activity.
     */
    private Handler handler = new FindEmailHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // No setContentView call is made here, so the view lookups below depend on this call
        // having installed the given layout.
        TitleBarHelper.setupTitleBarWithLayout(this, R.layout.activity_reset_password_by_phone,
                getString(R.string.title_back), "back", "");
        titleView = (TextView) findViewById(R.id.title_textView);
        titleView.setText(getString(R.string.button_find_password_email));
        phoneInput = (EditText) findViewById(R.id.find_phone_username);
        // Field names and view IDs do not match. The code field is find_phone_new, the new
        // password is find_phone_confirm, the confirmation is find_phone_account and the email
        // field is find_phone_email.
        codeInput = (EditText) findViewById(R.id.find_phone_new);
        newPasswordInput = (EditText) findViewById(R.id.find_phone_confirm);
        confirmPasswordInput = (EditText) findViewById(R.id.find_phone_account);
        confirmPasswordInput.setHint(R.string.register_email_password_hint);
        emailInput = (EditText) findViewById(R.id.find_phone_email);
        answerInput = (EditText) findViewById(R.id.find_phone_question_answer);
        cancelButton = (Button) findViewById(R.id.find_phone_cancel_button);
        nextButton = (Button) findViewById(R.id.find_phone_submit_button);
        // The next button is wired to SendEmailCodeClickListener and the cancel button to
        // EmailResetClickListener. Which step each one performs is decided inside those classes.
        nextButton.setOnClickListener(new SendEmailCodeClickListener(this));
        cancelButton.setOnClickListener(new EmailResetClickListener(this));
    }

    /**
     * Each call starts a new EmailResetThread on this activity and returns at once without waiting
     * for it.
     */
    public void requestCode() {
        new EmailResetThread(this).start();
    }

    /**
     * Stores the value and returns it, so a caller can assign it and use it in one expression.
     */
    public static String setEmail(FindPasswordByEmailActivity findPasswordByEmailActivity, String email) {
        findPasswordByEmailActivity.email = email;
        return email;
    }

    public static String setNewPassword(FindPasswordByEmailActivity findPasswordByEmailActivity, String newPassword) {
        findPasswordByEmailActivity.newPassword = newPassword;
        return newPassword;
    }

    public static String setConfirmPassword(FindPasswordByEmailActivity findPasswordByEmailActivity, String confirmPassword) {
        findPasswordByEmailActivity.confirmPassword = confirmPassword;
        return confirmPassword;
    }

    public static String setVerificationCode(FindPasswordByEmailActivity findPasswordByEmailActivity, String verificationCode) {
        findPasswordByEmailActivity.verificationCode = verificationCode;
        return verificationCode;
    }

    public static String getEmail(FindPasswordByEmailActivity findPasswordByEmailActivity) {
        return findPasswordByEmailActivity.email;
    }

    public static String getNewPassword(FindPasswordByEmailActivity findPasswordByEmailActivity) {
        return findPasswordByEmailActivity.newPassword;
    }

    public static String getConfirmPasswordValue(FindPasswordByEmailActivity findPasswordByEmailActivity) {
        return findPasswordByEmailActivity.confirmPassword;
    }

    public static String getVerificationCode(FindPasswordByEmailActivity findPasswordByEmailActivity) {
        return findPasswordByEmailActivity.verificationCode;
    }

    public static Button getNextButton(FindPasswordByEmailActivity findPasswordByEmailActivity) {
        return findPasswordByEmailActivity.nextButton;
    }

    public static EditText getCodeInput(FindPasswordByEmailActivity findPasswordByEmailActivity) {
        return findPasswordByEmailActivity.codeInput;
    }

    public static EditText getNewPasswordInput(FindPasswordByEmailActivity findPasswordByEmailActivity) {
        return findPasswordByEmailActivity.newPasswordInput;
    }

    public static EditText getConfirmPasswordInput(FindPasswordByEmailActivity findPasswordByEmailActivity) {
        return findPasswordByEmailActivity.confirmPasswordInput;
    }

    public static EditText getEmailInput(FindPasswordByEmailActivity findPasswordByEmailActivity) {
        return findPasswordByEmailActivity.emailInput;
    }

    public static Handler getHandler(FindPasswordByEmailActivity findPasswordByEmailActivity) {
        return findPasswordByEmailActivity.handler;
    }

}
