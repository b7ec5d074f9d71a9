/*
 * Resets a password by answering a security question for the account named in the loginName extra.
 * On creation it starts FetchQuestionThread. Tapping the read-only question field opens a
 * QuestionDropdown over questionNames, and the chosen question arrives through
 * setSelectedQuestion. The submit button runs local checks in a fixed order and starts
 * QuestionResetThread only when all of them pass. The checked values are left in fields that the
 * static getters expose. A FindQuestionHandler built with this activity is exposed through
 * getHandler.
 */
package com.brarevik.yimi.doctor.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brarevik.yimi.doctor.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.FindQuestionHandler;
import unnamed.FetchQuestionThread;
import unnamed.QuestionResetThread;
import unnamed.QuestionDropdown;
import unnamed.InputValidator;
import unnamed.FileUtils;
import unnamed.TitleBarHelper;

public class FindPasswordByQuestionActivity extends Activity implements
        View.OnClickListener{

    public List<Map<String, Object>> questionList;
    private EditText questionInput;
    private EditText answerInput;
    private String loginName;
    private String selectedQuestion;
    private String answer;
    private String password;
    private String confirmPassword;
    private EditText passwordInput;
    private EditText confirmPasswordInput;
    private Button cancelButton;
    private Button submitButton;
    private QuestionDropdown questionDialog = new QuestionDropdown(this);
    private final int whatSendCode = 10000;
    private final int whatSubmit = 10005;
    private final int whatFailure = 10006;
    /**
     * Starts empty. getQuestionNames hands out this same list instance, so items added through it
     * are what the dropdown shows on the next tap.
     */
    private List<String> questionNames = new ArrayList<>();
    private Handler handler = new FindQuestionHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires extras carrying loginName. With no extras, getExtras() returns null and this
        // line throws.
        loginName = getIntent().getExtras().getString("loginName");

        TitleBarHelper.setupTitleBarWithLayout(this, R.layout.activity_reset_password_by_question,
                getString(R.string.title_back), "back", "");
        questionInput = (EditText) findViewById(R.id.find_question_question);
        // Not focusable, so tapping the field opens no keyboard. The tap reaches onClick instead,
        // which shows the dropdown.
        questionInput.setFocusable(false);
        questionInput.setOnClickListener(this);
        answerInput = (EditText) findViewById(R.id.find_question_answer);
        passwordInput = (EditText) findViewById(R.id.find_phone_new);
        confirmPasswordInput = (EditText) findViewById(R.id.find_phone_confirm);
        // The submit action is the view with ID find_phone_cancel_button, and onClick below
        // dispatches on that ID.
        submitButton = (Button) findViewById(R.id.find_phone_cancel_button);
        submitButton.setOnClickListener(this);

        loadQuestions();
    }


    protected void loadQuestions() {
        new FetchQuestionThread(this).start();
    }

    /**
     * Starts a new QuestionResetThread on each call. onClick calls it only after every check has
     * passed.
     */
    protected void submitReset() {
        new QuestionResetThread(this).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.find_question_question:
                questionDialog.showQuestions(v, questionNames);
                break;
            case R.id.find_phone_cancel_button:
                // The values are captured into fields before checking, so they stay available
                // through the static getters once submitReset starts its thread.
                answer = answerInput.getText().toString();
                password = passwordInput.getText().toString();
                confirmPassword = confirmPasswordInput.getText().toString();

                // The first failing check wins and shows one toast. A null selectedQuestion,
                // meaning nothing has been picked yet, stops first. A password "abc12" stops at
                // the length-6 check, and "abcdef" with confirmation "abcdeg" stops at the match
                // check. Only a password of 6 to 24 characters that matches its confirmation and
                // passes InputValidator.isValidPassword reaches submitReset.
                if (selectedQuestion == null) {
                    FileUtils.showToast(FindPasswordByQuestionActivity.this, "请选择密保问题");
                } else if (answer == null || answer.isEmpty()) {
                    FileUtils.showToast(FindPasswordByQuestionActivity.this, "请填写密保答案");
                } else if (password.equals("") || answer.equals("")) {
                    FileUtils.showToast(FindPasswordByQuestionActivity.this, "请输入您的有效信息");
                } else if (password.length() < 6) {
                    FileUtils.showToast(FindPasswordByQuestionActivity.this, "输入密码长度过短");
                } else if (password.length() > 24) {
                    FileUtils.showToast(FindPasswordByQuestionActivity.this, "输入密码长度过长");
                } else if (!password.equals(confirmPassword)) {
                    FileUtils.showToast(FindPasswordByQuestionActivity.this, "两次所输入的密码不一致");
                } else if(!InputValidator.isValidPassword(password)){
                    FileUtils.showToast(FindPasswordByQuestionActivity.this, getString(R.string.register_password_hint) + getString(R.string.register_password_rule));
                }  else {
                    submitReset();
                }
                break;
        }
    }

    /**
     * The only way selectedQuestion is set. Returns the stored value.
     */
    public static String setSelectedQuestion(FindPasswordByQuestionActivity findPasswordByQuestionActivity, String selectedQuestion) {
        findPasswordByQuestionActivity.selectedQuestion = selectedQuestion;
        return selectedQuestion;
    }

    public static List getQuestionNames(FindPasswordByQuestionActivity findPasswordByQuestionActivity) {
        return findPasswordByQuestionActivity.questionNames;
    }

    public static Button getCancelButton(FindPasswordByQuestionActivity findPasswordByQuestionActivity) {
        return findPasswordByQuestionActivity.cancelButton;
    }

    public static String getLoginName(FindPasswordByQuestionActivity findPasswordByQuestionActivity) {
        return findPasswordByQuestionActivity.loginName;
    }

    public static Handler getHandler(FindPasswordByQuestionActivity findPasswordByQuestionActivity) {
        return findPasswordByQuestionActivity.handler;
    }

    public static String getSelectedQuestion(FindPasswordByQuestionActivity findPasswordByQuestionActivity) {
        return findPasswordByQuestionActivity.selectedQuestion;
    }

    public static String getAnswer(FindPasswordByQuestionActivity findPasswordByQuestionActivity) {
        return findPasswordByQuestionActivity.answer;
    }

    public static String getPassword(FindPasswordByQuestionActivity findPasswordByQuestionActivity) {
        return findPasswordByQuestionActivity.password;
    }
}
