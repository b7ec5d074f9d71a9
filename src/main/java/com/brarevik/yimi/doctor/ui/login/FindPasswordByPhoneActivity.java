/*
 * Resets a password using a phone number as the contact. It shares the layout and field wiring of
 * the email variant but has its own title, confirmation hint and helper classes. Button clicks go
 * to SendPhoneCodeClickListener and PhoneResetClickListener, background work goes to
 * PhoneResetThread through requestCode, and a FindPhoneHandler is built with this activity. None
 * of these checks or sends anything here. Code outside the class reaches the private views, typed
 * values and handler only through the public static accessors.
 */
package com.brarevik.yimi.doctor.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;

import unnamed.FindPhoneHandler;
import unnamed.SendPhoneCodeClickListener;
import unnamed.PhoneResetClickListener;
import unnamed.PhoneResetThread;
import unnamed.TitleBarHelper;

public class FindPasswordByPhoneActivity extends Activity {

    private TextView titleView;

    private EditText accountInput;
    private EditText codeInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    private EditText phoneInput;
    private Button cancelButton;
    private Button nextButton;

    /**
     * Copies of the form values, written only through the static setters. This class never reads
     * them itself.
     */
    private String phone;
    private String newPassword;
    private String confirmPassword;
    private String verificationCode;

    /**
     * Message codes whose numbers match the email screen: 10000, 10002 and 10004 have the same
     * names there.
     */
    private final int whatSendCode = 10000;
    private final int whatReset = 10002;

    private final int whatFailure = 10004;

    /**
     * Built during field initialisation, so it holds this activity before onCreate has run.
     */
    private Handler handler = new FindPhoneHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before the lookups below, which rely on this call having installed the layout.
        TitleBarHelper.setupTitleBarWithLayout(this, R.layout.activity_reset_password_by_phone,
                getString(R.string.title_back), "back", "");
        titleView = (TextView) findViewById(R.id.title_textView);
        titleView.setText(getString(R.string.button_find_password_phone));
        // The account field is the view find_phone_username and the phone field is
        // find_phone_email. codeInput, newPasswordInput and confirmPasswordInput map to
        // find_phone_new, find_phone_confirm and find_phone_account.
        accountInput = (EditText) findViewById(R.id.find_phone_username);
        codeInput = (EditText) findViewById(R.id.find_phone_new);
        newPasswordInput = (EditText) findViewById(R.id.find_phone_confirm);
        confirmPasswordInput = (EditText) findViewById(R.id.find_phone_account);
        // The email screen sets up this same view; only the hint text differs.
        confirmPasswordInput.setHint(R.string.register_phone_password_hint);
        phoneInput = (EditText) findViewById(R.id.find_phone_email);
        cancelButton = (Button) findViewById(R.id.find_phone_cancel_button);
        nextButton = (Button) findViewById(R.id.find_phone_submit_button);
        nextButton.setOnClickListener(new SendPhoneCodeClickListener(this));
        cancelButton.setOnClickListener(new PhoneResetClickListener(this));
    }

    /**
     * Starts a fresh PhoneResetThread on each call and returns without waiting for it.
     */
    public void requestCode() {
        new PhoneResetThread(this).start();
    }

    /**
     * Returns the value it stored, so a caller can assign it and use it in one expression.
     */
    public static String setPhone(FindPasswordByPhoneActivity findPasswordByPhoneActivity, String phone) {
        findPasswordByPhoneActivity.phone = phone;
        return phone;
    }

    public static String setNewPassword(FindPasswordByPhoneActivity findPasswordByPhoneActivity, String newPassword) {
        findPasswordByPhoneActivity.newPassword = newPassword;
        return newPassword;
    }

    public static String setConfirmPassword(FindPasswordByPhoneActivity findPasswordByPhoneActivity, String confirmPassword) {
        findPasswordByPhoneActivity.confirmPassword = confirmPassword;
        return confirmPassword;
    }

    public static String setVerificationCode(FindPasswordByPhoneActivity findPasswordByPhoneActivity, String verificationCode) {
        findPasswordByPhoneActivity.verificationCode = verificationCode;
        return verificationCode;
    }

    public static String getPhone(FindPasswordByPhoneActivity findPasswordByPhoneActivity) {
        return findPasswordByPhoneActivity.phone;
    }

    public static String getNewPassword(FindPasswordByPhoneActivity findPasswordByPhoneActivity) {
        return findPasswordByPhoneActivity.newPassword;
    }

    public static String getConfirmPasswordValue(FindPasswordByPhoneActivity findPasswordByPhoneActivity) {
        return findPasswordByPhoneActivity.confirmPassword;
    }

    public static String getVerificationCode(FindPasswordByPhoneActivity findPasswordByPhoneActivity) {
        return findPasswordByPhoneActivity.verificationCode;
    }

    public static Button getNextButton(FindPasswordByPhoneActivity findPasswordByPhoneActivity) {
        return findPasswordByPhoneActivity.nextButton;
    }

    public static EditText getCodeInput(FindPasswordByPhoneActivity findPasswordByPhoneActivity) {
        return findPasswordByPhoneActivity.codeInput;
    }

    public static EditText getNewPasswordInput(FindPasswordByPhoneActivity findPasswordByPhoneActivity) {
        return findPasswordByPhoneActivity.newPasswordInput;
    }

    public static EditText getConfirmPasswordInput(FindPasswordByPhoneActivity findPasswordByPhoneActivity) {
        return findPasswordByPhoneActivity.confirmPasswordInput;
    }

    public static EditText getPhoneInput(FindPasswordByPhoneActivity findPasswordByPhoneActivity) {
        return findPasswordByPhoneActivity.phoneInput;
    }

    public static Handler getHandler(FindPasswordByPhoneActivity findPasswordByPhoneActivity) {
        return findPasswordByPhoneActivity.handler;
    }
}
