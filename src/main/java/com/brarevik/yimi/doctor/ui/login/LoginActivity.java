/*
 * Shows the login form prefilled with the saved user name and password, and attaches a separate
 * listener object, each given this activity, to each of the four buttons. When a saved token
 * exists, the stored session values are copied into the static AppConstants fields and
 * MainActivity is started at once.
 */
package com.brarevik.yimi.doctor.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.main.MainActivity;

import unnamed.AppConstants;
import unnamed.ForgetPasswordClickListener;
import unnamed.LoginClickListener;
import unnamed.LoginHandler;
import unnamed.NoOpClickListener;
import unnamed.PrefsStore;
import unnamed.RegisterClickListener;

public class LoginActivity extends Activity {
	private Button registerButton, forgotPasswordButton, loginButton,
			phoneLoginButton;
	private EditText accountInput, passwordInput;

	public String accountName, accountPassword;

	private final int loginRequest = 10000;

	/**
	 * Handler built with this activity; helper classes reach it through getHandlerOf.
	 */
	private Handler handler = new LoginHandler(this);

	// Accessors used by the helper classes
	public static EditText getAccountInputOf(LoginActivity activity) {
		return activity.accountInput;
	}

	public static EditText getPasswordInputOf(LoginActivity activity) {
		return activity.passwordInput;
	}

	public static Handler getHandlerOf(LoginActivity activity) {
		return activity.handler;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		loginButton = (Button) findViewById(R.id.button_login);
		registerButton = (Button) findViewById(R.id.button_register);
		forgotPasswordButton = (Button) findViewById(R.id.button_forget_password);
		phoneLoginButton = (Button) findViewById(R.id.button_phone_login);

		accountInput = (EditText) findViewById(R.id.login_account_input);
		passwordInput = (EditText) findViewById(R.id.login_password_input);
		
		accountInput.setText(PrefsStore.getUserName());
		passwordInput.setText(PrefsStore.getUserPassword());
		registerButton.setOnClickListener(new RegisterClickListener(this));
		// The phone-login button is the one bound to ForgetPasswordClickListener, while the
		// button_forget_password button gets NoOpClickListener below.
		phoneLoginButton.setOnClickListener(new ForgetPasswordClickListener(
				this));
		loginButton.setOnClickListener(new LoginClickListener(this));

		forgotPasswordButton.setOnClickListener(new NoOpClickListener(this));
		// 判断有无预存参数
		if (!PrefsStore.getToken().isEmpty()) {
			// Requires getToken to return non-null. All six values are copied before startActivity
			// so that MainActivity can read them from AppConstants. An empty token skips this and
			// leaves the login form showing.
			AppConstants.token = PrefsStore.getToken();
			AppConstants.memberId = PrefsStore.getMemberId();
			AppConstants.docName = PrefsStore.getDocName();
			AppConstants.docPicture = PrefsStore.getDocPicture();
			AppConstants.departmentId = PrefsStore.getDepartmentId();
			AppConstants.roleIds = PrefsStore.getRoleIds();
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		}
	}

}
