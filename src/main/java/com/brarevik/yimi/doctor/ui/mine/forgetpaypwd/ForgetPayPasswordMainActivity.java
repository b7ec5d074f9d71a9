/*
 * Entry screen for a forgotten pay password: the user enters a registered phone number or email,
 * asks for a verification code, then enters the code. onClick validates the input before starting
 * either the send-code thread or the verify thread. Both threads receive this activity and read
 * the account and code through the static accessors. routeByAccountType, reachable statically,
 * reads the public accountInfo map. It then opens either the direct reset screen or the
 * method-choice screen. onClick must have stored the account before either thread or the routing
 * step reads it.
 */
package com.brarevik.yimi.doctor.ui.mine.forgetpaypwd;

import com.brarevik.yimi.doctor.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.io.Serializable;
import java.util.Map;

import unnamed.ForgetMainHandler;
import unnamed.ForgetSendCodeThread;
import unnamed.ForgetMethodsThread;
import unnamed.InputValidator;
import unnamed.FileUtils;
import unnamed.TitleBarHelper;

/**
 * 忘记密码主界面输入页面
 *
 */
public class ForgetPayPasswordMainActivity extends Activity implements View.OnClickListener {
	
	private final int REQUEST_CHECK_ACCOUNT=10000;
	private final int REQUEST_SEND_CODE=10002;
	private final int REQUEST_SUBMIT=10006;

	private EditText accountInput;
	private EditText codeInput;
	private Button	 nextButton;
	private Button	 sendCodeButton;
	/**
	 * Public and never filled here, so it must be set before routeByAccountType runs or the first
	 * map lookup throws.
	 */
	public Map<String,Object> accountInfo;
	
	private String account;
	private String verifyCode;
	private String mainType;
	
	public String existingPhone;
	public String existingEmail;
	public String existingQuestion;
	
	private Handler handler=new ForgetMainHandler(this);

	//供handler和线程访问的静态方法
	public static Button getSendCodeButton(ForgetPayPasswordMainActivity activity){
		// Returns null before onCreate has assigned the button.
		return activity.sendCodeButton;
	}

	public static String setMainType(ForgetPayPasswordMainActivity activity, String mainType){
		activity.mainType=mainType;
		return mainType;
	}

	public static void routeByAccountType(ForgetPayPasswordMainActivity activity){
		// Gives outside code access to the private routing method below.
		activity.routeByAccountType();
	}

	public static String getAccount(ForgetPayPasswordMainActivity activity){
		return activity.account;
	}

	public static Handler getHandler(ForgetPayPasswordMainActivity activity){
		return activity.handler;
	}

	public static String getVerifyCode(ForgetPayPasswordMainActivity activity){
		return activity.verifyCode;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		TitleBarHelper.setupTitleBarWithLayout(
				this, 
				R.layout.activity_forget_pay_password_main, 
				"忘记密码", 
				"back", 
				"");
		
		codeInput=(EditText) findViewById(R.id.pay_code_input);
		accountInput=(EditText) findViewById(R.id.pay_forget_account_input);
		sendCodeButton=(Button) findViewById(R.id.pay_forget_send_code_button);
		nextButton=(Button) findViewById(R.id.pay_forget_next_button);

		sendCodeButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.pay_forget_send_code_button:
			// The text is stored before validation, so the send-code thread reads the value just
			// checked.
			this.account=accountInput.getText().toString();
			if(InputValidator.isPhoneNumber(account) || InputValidator.isEmail(account)){
				requestVerifyCode();
			}else{
				FileUtils.showToast(ForgetPayPasswordMainActivity.this, "请输入有效的注册手机号码或邮箱");
			}
			break;
		case R.id.pay_forget_next_button:
			this.account=accountInput.getText().toString();
			// Both fields are captured on each tap; the account is checked first, so a bad account
			// shows the account message even when the code is fine.
			this.verifyCode=codeInput.getText().toString();
			if(InputValidator.isPhoneNumber(account) || InputValidator.isEmail(account)){
				// Only a code accepted by hasLength with 6 starts the verify thread; anything else
				// shows the six-digit message.
				if(InputValidator.hasLength(verifyCode, 6)){
					submitVerifyCode();
				}else{
					FileUtils.showToast(ForgetPayPasswordMainActivity.this, "请输入6位数字的验证码");
				}
			}else{
				FileUtils.showToast(ForgetPayPasswordMainActivity.this, "请输入有效的注册手机号码或邮箱");
			}
			break;
		}
	}
	
	private void requestVerifyCode(){
		// Starts a new thread per tap, with this activity passed in for access to the account and
		// handler.
		new ForgetSendCodeThread(this).start();
	}
	
	private void submitVerifyCode(){
		new ForgetMethodsThread(this).start();
	}
	
	//检查密保方式,并引导下一个页面
	private void routeByAccountType(){
		// The map must hold "mainType"; a missing key makes toString throw before any routing
		// happens.
		this.mainType=accountInfo.get("mainType").toString();
		// Each field is cleared first and then assigned only when its key is present, so a value
		// from an earlier routing does not carry over.
		this.existingPhone=null;
		this.existingEmail=null;
		this.existingQuestion=null;
		if(accountInfo.get("existedPhone") !=null)
			this.existingPhone=accountInfo.get("existedPhone").toString();
		if(accountInfo.get("existedEmail") !=null)
			this.existingEmail=accountInfo.get("existedEmail").toString();
		if(accountInfo.get("existedQuestion") !=null)
			this.existingQuestion=accountInfo.get("existedQuestion").toString();
		
		//没设置过密保,则进入直接找回页面
		if(existingEmail==null && existingQuestion==null && existingPhone==null){
			Bundle bundle=new Bundle();
			// The direct screen gets only the login name, taken from the account typed at the
			// latest tap.
			bundle.putString("loginName", this.account);
			Intent i = new Intent(this, FindPayPasswordDirectActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.putExtras(bundle);
		    startActivity(i);
		}else{
			Bundle bundle=new Bundle();
			// The whole map is passed so the choice screen can read the same existed flags.
			bundle.putSerializable("map", (Serializable) accountInfo);
			bundle.putString("loginName", this.account);
			Intent intent = new Intent(ForgetPayPasswordMainActivity.this, FindPayPasswordChooseActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(bundle);
		    startActivity(intent);
		}
	}
}
