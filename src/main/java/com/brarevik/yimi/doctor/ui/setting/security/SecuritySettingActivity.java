/*
 * Shows the account's security details passed in the launching intent, namely user name, phone,
 * email, web reservation text, security question state and a masked bank card, and opens an edit
 * dialog for each row. Each dialog's Save button is handled by a separate listener that receives
 * this activity and the dialog's inputs. Those listeners, the question-loading thread and the
 * handler reach the private views, bankCard, questionList and the progress dialog through the
 * static accessors. Question choices are fetched on a thread only while questionList is null and
 * are kept, so later dialogs fill their spinners without fetching again.
 */
package com.brarevik.yimi.doctor.ui.setting.security;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;

import java.util.List;

import unnamed.BankCardDialogListener;
import unnamed.BankCardUpdateListener;
import unnamed.BankCardSaveListener;
import unnamed.EmailClickListener;
import unnamed.EmailUpdateDialogListener;
import unnamed.InputValidator;
import unnamed.NickNameDialogListener;
import unnamed.PhoneClickListener;
import unnamed.PhoneUpdateDialogListener;
import unnamed.ProgressDialogHelper;
import unnamed.SecurityQuestionSpinnerListener;
import unnamed.SecurityQuestionSpinnerStyleListener;
import unnamed.SecurityQuestionThread;
import unnamed.SecuritySettingHandler;
import unnamed.TitleBarHelper;
import unnamed.UserNameDialogListener;

public class SecuritySettingActivity extends Activity implements View.OnClickListener {
    private final int requestUserName = 10001;
    private final int requestPhone = 10002;
    private final int requestEmail = 10003;
    private final int requestWebReservation = 10004;
    private final int requestBankCard = 10005;
    private final int requestQuestion = 10006;
    private final int requestQuestionList = 10007;
    private final int requestQuestionSave = 10008;
    private final int requestCheck = 10009;
    private final int requestVerify = 100010;
    private final int requestSubmit = 10011;
    /**
     * Raw card number from the intent, replaceable through setBankCard; whether it is empty
     * decides which bank card dialog opens.
     */
    private String bankCard;
    private RelativeLayout userNameLayout;
    private RelativeLayout phoneLayout;
    private RelativeLayout emailLayout;
    private RelativeLayout webReservationLayout;
    private RelativeLayout bankCardLayout;
    private RelativeLayout questionLayout;
    private TextView userNameText;
    private TextView phoneText;
    private TextView emailText;
    private TextView webReservationText;
    private TextView bankCardText;
    private TextView questionText;
    private View phoneVerifyButton;
    private View emailVerifyButton;
    private Spinner questionSpinner1;
    private Spinner questionSpinner2;
    /**
     * Public because the bank card listeners receive only the activity and read the input from
     * these fields. Both are reassigned each time the dialog opens, and bankCardConfirmEdit only
     * when a card is already on file.
     */
    public EditText bankCardEdit;
    public EditText bankCardConfirmEdit;
    private Handler handler = new SecuritySettingHandler(this);
    /**
     * Null means the list has not been loaded; loadQuestionList uses this to choose between
     * filling the spinners and starting the thread.
     */
    private List<String> questionList = null;
    /**
     * Holds the most recently shown progress dialog; showProgress replaces it on every call.
     */
    ProgressDialogHelper progressDialog = null;

    public static String setBankCard(SecuritySettingActivity activity, String bankCard) {
        activity.bankCard = bankCard;
        return bankCard;
    }

    /**
     * Stores the given list reference and returns it, so a caller can assign and use it in one
     * expression.
     */
    public static List setQuestionList(SecuritySettingActivity activity, List questionList) {
        activity.questionList = questionList;
        return questionList;
    }

    /**
     * Lets outside code close the private progress dialog; it does nothing if none was ever shown.
     */
    public static void dismissProgressFor(SecuritySettingActivity securitySettingActivity) {
        securitySettingActivity.hideProgress();
    }

    public static TextView getUserNameText(SecuritySettingActivity securitySettingActivity) {
        return securitySettingActivity.userNameText;
    }

    /**
     * Lets outside code open a progress dialog with the given message.
     */
    public static void displayProgress(SecuritySettingActivity securitySettingActivity, String progress) {
        securitySettingActivity.showProgress(progress);
    }

    /**
     * Returns the button of the most recently opened phone dialog, or null before any phone dialog
     * has opened.
     */
    public static View getPhoneVerifyButton(SecuritySettingActivity securitySettingActivity) {
        return securitySettingActivity.phoneVerifyButton;
    }

    public static TextView getPhoneText(SecuritySettingActivity securitySettingActivity) {
        return securitySettingActivity.phoneText;
    }

    public static View getEmailVerifyButton(SecuritySettingActivity securitySettingActivity) {
        return securitySettingActivity.emailVerifyButton;
    }

    public static TextView getEmailText(SecuritySettingActivity securitySettingActivity) {
        return securitySettingActivity.emailText;
    }

    public static TextView getWebReservationText(SecuritySettingActivity securitySettingActivity) {
        return securitySettingActivity.webReservationText;
    }

