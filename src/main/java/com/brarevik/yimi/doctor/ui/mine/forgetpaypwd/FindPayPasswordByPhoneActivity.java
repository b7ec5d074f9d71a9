/*
 * Runs the phone route for resetting the pay password, filling the same reset layout as the email
 * screen but titled and hinted for a phone number. onCreate installs the layout, looks up the
 * views and attaches a code listener and a reset listener, both built with this activity. The
 * listeners, the handler and the background thread reach the private views through the static
 * accessors. They also share the phone number, verify code, password and reset token through them.
 * sendRequest starts the background thread that does the network step.
 */
package com.brarevik.yimi.doctor.ui.mine.forgetpaypwd;

import com.brarevik.yimi.doctor.R;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import unnamed.PhoneFindPayHandler;
import unnamed.PhoneCodeClickListener;
import unnamed.FindPayPhoneResetClickListener;
import unnamed.FindPayPhoneThread;
import unnamed.TitleBarHelper;

/**
 * 手机找回页面
 *
 */
public class FindPayPasswordByPhoneActivity extends Activity{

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
	
	private String phoneNumber;
	private String verifyCode;
	private String password;
	private String resetToken;
	
	/**
	 * Created during object construction, ahead of onCreate, and handed to the listeners and
	 * thread through getHandler.
	 */
	private Handler handler=new PhoneFindPayHandler(this);

	//供handler、监听器和线程访问的静态方法
	public static Button getSubmitButton(FindPayPasswordByPhoneActivity activity){
		// Reads the field as it stands: null before onCreate, and the same view afterward.
		return activity.submitButton;
	}

	public static String setPassword(FindPayPasswordByPhoneActivity activity, String password){
		// Setters write the field and give back the passed value, so assignment and use can share
		// one expression.
		activity.password=password;
		return password;
	}

	public static EditText getConfirmPasswordInput(FindPayPasswordByPhoneActivity activity){
		return activity.confirmPasswordInput;
	}

	public static String setPhoneNumber(FindPayPasswordByPhoneActivity activity, String phoneNumber){
		activity.phoneNumber=phoneNumber;
		return phoneNumber;
	}

	public static String getPassword(FindPayPasswordByPhoneActivity activity){
		return activity.password;
	}

	public static String setVerifyCode(FindPayPasswordByPhoneActivity activity, String verifyCode){
		activity.verifyCode=verifyCode;
		return verifyCode;
	}

	public static Handler getHandler(FindPayPasswordByPhoneActivity activity){
		return activity.handler;
	}

	public static String setResetToken(FindPayPasswordByPhoneActivity activity, String resetToken){
		activity.resetToken=resetToken;
		return resetToken;
	}

	public static EditText getCodeInput(FindPayPasswordByPhoneActivity activity){
		return activity.codeInput;
	}

	public static EditText getPasswordInput(FindPayPasswordByPhoneActivity activity){
		return activity.passwordInput;
	}

	public static EditText getVerifyCodeInput(FindPayPasswordByPhoneActivity activity){
		return activity.verifyCodeInput;
	}

	public static String getPhoneNumber(FindPayPasswordByPhoneActivity activity){
		return activity.phoneNumber;
	}

	public static String getVerifyCode(FindPayPasswordByPhoneActivity activity){
		return activity.verifyCode;
	}

	public static String getResetToken(FindPayPasswordByPhoneActivity activity){
		return activity.resetToken;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Installs the content layout, so the view lookups that follow depend on this running
		// first.
		TitleBarHelper.setupTitleBarWithLayout(
				this, 
				R.layout.activity_pay_password_reset, 
				getString(R.string.pay_find_title), 
				"back", 
				"");

		//标题
		titleText= (TextView) findViewById(R.id.pay_reset_heading);
		titleText.setText(getString(R.string.pay_find_by_phone));
		
		accountInput=(EditText) findViewById(R.id.pay_reset_account_input);
		codeInput=(EditText) findViewById(R.id.pay_new_password_input);
		passwordInput=(EditText) findViewById(R.id.pay_repeat_password_input);
		confirmPasswordInput=(EditText) findViewById(R.id.pay_reset_target_input);
		// The shared reset layout has no phone-specific hint, so this screen sets one on the field
		// it stores as confirmPasswordInput.
		confirmPasswordInput.setHint(R.string.pay_phone_hint);
		verifyCodeInput=(EditText) findViewById(R.id.pay_code_input);
		sendCodeButton=(Button) findViewById(R.id.pay_submit_button);
		submitButton=(Button) findViewById(R.id.pay_send_code_button);
		
		// The send-code listener goes on the view with id pay_send_code_button and the reset
		// listener on pay_submit_button, whatever the field names suggest.
		submitButton.setOnClickListener(new PhoneCodeClickListener(this));
		sendCodeButton.setOnClickListener(new FindPayPhoneResetClickListener(this));
	}
	
	public void sendRequest(){
		// Starts a new thread per call; it receives this activity and goes through the static
		// accessors for inputs, stored values and the handler.
		new FindPayPhoneThread(this).start();
	}

}
