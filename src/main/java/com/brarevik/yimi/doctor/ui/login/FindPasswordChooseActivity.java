/*
 * Offers only the password-recovery methods the account has: phone, email or security question. It
 * reads flags from a serializable map passed as the map extra. Each method's row and indicator are
 * shown only when its flag's string form is "1". Tapping a row opens the matching recovery screen
 * and passes loginName along.
 */
package com.brarevik.yimi.doctor.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brarevik.yimi.doctor.R;

import java.util.Map;

import unnamed.TitleBarHelper;

public class FindPasswordChooseActivity extends Activity implements
        View.OnClickListener{

    protected Map<String, Object> accountInfo;
    private LinearLayout phoneIndicator;
    private LinearLayout emailIndicator;
    private LinearLayout questionIndicator;
    private RelativeLayout phoneLayout;
    private RelativeLayout emailLayout;
    private RelativeLayout questionLayout;
    private String existedPhone;
    private String existedEmail;
    private String existedQuestion;
    private String loginName;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The intent must carry extras with a map entry. Without extras getExtras() returns null
        // and this line throws, and without the map entry accountInfo is null and the first get
        // below throws.
        accountInfo = (Map<String, Object>) getIntent().getExtras().getSerializable("map");
        loginName = getIntent().getExtras().getString("loginName");
        // Each flag is kept in its toString form, so an Integer 1 and a String "1" both become
        // "1". A missing key leaves the field null.
        if (accountInfo.get("existedPhone")!=null)
            existedPhone = accountInfo.get("existedPhone").toString();
        if (accountInfo.get("existedEmail")!=null)
            existedEmail = accountInfo.get("existedEmail").toString();
        if (accountInfo.get("existedQuestion")!=null)
            existedQuestion= accountInfo.get("existedQuestion").toString();

        TitleBarHelper.setupTitleBarWithLayout(this, R.layout.activity_reset_password_choose,
                getString(R.string.button_find_password), "back", "");
        phoneLayout = (RelativeLayout) findViewById(R.id.find_choose_phone_layout);
        emailLayout = (RelativeLayout) findViewById(R.id.find_choose_email_layout);
        questionLayout = (RelativeLayout) findViewById(R.id.find_choose_question_layout);
        phoneIndicator = (LinearLayout) findViewById(R.id.find_choose_phone_indicator);
        emailIndicator = (LinearLayout) findViewById(R.id.find_choose_email_indicator);
        questionIndicator = (LinearLayout) findViewById(R.id.find_choose_question_indicator);

        // A null or any other value hides the row and its indicator. For example, "0" or "true"
        // gives GONE, which also removes their space.
        if (existedPhone != null && existedPhone.equals("1") ) {
            phoneLayout.setVisibility(View.VISIBLE);
            phoneIndicator.setVisibility(View.VISIBLE);
        } else {
            phoneLayout.setVisibility(View.GONE);
            phoneIndicator.setVisibility(View.GONE);
        }

        if (existedEmail != null && existedEmail.equals("1") ) {
            emailLayout.setVisibility(View.VISIBLE);
            emailIndicator.setVisibility(View.VISIBLE);
        } else {
            emailLayout.setVisibility(View.GONE);
            emailIndicator.setVisibility(View.GONE);
        }

        if (existedQuestion != null && existedQuestion.equals("1")) {
            questionLayout.setVisibility(View.VISIBLE);
            questionIndicator.setVisibility(View.VISIBLE);
        } else {
            questionLayout.setVisibility(View.GONE);
            questionIndicator.setVisibility(View.GONE);
        }

        // Listeners are attached even to hidden rows, but a GONE view receives no touches, so only
        // visible rows can be clicked.
        phoneLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        questionLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // One bundle holding loginName is built per click and shared by every branch.
        Bundle bundle = new Bundle();
        bundle.putString("loginName", loginName);
        // Any other view ID falls through and does nothing.
        switch (v.getId()) {
            case R.id.find_choose_phone_layout:
                intent = new Intent(this, FindPasswordByPhoneActivity.class);
                // Closes the activities above an existing instance of the target screen instead of
                // stacking another copy on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.find_choose_email_layout:
                intent = new Intent(this, FindPasswordByEmailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.find_choose_question_layout:
                intent = new Intent(this, FindPasswordByQuestionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }
}
