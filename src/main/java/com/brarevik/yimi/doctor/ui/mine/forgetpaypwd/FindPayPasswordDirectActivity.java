/*
 * Lets an account with no recovery method set up reset its pay password directly. It reuses the
 * shared reset layout with the target and code sections hidden. onCreate reads the login name from
 * the intent, looks up the remaining views and attaches one reset listener built with this
 * activity. The listener, the handler and the background thread reach the inputs and share the new
 * and confirmed passwords through the static accessors. sendRequest starts the thread that submits
 * the reset.
 */
package com.brarevik.yimi.doctor.ui.mine.forgetpaypwd;

import com.brarevik.yimi.doctor.R;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.DirectFindPayHandler;
import unnamed.DirectResetClickListener;
import unnamed.DirectFindPayThread;
import unnamed.TitleBarHelper;

public class FindPayPasswordDirectActivity extends Activity {
	
	private final int REQUEST_SEND_CODE=10000;
	private final int REQUEST_VERIFY=10002;
	private final int REQUEST_SUBMIT=10003;

	private LinearLayout firstHiddenLayout;
	private LinearLayout secondHiddenLayout;
	private EditText accountInput;
	private Button sendCodeButton;
	private EditText codeInput;
	private EditText passwordInput;
	private EditText confirmPasswordInput;
	
	private String loginName;
	private String newPassword;
	private String confirmPassword;
	
	/**
	 * Made at construction, before onCreate, and reached by the listener and thread through
	 * getHandler.
	 */
	private Handler handler=new DirectFindPayHandler(this);

	//供handler、监听器和线程访问的静态方法
	public static EditText getCodeInput(FindPayPasswordDirectActivity activity){
		// Like the other view getters, returns null if called before onCreate has assigned the
		// field.
		return activity.codeInput;
	}

	/**
	 * Stores and returns the value, so a caller can record the password and use it in one step.
	 */
	public static String setNewPassword(FindPayPasswordDirectActivity activity, String newPassword){
		activity.newPassword=newPassword;
		return newPassword;
	}

	public static EditText getPasswordInput(FindPayPasswordDirectActivity activity){
		return activity.passwordInput;
	}

	public static String setConfirmPassword(FindPayPasswordDirectActivity activity, String confirmPassword){
		activity.confirmPassword=confirmPassword;
		return confirmPassword;
	}

	public static String getNewPassword(FindPayPasswordDirectActivity activity){
		return activity.newPassword;
	}

	public static String getConfirmPassword(FindPayPasswordDirectActivity activity){
		return activity.confirmPassword;
	}

	public static String getLoginName(FindPayPasswordDirectActivity activity){
		return activity.loginName;
	}

	public static Handler getHandler(FindPayPasswordDirectActivity activity){
		return activity.handler;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Set by the main forget screen from the account the user typed; a launch without extras
		// throws here.
		this.loginName=getIntent().getExtras().getString("loginName");
		TitleBarHelper.setupTitleBarWithLayout(
				this, 
				R.layout.activity_pay_password_reset,
				getString(R.string.pay_find_title), 
				"back", 
				"");
		
		firstHiddenLayout=(LinearLayout) findViewById(R.id.pay_reset_target_section);
		secondHiddenLayout=(LinearLayout) findViewById(R.id.pay_reset_code_section);
		// GONE also removes the sections from the layout, so the fields below them move up instead
		// of leaving blank space.
		firstHiddenLayout.setVisibility(View.GONE);
		secondHiddenLayout.setVisibility(View.GONE);
		
		accountInput=  (EditText) findViewById(R.id.pay_reset_account_input);
		codeInput=  (EditText) findViewById(R.id.pay_new_password_input);
		passwordInput = (EditText) findViewById(R.id.pay_repeat_password_input);
		confirmPasswordInput = (EditText) findViewById(R.id.pay_reset_target_input);
		sendCodeButton=(Button) findViewById(R.id.pay_submit_button);

		// The view with id pay_submit_button is the only control given a listener on this screen.
		sendCodeButton.setOnClickListener(new DirectResetClickListener(this));
	}
	
	public void sendRequest(){
		// Each call starts a new thread with this activity, which reads the login name and
		// passwords through the accessors.
		new DirectFindPayThread(this).start();
	}
}