    public static TextView getQuestionText(SecuritySettingActivity securitySettingActivity) {
        return securitySettingActivity.questionText;
    }

    public static List getQuestionList(SecuritySettingActivity securitySettingActivity) {
        return securitySettingActivity.questionList;
    }

    /**
     * Exposes populateSpinners to callers that hold only the activity; it does nothing while
     * questionList is null.
     */
    public static void refreshSpinners(SecuritySettingActivity securitySettingActivity) {
        securitySettingActivity.populateSpinners();
    }

    public static TextView getBankCardText(SecuritySettingActivity securitySettingActivity) {
        return securitySettingActivity.bankCardText;
    }

    public static Handler getHandler(SecuritySettingActivity securitySettingActivity) {
        return securitySettingActivity.handler;
    }

    public static Spinner getQuestionSpinner1(SecuritySettingActivity securitySettingActivity) {
        return securitySettingActivity.questionSpinner1;
    }

    public static Spinner getQuestionSpinner2(SecuritySettingActivity securitySettingActivity) {
        return securitySettingActivity.questionSpinner2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // getExtras can return null when the intent carries no extras, and initViews reads the
        // bundle without a check, so the launching intent must carry the extras.
        Bundle bundle = intent.getExtras();
        initViews(bundle);
    }

    private void initViews(Bundle b) {
        // The window and layout are set before the title bar and before any findViewById below.
        TitleBarHelper.setupWindow(this, R.layout.activity_security_setting);
        TitleBarHelper.setupTitleBar(this, "安全设置", "back", "");
        userNameLayout = (RelativeLayout) findViewById(R.id.userNameLayout);
        phoneLayout = (RelativeLayout) findViewById(R.id.phoneLayout);
        emailLayout = (RelativeLayout) findViewById(R.id.emailLayout);
        webReservationLayout = (RelativeLayout) findViewById(R.id.webReservationLayout);
        questionLayout = (RelativeLayout) findViewById(R.id.questionLayout);
        bankCardLayout = (RelativeLayout) findViewById(R.id.bankCardLayout);
        userNameText = (TextView) findViewById(R.id.userNameText);
        phoneText = (TextView) findViewById(R.id.phoneText);
        emailText = (TextView) findViewById(R.id.emailText);
        webReservationText = (TextView) findViewById(R.id.webReservationText);
        questionText = (TextView) findViewById(R.id.questionText);
        bankCardText = (TextView) findViewById(R.id.bankCardText);
        // Each label takes the bundle value as it is; a missing key gives null, which the TextView
        // shows as empty.
        userNameText.setText(b.getString("userName"));
        phoneText.setText(b.getString("phoneNumber"));
        emailText.setText(b.getString("emailAddress"));
        webReservationText.setText(b.getString("webReservation"));
        questionText.setText(b.getString("question"));
        bankCard = b.getString("bankCard");
        // Only the masked form is displayed; the raw number stays in bankCard for deciding which
        // dialog to open.
        bankCardText.setText(InputValidator.maskCardNumber(bankCard, 4, 16));
        userNameLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        webReservationLayout.setOnClickListener(this);
        questionLayout.setOnClickListener(this);
        bankCardLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userNameLayout: {
                showUserNameDialog();
                break;
            }
            case R.id.phoneLayout: {
                showPhoneDialog();
                break;
            }
            case R.id.emailLayout: {
                showEmailDialog();
                break;
            }
            case R.id.webReservationLayout: {
                showWebReservationDialog();
                break;
            }
            case R.id.bankCardLayout: {
                showBankCardDialog();
                break;
            }
            case R.id.questionLayout: {
                showSecurityQuestionDialog();
                break;
            }
        }
    }

    private void showUserNameDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View loginForm = inflater.inflate(R.layout.user_name_change, null);
        // The edit is handed to the save listener, which reads it when Save is tapped; Cancel has
        // a null listener, so it only closes the dialog.
        final EditText userNameEdit = (EditText) loginForm.findViewById(R.id.nameEdit);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("更改用户名")
                .setView(loginForm)
                .setPositiveButton("保存", new UserNameDialogListener(this, userNameEdit))
                .setNegativeButton("取消", null)
                .show();
    }

    private void showPhoneDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View loginForm = inflater.inflate(R.layout.phone_change, null);
        // Kept in a field so outside code can reach this dialog's button through
        // getPhoneVerifyButton; each new phone dialog replaces it.
        phoneVerifyButton = (Button) loginForm.findViewById(R.id.phoneVerifyButton);
        final EditText phoneEdit = (EditText) loginForm.findViewById(R.id.phoneEdit);
        final EditText verifyEdit = (EditText) loginForm.findViewById(R.id.verifyEdit);
        // The verify button gets only the phone field, while Save below gets both the phone and
        // the code field.
        phoneVerifyButton.setOnClickListener(new PhoneClickListener(this, phoneEdit));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请输入新的手机号码")
                .setView(loginForm)
                .setPositiveButton("保存", new PhoneUpdateDialogListener(this, phoneEdit, verifyEdit))
                .setNegativeButton("取消", null)
                .show();
    }

    private void showEmailDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View loginForm = inflater.inflate(R.layout.email_change, null);
        // Same pattern as the phone dialog: the field is replaced each time and read through
        // getEmailVerifyButton.
        emailVerifyButton = (Button) loginForm.findViewById(R.id.emailVerifyButton);
        final EditText emailEdit = (EditText) loginForm.findViewById(R.id.emailEdit);
        final EditText verifyEdit = (EditText) loginForm.findViewById(R.id.emailVerifyEdit);
        // The verify button gets only the address field, while Save gets both the address and the
        // code field.
        emailVerifyButton.setOnClickListener(new EmailClickListener(this, emailEdit));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请输入新的邮箱地址")
                .setView(loginForm)
                .setPositiveButton("保存", new EmailUpdateDialogListener(this, emailEdit, verifyEdit))
                .setNegativeButton("取消", null)
                .show();
    }

    private void showWebReservationDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View loginForm = inflater.inflate(R.layout.web_reservation_change, null);
        final EditText nickNameEdit = (EditText) loginForm.findViewById(R.id.nickNameEdit);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("更改网站预留信息")
                .setView(loginForm)
                .setPositiveButton("保存", new NickNameDialogListener(this, nickNameEdit))
                .setNegativeButton("取消", null)
                .show();
    }

    private void showBankCardDialog() {
        LayoutInflater inflater = getLayoutInflater();
        // A card already on file needs the number entered twice
        if (bankCard != null && bankCard.length() > 0) {
            View setBankCardNumberForm = inflater.inflate(R.layout.bank_card_number_confirm, null);
            bankCardEdit = (EditText) setBankCardNumberForm.findViewById(R.id.bankCardEdit);
            bankCardConfirmEdit = (EditText) setBankCardNumberForm.findViewById(R.id.bankCardConfirmEdit);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("设置银行卡号").setView(setBankCardNumberForm)
                    .setPositiveButton("保存", new BankCardUpdateListener(this))
                    .setNegativeButton("取消", null)
                    .show();
        } else {
            View setBankCardNumberForm = inflater.inflate(R.layout.bank_card_number, null);
            // Only bankCardEdit is assigned on this path; bankCardConfirmEdit keeps whatever value
            // it had before.
            bankCardEdit = (EditText) setBankCardNumberForm.findViewById(R.id.bankCardEdit);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("设置银行卡号").setView(setBankCardNumberForm)
                    .setPositiveButton("保存", new BankCardSaveListener(this))
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    /**
     * On the first question dialog the list is null, so the thread is started; on later openings
     * the list is already set and the spinners are filled at once.
     */
    private void loadQuestionList() {
        if (questionList != null) {
            populateSpinners();
        } else {
            SecurityQuestionThread thread = new SecurityQuestionThread(this);
            thread.start();
        }
    }

    /**
     * One adapter is shared by both spinners, so they offer the same entries, and each spinner
     * gets its own selection listener class. The spinners must already be assigned by
     * showSecurityQuestionDialog before this runs.
     */
    private void populateSpinners() {
        if (questionList != null) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, questionList);
            adapter.setDropDownViewResource(R.layout.spinner_item);
            questionSpinner1.setAdapter(adapter);
            questionSpinner1.setOnItemSelectedListener(new SecurityQuestionSpinnerListener(this));
            questionSpinner2.setAdapter(adapter);
            questionSpinner2.setOnItemSelectedListener(new SecurityQuestionSpinnerStyleListener(this));
        }
    }

    private void showSecurityQuestionDialog() {
        // The choice depends on the label's exact text, "未设置" (not set) or "已设置" (already set);
        // any other text, such as an empty label from a missing extra, opens no dialog.
        if (questionText.getText().toString().equals("未设置")) {
            LayoutInflater inflater = getLayoutInflater();
            View setSecurityQuestionForm = inflater.inflate(R.layout.security_question, null);
            questionSpinner1 = (Spinner) setSecurityQuestionForm.findViewById(R.id.question1);
            questionSpinner2 = (Spinner) setSecurityQuestionForm.findViewById(R.id.question2);
            EditText answerEdit1 = (EditText) setSecurityQuestionForm.findViewById(R.id.answer1);
            EditText answerEdit2 = (EditText) setSecurityQuestionForm.findViewById(R.id.answer2);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("请设置密保问题").setView(setSecurityQuestionForm)
                    .setPositiveButton("保存", new BankCardDialogListener(this, answerEdit1, answerEdit2))
                    .setNegativeButton("取消", null)
                    .show();
            // Runs after the spinners are assigned, so populateSpinners, whether called now or
            // later, fills the spinners of this dialog.
            loadQuestionList();
        } else if (questionText.getText().toString().equals("已设置")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示").setMessage("您已经设置了密保问题").setPositiveButton("确定", null)
                    .show();
        }
    }

    /**
     * Each call creates a new dialog and overwrites the field, so only the latest one can later be
     * closed by hideProgress.
     */
    private void showProgress(String message) {
        progressDialog = new ProgressDialogHelper(this, message, true);
        progressDialog.show();
    }

    private void hideProgress() {
        // The null check covers a hide that comes before any show.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
