/*
 * Deprecated form for recovering a pay password. It binds six text inputs and two buttons and
 * sends the send-code and submit clicks to separate listener classes. sendVerifyCode and
 * submitPasswordReset each start a worker thread that is given this activity. The string fields
 * hold only what the static setters put in, and the static getters expose those values and the
 * input views. The listeners and threads therefore work on this activity's state from outside, and
 * results can come back through the handler made in the constructor.
 */
package com.brarevik.yimi.doctor.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import com.brarevik.yimi.doctor.R;

import unnamed.ForgetPayPasswordHandler;
import unnamed.ForgetPayPasswordSendCodeClick;
import unnamed.FindPasswordByPhoneThread;
import unnamed.ForgetPayPasswordSubmitClick;
import unnamed.FindPasswordByEmailThread;
import unnamed.TitleBarHelper;

@Deprecated
public class ForgetPayPasswordActivity extends Activity {

	/**
	 * These five values are set only through the static setters below. The activity itself never
	 * copies the inputs into them.
	 */
	private String phoneNumber;
	private String verifyCode;
	private String newPassword;
	private String confirmPassword;
	private String idCardNumber;

	private EditText phoneInput;
	private EditText codeInput;
	private EditText newPasswordInput;
	private EditText confirmPasswordInput;
	private EditText idCardInput;
	private EditText payPasswordInput;

	private Button submitButton;
	private Button sendCodeButton;

	private final int requestSendCode = 10000;
	private final int requestVerify = 10001;
	private final int requestSetPassword = 10002;
	private final int requestCheckId = 10003;
	private final int requestDone = 10004;
	private Handler handler;

	public ForgetPayPasswordActivity() {
		super();
		// Built along with the activity, so any thread started later can post back through
		// getHandler.
		handler = new ForgetPayPasswordHandler(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This one helper call sets both the content layout and the title bar, so the findViewById
		// calls below must come after it.
		TitleBarHelper.setupTitleBarWithLayout(this,
				R.layout.activity_forget_pay_password,
				getString(R.string.forget_pay_password), "back", "");

		phoneInput = (EditText) findViewById(R.id.editText_phoneNumber);
		codeInput = (EditText) findViewById(R.id.editText_verifyCode);
		newPasswordInput = (EditText) findViewById(R.id.editText_newPassword);
		confirmPasswordInput = (EditText) findViewById(R.id.editText_confirmPassword);
		idCardInput = (EditText) findViewById(R.id.editText_idCardNumber);
		payPasswordInput = (EditText) findViewById(R.id.editText_payPasswordInput);
		sendCodeButton = (Button) findViewById(R.id.bt_sendCode);
		submitButton = (Button) findViewById(R.id.button_submit);

		// Each click class receives this activity and reaches its fields through the static
		// accessors.
		submitButton.setOnClickListener(new ForgetPayPasswordSubmitClick(this));
		sendCodeButton.setOnClickListener(new ForgetPayPasswordSendCodeClick(this));
	}

	/**
	 * Every call starts another FindPasswordByPhoneThread, keeping the network work off the UI
	 * thread.
	 */
	public void sendVerifyCode() {
		new FindPasswordByPhoneThread(this).start();
	}

	/**
	 * Submitting likewise starts a new FindPasswordByEmailThread on its own thread.
	 */
	public void submitPasswordReset() {
		new FindPasswordByEmailThread(this).start();
	}

	public static Button getSubmitButton(ForgetPayPasswordActivity activity) {
		return activity.submitButton;
	}

	/**
	 * Setters return the value they store, like an assignment expression, so a caller can use the
	 * result directly.
	 */
	public static String setNewPassword(ForgetPayPasswordActivity activity, String newPassword) {
		activity.newPassword = newPassword;
		return newPassword;
	}

	public static String getPhoneNumber(ForgetPayPasswordActivity activity) {
		return activity.phoneNumber;
	}

	public static String setPhoneNumber(ForgetPayPasswordActivity activity, String phoneNumber) {
		activity.phoneNumber = phoneNumber;
		return phoneNumber;
	}

	/**
	 * The input getters return the EditText views bound in onCreate. They are null before onCreate
	 * has run.
	 */
	public static EditText getConfirmPasswordInput(ForgetPayPasswordActivity activity) {
		return activity.confirmPasswordInput;
	}

	public static String setVerifyCode(ForgetPayPasswordActivity activity, String verifyCode) {
		activity.verifyCode = verifyCode;
		return verifyCode;
	}

	public static String getNewPassword(ForgetPayPasswordActivity activity) {
		return activity.newPassword;
	}

	public static String setConfirmPassword(ForgetPayPasswordActivity activity, String confirmPassword) {
		activity.confirmPassword = confirmPassword;
		return confirmPassword;
	}

	public static Handler getHandler(ForgetPayPasswordActivity activity) {
		return activity.handler;
	}

	public static String setIdCardNumber(ForgetPayPasswordActivity activity, String idCardNumber) {
		activity.idCardNumber = idCardNumber;
		return idCardNumber;
	}

	public static EditText getCodeInput(ForgetPayPasswordActivity activity) {
		return activity.codeInput;
	}

	public static EditText getNewPasswordInput(ForgetPayPasswordActivity activity) {
		return activity.newPasswordInput;
	}

	public static EditText getIdCardInput(ForgetPayPasswordActivity activity) {
		return activity.idCardInput;
	}

	public static EditText getPayPasswordInput(ForgetPayPasswordActivity activity) {
		return activity.payPasswordInput;
	}

	public static String getConfirmPassword(ForgetPayPasswordActivity activity) {
		return activity.confirmPassword;
	}

	public static String getVerifyCode(ForgetPayPasswordActivity activity) {
		return activity.verifyCode;
	}
}
