/*
 * Tests pay-password recovery reached from the wallet's forget link. proveAccount opens the Mine
 * tab, the wallet and the forget screen, proves the account with the code codeFor reads from the
 * server's verifyCodes table, and returns the next screen, a chooser or a direct form depending on
 * the account. Route tests continue on that screen and end in submitNewPassword, which expects the
 * success toast and a start of AccountPasswordActivity; outcomes are read from the member record's
 * payPwd. The remaining tests cover the older single-form screen, built directly, and the refusal
 * messages of each step, checking that payPwd is left as it was.
 */
package com.brarevik.yimi.doctor.mine;

import com.brarevik.yimi.doctor.ui.mine.forgetpaypwd.FindPayPasswordByQuestionActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.mine.AccountPasswordActivity;
import com.brarevik.yimi.doctor.ui.mine.ForgetPayPasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Prove the account, choose, phone, e-mail, question, direct, old form. */
public class ForgetPayPasswordTest extends MineTestBase {

    /** Wallet -> "忘记密码？" -> account and code proved -> the screen the app opens next. */
    private Activity proveAccount(String account) {
        Activity main = openMine();
        tap(main, R.id.relativelayout_wallet);
        Activity wallet = nextActivity(main);
        // The wallet is only tapped once its forget link exists in the view tree.
        waitFor(() -> wallet.findViewById(R.id.forgetYourPassword) != null);
        tap(wallet, R.id.forgetYourPassword);
        Activity forget = nextActivity(wallet);
        type(forget, R.id.pay_forget_account_input, account);
        tap(forget, R.id.pay_forget_send_code_button);
        assertTrue(waitForToast("获取成功，请稍后"));
        // A successful code request leaves the send-code button disabled.
        assertFalse(forget.findViewById(R.id.pay_forget_send_code_button).isEnabled());
        type(forget, R.id.pay_code_input, codeFor(account));
        tap(forget, R.id.pay_forget_next_button);
        return nextActivity(forget);
    }

    /** Fills the new password twice, submits, and checks the app returns to the wallet. */
    private void submitNewPassword(Activity screen, String pwd) {
        type(screen, R.id.pay_new_password_input, pwd);
        type(screen, R.id.pay_repeat_password_input, pwd);
        tap(screen, R.id.pay_submit_button);
        assertTrue(waitForToast("设置成功"));
        // getNextStartedActivity reads the intent the screen started after submitting, which must
        // be AccountPasswordActivity.
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertEquals(AccountPasswordActivity.class.getName(), back.getComponent().getClassName());
    }

    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as not shown.
     */
    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void resetByPhoneAfterChoosingTheMethod() {
        Activity choose = proveAccount("13800000001");
        // This phone account gets all three method rows on the chooser.
        assertTrue(shown(choose, R.id.pay_choose_phone_row) && shown(choose, R.id.pay_choose_email_row)
                && shown(choose, R.id.pay_choose_question_row));
        tap(choose, R.id.pay_choose_phone_row);
        Activity phone = nextActivity(choose);
        type(phone, R.id.pay_reset_target_input, "13800000001");
        tap(phone, R.id.pay_send_code_button);
        assertTrue(waitForToast("获取成功，请稍后"));
        type(phone, R.id.pay_code_input, codeFor("13800000001"));
        // 112233 is six digits, the length the phone-route check in phoneResetFieldsAreChecked
        // demands.
        submitNewPassword(phone, "112233");
        assertEquals("112233", member("10001").get("payPwd"));
    }

    @Test
    public void resetByEmail() {
        // The e-mail account proves member 10001 as well, so that member's payPwd is what changes.
        Activity choose = proveAccount("doctor01@example.com");
        tap(choose, R.id.pay_choose_email_row);
        Activity email = nextActivity(choose);
        type(email, R.id.pay_reset_target_input, "doctor01@example.com");
        tap(email, R.id.pay_send_code_button);
        assertTrue(waitForToast("获取成功，请稍后"));
        type(email, R.id.pay_code_input, codeFor("doctor01@example.com"));
        submitNewPassword(email, "445566");
        assertEquals("445566", member("10001").get("payPwd"));
    }

    @Test
    public void resetBySecurityQuestion() {
        Activity choose = proveAccount("13800000001");
        tap(choose, R.id.pay_choose_question_row);
        Activity question = nextActivity(choose);
        // Here waitFor's result is asserted, so the test fails if questionItems never loads before
        // the question field is tapped.
        assertTrue(waitFor(() -> ((FindPayPasswordByQuestionActivity) question).questionItems != null));
        tap(question, R.id.pay_question_input);
        ListView options = (ListView) popup().findViewById(R.id.pop_listView);
        assertEquals(2, options.getAdapter().getCount());
        // Position 1 picks the second of the two questions, whose text must then fill
        // pay_question_input.
        options.performItemClick(null, 1, 1);
        assertEquals("您的出生地是？", text(question, R.id.pay_question_input));
        type(question, R.id.pay_answer_input, "北京");
        submitNewPassword(question, "778899");
        assertEquals("778899", member("10001").get("payPwd"));
    }

