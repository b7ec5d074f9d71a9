/*
 * Runs the first step of password recovery. The user enters a registered phone number or email and
 * a verification code, and each is checked locally before the work goes to a background thread
 * built with this activity. Helper classes reach private state through the static accessors: they
 * read loginName, verifyCode and the handler, and may call navigateNext. navigateNext reads the
 * public params map and routes to one of two follow-up screens. loginName is rewritten from the
 * account field on every button press, so it reflects the text at the time of the latest request.
 */
package com.brarevik.yimi.doctor.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.brarevik.yimi.doctor.R;

import java.io.Serializable;
import java.util.Map;

import unnamed.FetchFindPasswordMethodsThread;
import unnamed.ForgetPasswordMainHandler;
import unnamed.InputValidator;
import unnamed.FileUtils;
import unnamed.SendCodeCountdownThread;
import unnamed.TitleBarHelper;

public class ForgetPasswordMainActivity extends Activity implements OnClickListener {
	private EditText codeInput;
	private EditText accountInput;
	private Button submitButton;
	private Button getCodeButton;
	private String loginName, mainType, verifyCode;
	
	public String existedPhone, existedEmail, existedQuestion;
	public Map<String, Object> params;
	
	private final int sendCodeRequest = 10000;
	/**
	 * 10001 + 1 evaluates to 10002, and the reset constant below evaluates to 10006.
	 */
	private final int verifyCodeRequest = 10001 + 1;
	private final int resetRequest = 10001 + 5;

	/**
	 * Built with this activity so that the handler can reach it through the static accessors.
	 */
	private Handler handler = new ForgetPasswordMainHandler(this);

	// Accessors used by the helper classes
	public static Button getCodeButtonOf(ForgetPasswordMainActivity activity) {
		return activity.getCodeButton;
	}

	/**
	 * Returns the stored value so a caller can assign it and use it in one expression.
	 */
	public static String setMainTypeOf(ForgetPasswordMainActivity activity, String mainType) {
		activity.mainType = mainType;
		return mainType;
	}

	public static void navigateNextOf(ForgetPasswordMainActivity activity) {
		activity.navigateNext();
	}

	public static String getLoginNameOf(ForgetPasswordMainActivity activity) {
		return activity.loginName;
	}

	public static Handler getHandlerOf(ForgetPasswordMainActivity activity) {
		return activity.handler;
	}

	public static String getVerifyCodeOf(ForgetPasswordMainActivity activity) {
		return activity.verifyCode;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		TitleBarHelper.setupTitleBarWithLayout(this, R.layout.activity_forget_password_main, "忘记密码", "back", "");
		codeInput = (EditText)findViewById(R.id.code_input);
		accountInput = (EditText)findViewById(R.id.account_input);
		getCodeButton = (Button)findViewById(R.id.get_code_btn);
		submitButton = (Button)findViewById(R.id.next_step_btn);
		getCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.get_code_btn:
			// Captured before the thread starts so that getLoginNameOf returns the number or email
			// the code is sent to.
			loginName = accountInput.getText().toString();
			if(!InputValidator.isPhone(loginName) && !InputValidator.isEmail(loginName)){
				FileUtils.showToast(this, "请输入有效的注册手机号码或邮箱");
				break;
			}
			startSendCode();
			break;
		case R.id.next_step_btn:
			loginName = accountInput.getText().toString();
			verifyCode = codeInput.getText().toString();
			if(!InputValidator.isPhone(loginName) && !InputValidator.isEmail(loginName)){
				FileUtils.showToast(this, "请输入有效的注册手机号码或邮箱");
				break;
			}
			// Checked only after the account passes, so a bad account is reported first; for
			// example "12345" or "12a456" fails this six-digit check.
			if(!InputValidator.isDigitsOfLength(verifyCode, 6)){
				FileUtils.showToast(this, "请输入6位数字的验证码");
				break;
			}
			startVerifyCode();
			break;
		default:
			break;
		}

	}

	private void startSendCode() { 
		new SendCodeCountdownThread(this).start();
	}

	private void startVerifyCode() {
		new FetchFindPasswordMethodsThread(this).start();
	}

	private void navigateNext() {
		// Precondition: params is non-null and holds "mainType", since toString on a missing key
		// throws NullPointerException.
		mainType = params.get("mainType").toString();
		// Cleared first so that values left from an earlier response do not survive when the new
		// map lacks a key.
		existedPhone = existedEmail = existedQuestion = null;
		if(params.get("existedPhone")!=null)  	existedPhone = params.get("existedPhone").toString();
		if(params.get("existedEmail")!=null)  existedEmail = params.get("existedEmail").toString();
		if(params.get("existedQuestion")!=null)  existedQuestion = params.get("existedQuestion").toString();
		
		
		// With no phone, email or question on record, only the login name is passed on; for
		// example, params holding just mainType leads here.
		if(existedEmail==null&&existedQuestion==null&&existedPhone==null){
			Bundle bundle = new Bundle();
			bundle.putString("loginName", loginName);
			Intent intent = new Intent(this, FindPasswordDirectActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(bundle);
			startActivity(intent);
		}else{
			Bundle bundle = new Bundle();
			// The cast needs the map's runtime class to be Serializable, otherwise it throws
			// ClassCastException.
			bundle.putSerializable("map", (Serializable)params);
			bundle.putString("loginName", loginName);
			Intent intent = new Intent(this, FindPasswordChooseActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(bundle);
			startActivity(intent);
		}

	}


}
