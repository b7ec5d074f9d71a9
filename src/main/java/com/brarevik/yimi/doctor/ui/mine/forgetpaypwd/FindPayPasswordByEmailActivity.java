/*
 * Runs the email route for resetting the pay password, reusing the shared reset layout with the
 * heading and one field's hint switched to email. onCreate installs the layout, looks up the views
 * and attaches two click listeners. Each listener is constructed with this activity. The handler,
 * listeners and background thread all reach the private views and the shared strings (email,
 * verify code, password, reset token) through the static accessors. sendRequest starts the
 * background thread. The view accessors only return usable views after onCreate has assigned them.
 */
package com.brarevik.yimi.doctor.ui.mine.forgetpaypwd;

import com.brarevik.yimi.doctor.R;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import unnamed.FindPayPasswordHandler;
import unnamed.FindPaySendEmailCodeClickListener;
import unnamed.ResetPayPasswordClickListener;
import unnamed.FindPayEmailThread;
import unnamed.TitleBarHelper;

public class FindPayPasswordByEmailActivity extends Activity {
	
	private final int REQUEST_SEND_CODE=10000;
	private final int REQUEST_VERIFY=10002;
	private final int REQUEST_SUBMIT=10004;

	private Button sendCodeButton;
	private TextView titleText;
	private EditText accountInput;
	private EditText codeInput;
	private EditText passwordInput;
	private EditText confirmPasswordInput;
	private EditText verifyCodeInput;
	private Button submitButton;
	
	private String email;
	private String verifyCode;
	private String password;
	private String resetToken;
	
	/**
	 * Built when the activity object is constructed, so it exists before onCreate; listeners and
	 * threads get this one instance through getHandler.
	 */
	private Handler handler=new FindPayPasswordHandler(this);

	//供handler、监听器和线程访问的静态方法
	public static Button getSubmitButton(FindPayPasswordByEmailActivity activity){
		// Returns null until onCreate has run, as do the other view accessors, since the fields
		// are only assigned there.
		return activity.submitButton;
	}

	public static String setPassword(FindPayPasswordByEmailActivity activity, String password){
		// Each setter stores the argument and returns it unchanged, so a caller can save a value
		// and use it in one expression.
		activity.password=password;
		return password;
	}

	public static EditText getConfirmPasswordInput(FindPayPasswordByEmailActivity activity){
		return activity.confirmPasswordInput;
	}

	public static String setEmail(FindPayPasswordByEmailActivity activity, String email){
		activity.email=email;
		return email;
	}

	public static String getPassword(FindPayPasswordByEmailActivity activity){
		return activity.password;
	}

	public static String setVerifyCode(FindPayPasswordByEmailActivity activity, String verifyCode){
		activity.verifyCode=verifyCode;
		return verifyCode;
	}

	public static Handler getHandler(FindPayPasswordByEmailActivity activity){
		return activity.handler;
	}

	public static String setResetToken(FindPayPasswordByEmailActivity activity, String resetToken){
		activity.resetToken=resetToken;
		return resetToken;
	}

	public static EditText getCodeInput(FindPayPasswordByEmailActivity activity){
		return activity.codeInput;
	}

	public static EditText getPasswordInput(FindPayPasswordByEmailActivity activity){
		return activity.passwordInput;
	}

	public static EditText getVerifyCodeInput(FindPayPasswordByEmailActivity activity){
		return activity.verifyCodeInput;
	}

	public static String getEmail(FindPayPasswordByEmailActivity activity){
		return activity.email;
	}

	public static String getVerifyCode(FindPayPasswordByEmailActivity activity){
		return activity.verifyCode;
	}

	public static String getResetToken(FindPayPasswordByEmailActivity activity){
		return activity.resetToken;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The helper installs the layout, so every findViewById below must follow this call.
		TitleBarHelper.setupTitleBarWithLayout(
				this, 
				R.layout.activity_pay_password_reset, 
				getString(R.string.pay_find_title), 
				"back", 
				"");

		//标题
		titleText= (TextView) findViewById(R.id.pay_reset_heading);
		titleText.setText(getString(R.string.pay_find_by_email));
		
		accountInput=(EditText) findViewById(R.id.pay_reset_account_input);
		codeInput=(EditText) findViewById(R.id.pay_new_password_input);
		passwordInput=(EditText) findViewById(R.id.pay_repeat_password_input);
		confirmPasswordInput=(EditText) findViewById(R.id.pay_reset_target_input);
		// The same layout serves the phone and direct screens, so this screen sets the email hint
		// itself.
		confirmPasswordInput.setHint(R.string.pay_email_hint);
		verifyCodeInput=(EditText) findViewById(R.id.pay_code_input);
		sendCodeButton=(Button) findViewById(R.id.pay_submit_button);
		submitButton=(Button) findViewById(R.id.pay_send_code_button);
		
		// submitButton is the view with id pay_send_code_button and gets the send-code listener;
		// sendCodeButton, found from pay_submit_button, gets the reset listener.
		submitButton.setOnClickListener(new FindPaySendEmailCodeClickListener(this));
		sendCodeButton.setOnClickListener(new ResetPayPasswordClickListener(this));
	}
	
	public void sendRequest(){
		// Every call starts a fresh thread holding this activity, which reads and writes the form
		// state through the static accessors.
		new FindPayEmailThread(this).start();
	}
	
}
