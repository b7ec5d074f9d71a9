/*
 * Sets a new password directly for the account named in the loginName extra, with no contact or
 * question step. It reuses the phone-reset layout, hides the phone and email sections, and keeps
 * only the two password fields and one button. The button's FindPasswordDirectClickListener, the
 * FindPasswordDirectThread started by requestReset and the FindPasswordDirectHandler all receive
 * this activity. They reach its private state only through the static accessors.
 */
package com.brarevik.yimi.doctor.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brarevik.yimi.doctor.R;

import unnamed.FindPasswordDirectHandler;
import unnamed.FindPasswordDirectClickListener;
import unnamed.FindPasswordDirectThread;
import unnamed.TitleBarHelper;

public class FindPasswordDirectActivity extends Activity {

    private String loginName;
    private String newPassword;
    private String confirmPassword;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    private Button submitButton;
    private LinearLayout phoneLayout;
    private LinearLayout emailLayout;

    /**
     * Message code. The same value, 10003, is named whatSuccess in the email screen.
     */
    private final int whatReset = 10003;
    private Handler handler = new FindPasswordDirectHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs extras carrying loginName. If there are no extras, getExtras() returns null and
        // this line throws.
        loginName = getIntent().getExtras().getString("loginName");

        TitleBarHelper.setupTitleBarWithLayout(this, R.layout.activity_reset_password_by_phone,
                getString(R.string.title_back), "back", "");
        phoneLayout = (LinearLayout) findViewById(R.id.find_direct_choose_phone_layout);
        emailLayout = (LinearLayout) findViewById(R.id.find_direct_choose_email_layout);
        // GONE removes both sections from the layout so that only the password form remains.
        phoneLayout.setVisibility(View.GONE);
        emailLayout.setVisibility(View.GONE);

        newPasswordInput = (EditText) findViewById(R.id.find_phone_new);
        confirmPasswordInput = (EditText) findViewById(R.id.find_phone_confirm);
        // The submit action is the view with ID find_phone_cancel_button.
        submitButton = (Button) findViewById(R.id.find_phone_cancel_button);
        submitButton.setOnClickListener(new FindPasswordDirectClickListener(this));
    }

    /**
     * Starts a new FindPasswordDirectThread on each call without waiting for it.
     */
    public void requestReset() {
        new FindPasswordDirectThread(this).start();
    }

    public static String getLoginName(FindPasswordDirectActivity findPasswordDirectActivity) {
        return findPasswordDirectActivity.loginName;
    }


    /**
     * Returns what it stores, so a caller can assign it and use it in one expression.
     */
    public static String setNewPassword(FindPasswordDirectActivity findPasswordDirectActivity, String newPassword) {
        findPasswordDirectActivity.newPassword = newPassword;
        return newPassword;
    }

    public static String setConfirmPassword(FindPasswordDirectActivity findPasswordDirectActivity, String confirmPassword) {
        findPasswordDirectActivity.confirmPassword = confirmPassword;
        return confirmPassword;
    }

    public static String getNewPassword(FindPasswordDirectActivity findPasswordDirectActivity) {
        return findPasswordDirectActivity.newPassword;
    }

    public static String getConfirmPassword(FindPasswordDirectActivity findPasswordDirectActivity) {
        return findPasswordDirectActivity.confirmPassword;
    }
    public static EditText getNewPasswordInput(FindPasswordDirectActivity findPasswordDirectActivity) {
        return findPasswordDirectActivity.newPasswordInput;
    }

    public static EditText getConfirmPasswordInput(FindPasswordDirectActivity findPasswordDirectActivity) {
        return findPasswordDirectActivity.confirmPasswordInput;
    }

    public static Handler getHandler(FindPasswordDirectActivity findPasswordDirectActivity) {
        return findPasswordDirectActivity.handler;
    }
}
