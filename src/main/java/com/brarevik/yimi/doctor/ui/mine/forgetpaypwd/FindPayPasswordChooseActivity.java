/*
 * Lets the user pick which way to recover the pay password, showing only the methods the account
 * has set up. onCreate unpacks the account map and login name from the intent. For the phone,
 * email and question methods it shows a row and its hint only when the map's flag for that method
 * reads "1". A tap on a visible row opens the matching recovery screen and passes the login name
 * along.
 */
package com.brarevik.yimi.doctor.ui.mine.forgetpaypwd;

import com.brarevik.yimi.doctor.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.Map;

import unnamed.TitleBarHelper;

/**
 * 密码找回方式选择
 *
 */
public class FindPayPasswordChooseActivity extends Activity implements View.OnClickListener {
	
	private RelativeLayout phoneOption;
	private LinearLayout phoneHint;
	private RelativeLayout emailOption;
	private LinearLayout emailHint;
	private RelativeLayout questionOption;
	private LinearLayout questionHint;
	
	private String existingPhone;
	private String existingEmail;
	private String existingQuestion;
	/**
	 * Holds the map that the main forget screen sends as the "map" extra; it is read only in
	 * onCreate.
	 */
	protected Map<String,Object> accountInfo;
	
	private String loginName;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Unchecked cast: the extra must be a serialized Map, or the cast throws, and a missing
		// extra leaves the map null so the next lines throw.
		accountInfo=(Map<String,Object>) getIntent().getExtras().getSerializable("map");
		this.loginName=getIntent().getExtras().getString("loginName");
		//解析数据
		if(accountInfo.get("existedPhone") !=null)
			this.existingPhone=accountInfo.get("existedPhone").toString();
		if(accountInfo.get("existedEmail") !=null)
			this.existingEmail=accountInfo.get("existedEmail").toString();
		if(accountInfo.get("existedQuestion") !=null)
			this.existingQuestion=accountInfo.get("existedQuestion").toString();
		
		// Must precede the lookups, since it installs the layout they search.
		TitleBarHelper.setupTitleBarWithLayout(
				this, 
				R.layout.activity_pay_password_choose, 
				getString(R.string.pay_find_choose_title), 
				"back", 
				"");
		
		//初始化控件
		phoneOption = (RelativeLayout) findViewById(R.id.pay_choose_phone_row);
		emailOption = (RelativeLayout) findViewById(R.id.pay_choose_email_row);
		questionOption = (RelativeLayout) findViewById(R.id.pay_choose_question_row);
		
		//hint
		phoneHint = (LinearLayout) findViewById(R.id.pay_choose_phone_hint);
		emailHint = (LinearLayout) findViewById(R.id.pay_choose_email_hint);
		questionHint = (LinearLayout) findViewById(R.id.pay_choose_question_hint);
		
		// Only the exact string "1" shows the row; "0", "true" or an absent key all hide both the
		// row and its hint.
		if(this.existingPhone!=null && this.existingPhone.equals("1")) {
			phoneOption.setVisibility(View.VISIBLE);
			phoneHint.setVisibility(View.VISIBLE);
		}else{
			phoneOption.setVisibility(View.GONE);
			phoneHint.setVisibility(View.GONE);
		}
		
		if(this.existingEmail!=null && this.existingEmail.equals("1")) {
			emailOption.setVisibility(View.VISIBLE);
			emailHint.setVisibility(View.VISIBLE);
		}else{
			emailOption.setVisibility(View.GONE);
			emailHint.setVisibility(View.GONE);
		}
		
		if(this.existingQuestion!=null && this.existingQuestion.equals("1")) {
			questionOption.setVisibility(View.VISIBLE);
			questionHint.setVisibility(View.VISIBLE);
		}else{
			questionOption.setVisibility(View.GONE);
			questionHint.setVisibility(View.GONE);
		}
		
		//设置点击事件
		phoneOption.setOnClickListener(this);
		emailOption.setOnClickListener(this);
		questionOption.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Built on every click so that each target screen receives the login name under the key it
		// reads.
		Bundle bundle=new Bundle();
		bundle.putString("loginName", this.loginName);
		switch(view.getId()){
			case R.id.pay_choose_phone_row:
				Intent i = new Intent(this, FindPayPasswordByPhoneActivity.class);
				// setFlags replaces any existing flags; CLEAR_TOP brings back an existing instance
				// of the target in the task and removes the activities above it.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.putExtras(bundle);
			    startActivity(i);
				break;
			case R.id.pay_choose_email_row:
				// i was declared in the first case, and that declaration's scope is the whole
				// switch block, so later cases assign to it without redeclaring.
				i = new Intent(this, FindPayPasswordByEmailActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.putExtras(bundle);
			    startActivity(i);
				break;
			case R.id.pay_choose_question_row:
				i = new Intent(this, FindPayPasswordByQuestionActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.putExtras(bundle);
			    startActivity(i);
				break;
		}
	}
}