    @Test
    public void accountWithoutRecoveryMethodResetsDirectly() {
        Activity direct = proveAccount("13800000003");
        // For member 10003 the proved account leads to a form whose reset-target section is GONE,
        // so only the two password fields are filled; this test checks the toast and payPwd but
        // not which screen starts next.
        assertEquals(View.GONE, direct.findViewById(R.id.pay_reset_target_section).getVisibility());
        type(direct, R.id.pay_new_password_input, "135246");
        type(direct, R.id.pay_repeat_password_input, "135246");
        tap(direct, R.id.pay_submit_button);
        assertTrue(waitForToast("设置成功"));
        assertEquals("135246", member("10003").get("payPwd"));
    }

    @Test
    public void olderOneFormScreenResetsByPhone() {
        // buildActivity(...).setup() creates, starts and resumes ForgetPayPasswordActivity on its
        // own, without passing through the wallet.
        Activity form = Robolectric.buildActivity(ForgetPayPasswordActivity.class).setup().get();
        // On this form the phone goes into editText_confirmPassword, the code into
        // editText_idCardNumber, and the new password into both editText_verifyCode and
        // editText_newPassword.
        type(form, R.id.editText_confirmPassword, "13800000001");
        tap(form, R.id.bt_sendCode);
        assertTrue(waitForToast("获取成功，请稍后"));
        type(form, R.id.editText_idCardNumber, codeFor("13800000001"));
        type(form, R.id.editText_verifyCode, "123789");
        type(form, R.id.editText_newPassword, "123789");
        tap(form, R.id.button_submit);
        assertTrue(waitForToast("设置成功"));
        assertEquals("123789", member("10001").get("payPwd"));
    }

    @Test
    public void accountAndCodeAreChecked() {
        Activity main = openMine();
        tap(main, R.id.relativelayout_wallet);
        Activity wallet = nextActivity(main);
        waitFor(() -> wallet.findViewById(R.id.forgetYourPassword) != null);
        tap(wallet, R.id.forgetYourPassword);
        Activity forget = nextActivity(wallet);
        // Same order of first-step refusals as the login reset: a name that is neither phone nor
        // e-mail, an unknown number, a three-digit code, then a wrong six-digit code.
        type(forget, R.id.pay_forget_account_input, "doctor01");
        tap(forget, R.id.pay_forget_send_code_button);
        assertTrue(waitForToast("请输入有效的注册手机号码或邮箱"));
        type(forget, R.id.pay_forget_account_input, "13912345678");
        tap(forget, R.id.pay_forget_send_code_button);
        assertTrue(waitForToast("该账号不存在"));
        type(forget, R.id.pay_forget_account_input, "13800000001");
        type(forget, R.id.pay_code_input, "123");
        tap(forget, R.id.pay_forget_next_button);
        assertTrue(waitForToast("请输入6位数字的验证码"));
        type(forget, R.id.pay_code_input, "000000");
        tap(forget, R.id.pay_forget_next_button);
        assertTrue(waitForToast("验证码错误"));
    }

    @Test
    public void phoneResetFieldsAreChecked() {
        Activity choose = proveAccount("13800000001");
        tap(choose, R.id.pay_choose_phone_row);
        Activity phone = nextActivity(choose);
        // An empty form is refused first, with the generic request for valid information.
        tap(phone, R.id.pay_submit_button);
        assertTrue(waitForToast("请输入您的有效信息"));
        type(phone, R.id.pay_reset_target_input, "13800000001");
        type(phone, R.id.pay_code_input, "123456");
        type(phone, R.id.pay_new_password_input, "112233");
        type(phone, R.id.pay_repeat_password_input, "112234");
        tap(phone, R.id.pay_submit_button);
        assertTrue(waitForToast("两次所输入的密码不一致"));
        // The four-digit 1122 passes the match check but fails the six-digit rule.
        type(phone, R.id.pay_new_password_input, "1122");
        type(phone, R.id.pay_repeat_password_input, "1122");
        tap(phone, R.id.pay_submit_button);
        assertTrue(waitForToast("请输入6位数字密码"));
        type(phone, R.id.pay_new_password_input, "112233");
        type(phone, R.id.pay_repeat_password_input, "112233");
        // With valid matching passwords the unrequested code 123456 is refused as wrong, and
        // payPwd still reads 246810 rather than any value typed here.
        tap(phone, R.id.pay_submit_button);
        assertTrue(waitForToast("验证码错误"));
        assertEquals("246810", member("10001").get("payPwd"));
    }

    @Test
    public void wrongSecurityAnswerIsRefused() {
        Activity choose = proveAccount("13800000001");
        tap(choose, R.id.pay_choose_question_row);
        Activity question = nextActivity(choose);
        // Submitting before a question is chosen is refused even before the question list is
        // confirmed loaded.
        tap(question, R.id.pay_submit_button);
        assertTrue(waitForToast("请选择密保问题"));
        assertTrue(waitFor(() -> ((FindPayPasswordByQuestionActivity) question).questionItems != null));
        tap(question, R.id.pay_question_input);
        ((ListView) popup().findViewById(R.id.pop_listView)).performItemClick(null, 0, 0);
        // With the first question picked, a wrong answer is refused with its own toast and payPwd
        // keeps 246810.
        type(question, R.id.pay_answer_input, "王芳");
        type(question, R.id.pay_new_password_input, "778899");
        type(question, R.id.pay_repeat_password_input, "778899");
        tap(question, R.id.pay_submit_button);
        assertTrue(waitForToast("密保答案错误"));
        assertEquals("246810", member("10001").get("payPwd"));
    }
}
