/*
 * Resets the pay password by security question. onCreate reads the login name from the launching
 * intent, wires the question field and submit button to this activity's onClick, and starts a
 * thread that loads the questions. A tap on the question field shows a drop-down of the shared
 * questionOptions list. A tap on submit reads the three inputs, validates them in a fixed order
 * and, if all checks pass, starts the reset thread. Threads and the handler read or write the
 * fields through the static accessors.
 */
package com.brarevik.yimi.doctor.ui.mine.forgetpaypwd;

import com.brarevik.yimi.doctor.R;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.QuestionFindPayHandler;
import unnamed.QuestionListThread;
import unnamed.FindPayQuestionThread;
import unnamed.QuestionPopupWindow;
import unnamed.InputValidator;
import unnamed.FileUtils;
import unnamed.TitleBarHelper;

public class FindPayPasswordByQuestionActivity extends Activity implements View.OnClickListener {

	private final int REQUEST_LOAD_QUESTIONS=10000;
	private final int REQUEST_CHECK=10005;
	private final int REQUEST_SUBMIT=10006;
	
	private String loginName;
	/**
	 * Public, so code outside this class can read or replace it directly.
	 */
	public List<Map<String, Object>> questionItems;
	
	/**
	 * 问题选择
	 */
	private EditText questionInput;
	/**
	 * 答案输入
	 */
	private EditText answerInput;
	/**
	 * 密码输入
	 */
	private EditText passwordInput;
	/**
	 * 确认输入
	 */
	private EditText confirmPasswordInput;
	
	private Button submitButton;
	
	private String selectedQuestion;
	private String answer;
	private String password;
	private String confirmPassword;
	
	//问题选择窗口
	private QuestionPopupWindow questionPicker=new QuestionPopupWindow(this);
	
	//问题选项集合
	private List<String> questionOptions=new ArrayList<String>();
	private Button nextButton;
	
	/**
	 * Created at construction and exposed to the loading and reset threads through getHandler.
	 */
	private Handler handler=new QuestionFindPayHandler(this);

	//供handler和线程访问的静态方法
	public static String setSelectedQuestion(FindPayPasswordByQuestionActivity activity, String selectedQuestion){
		// The only shown way selectedQuestion gets a value; until something calls it, submit stops
		// at the first check.
		activity.selectedQuestion=selectedQuestion;
		return selectedQuestion;
	}

	public static List<String> getQuestionOptions(FindPayPasswordByQuestionActivity activity){
		// Returns the live list that onClick passes to the drop-down, so whatever is added to it
		// is what the picker shows.
		return activity.questionOptions;
	}

	public static Button getNextButton(FindPayPasswordByQuestionActivity activity){
		return activity.nextButton;
	}

	public static String getLoginName(FindPayPasswordByQuestionActivity activity){
		return activity.loginName;
	}

	public static Handler getHandler(FindPayPasswordByQuestionActivity activity){
		return activity.handler;
	}

	public static String getSelectedQuestion(FindPayPasswordByQuestionActivity activity){
		return activity.selectedQuestion;
	}

	public static String getAnswer(FindPayPasswordByQuestionActivity activity){
		return activity.answer;
	}

	public static String getPassword(FindPayPasswordByQuestionActivity activity){
		return activity.password;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The launching intent must carry extras; getExtras returns null when it has none, and
		// this line would then throw.
		this.loginName=getIntent().getExtras().getString("loginName");
		TitleBarHelper.setupTitleBarWithLayout(
				this, 
				R.layout.activity_pay_password_by_question,
				getString(R.string.pay_find_title), 
				"back", 
				"");
		
		this.questionInput=(EditText) findViewById(R.id.pay_question_input);
		//不允许获取焦点
		this.questionInput.setFocusable(false);
		this.questionInput.setOnClickListener(this);
		this.answerInput=(EditText) findViewById(R.id.pay_answer_input);
		this.passwordInput=(EditText) findViewById(R.id.pay_new_password_input);
		this.confirmPasswordInput=(EditText) findViewById(R.id.pay_repeat_password_input);
		
		this.submitButton=(Button) findViewById(R.id.pay_submit_button);
		this.submitButton.setOnClickListener(this);
		
		//load questions
		loadQuestions();
	}
	
	protected void loadQuestions(){
		new QuestionListThread(this).start();
	}
	
	protected void submitReset(){
		new FindPayQuestionThread(this).start();
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()){
			case R.id.pay_question_input:
				// Shows whatever questionOptions holds at the moment of the tap, which may still
				// be empty if loading has not finished.
				this.questionPicker.showDropDown(view,this.questionOptions);
				break;
			case R.id.pay_submit_button:
				// The raw text is taken on every tap, so a later submit always sees the current
				// field contents.
				this.answer=answerInput.getText().toString();
				this.password=passwordInput.getText().toString();
				this.confirmPassword=confirmPasswordInput.getText().toString();
				// Checks run in order and only the first failure is shown: for password "123" and
				// confirm "1234" the mismatch message appears, not the length one.
				if(selectedQuestion==null){
					FileUtils.showToast(this, "请选择密保问题");
				}else if(answer==null || answer.isEmpty()){
					FileUtils.showToast(this, "请填写密保答案");
				}else if(!password.equals(confirmPassword)){
					FileUtils.showToast(this, "两次所输入的密码不一致");
				}else if(InputValidator.hasLength(password, 6) && InputValidator.hasLength(confirmPassword, 6)){
					submitReset();
				}else{
					FileUtils.showToast(this, getString(R.string.pay_password_six_digits));
				}
				break;
		}
	}

}
