/*
 * Drives the password-recovery flow from the login screen through every reset route and checks
 * both screen state and stored results. proveAccount walks the shared first step (account,
 * requested code, next) and returns whichever screen the app opens next, which depends on the
 * account: a chooser or a direct reset screen. The per-route tests continue from that screen and
 * finish with submitNewPassword, which expects a success toast and an intent back to login; they
 * then read the stored password and PrefsStore. refusedResets walks the validation messages of the
 * first step, then the phone route, then the question route.
 */
package com.brarevik.yimi.doctor.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.login.FindPasswordByEmailActivity;
import com.brarevik.yimi.doctor.ui.login.FindPasswordByPhoneActivity;
import com.brarevik.yimi.doctor.ui.login.FindPasswordByQuestionActivity;
import com.brarevik.yimi.doctor.ui.login.FindPasswordChooseActivity;
import com.brarevik.yimi.doctor.ui.login.FindPasswordDirectActivity;
import com.brarevik.yimi.doctor.ui.login.ForgetPasswordMainActivity;
import com.brarevik.yimi.doctor.ui.login.LoginActivity;

import org.junit.Test;

import unnamed.PrefsStore;

/** Prove the account, reset by SMS, by email, by question, direct reset. */
public class ResetTest extends LoginTestBase {

    /** Login screen -> 忘记密码 -> account + code -> next: the screen the app opens. */
    private Activity proveAccount(String account) {
        // On the login screen, button_phone_login is the control that opens the forgot-password
        // screen.
        Activity forget = clickOpen(openLogin(), R.id.button_phone_login);
        assertTrue(forget instanceof ForgetPasswordMainActivity);
        type(forget, R.id.account_input, account);
        tap(forget.findViewById(R.id.get_code_btn));
        assertTrue(waitForToast("获取成功，请稍后"));
        // After a successful code request the get-code button must be disabled.
        assertFalse(forget.findViewById(R.id.get_code_btn).isEnabled());
        // The code typed is the one codeSentTo reports for this same account, so the next step
        // passes the code check.
        type(forget, R.id.code_input, codeSentTo(account));
        return clickOpen(forget, R.id.next_step_btn);
    }

    /** Types the new password twice and submits; the app logs out and reopens login. */
    private void submitNewPassword(Activity a, String pwd) {
        // Every reset screen uses the same find_phone_new, find_phone_confirm and
        // find_phone_cancel_button ids, including the question and direct screens, so one helper
        // serves them all; find_phone_cancel_button is the submit control.
        type(a, R.id.find_phone_new, pwd);
        type(a, R.id.find_phone_confirm, pwd);
        tap(a.findViewById(R.id.find_phone_cancel_button));
        assertTrue(waitForToast("设置成功"));
        // The started intent must target LoginActivity with FLAG_ACTIVITY_CLEAR_TOP set; the
        // bitwise AND is non-zero only when that flag bit is among the intent's flags.
        Intent next = startedBy(a);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void accountShowsItsResetMethods() {
        Activity choose = proveAccount("13800000001");
        assertTrue(choose instanceof FindPasswordChooseActivity);
        // An account offering all three methods shows the phone, e-mail and question rows.
        assertEquals(View.VISIBLE, choose.findViewById(R.id.find_choose_phone_layout).getVisibility());
        assertEquals(View.VISIBLE, choose.findViewById(R.id.find_choose_email_layout).getVisibility());
        assertEquals(View.VISIBLE, choose.findViewById(R.id.find_choose_question_layout).getVisibility());
        // For the other e-mail account the question row is GONE, so the rows shown depend on the
        // account proved.
        Activity two = proveAccount("doctor02@example.com");
        assertEquals(View.GONE, two.findViewById(R.id.find_choose_question_layout).getVisibility());
    }

    @Test
    public void resetBySms() {
        Activity byPhone = clickOpen(proveAccount("13800000001"), R.id.find_choose_phone_layout);
        assertTrue(byPhone instanceof FindPasswordByPhoneActivity);
        type(byPhone, R.id.find_phone_account, "13800000001");
        tap(byPhone.findViewById(R.id.find_phone_submit_button));
        assertTrue(waitForToast("获取成功，请稍后"));
        // The code is read for the same phone it was requested for on this screen, and typed into
        // find_phone_email.
        type(byPhone, R.id.find_phone_email, codeSentTo("13800000001"));
        submitNewPassword(byPhone, "newpass1");
        // Member 10001's stored password becomes the new one, the saved user name is the account
        // typed, and the token is emptied, so the reset leaves the user signed out.
        assertEquals("newpass1", password("10001"));
        assertEquals("13800000001", PrefsStore.getUserName());
        assertEquals("", PrefsStore.getToken());
    }

    @Test
    public void resetByEmail() {
        Activity byEmail = clickOpen(proveAccount("doctor01@example.com"), R.id.find_choose_email_layout);
        assertTrue(byEmail instanceof FindPasswordByEmailActivity);
        type(byEmail, R.id.find_phone_account, "doctor01@example.com");
        tap(byEmail.findViewById(R.id.find_phone_submit_button));
        assertTrue(waitForToast("获取成功，请稍后"));
        type(byEmail, R.id.find_phone_email, codeSentTo("doctor01@example.com"));
        submitNewPassword(byEmail, "mailpass2");
        assertEquals("mailpass2", password("10001"));
        assertEquals("doctor01@example.com", PrefsStore.getUserName());
    }

    @Test
    public void resetBySecurityQuestion() {
        Activity q = clickOpen(proveAccount("13800000001"), R.id.find_choose_question_layout);
        assertTrue(q instanceof FindPasswordByQuestionActivity);
        // Waits until the screen's questionList is loaded, so the popup opened by the next tap has
        // entries to list.
        waitFor(() -> ((FindPasswordByQuestionActivity) q).questionList != null);
        tap(q.findViewById(R.id.find_question_question));
        PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.list_popupwindow);
        // Two questions are offered; clicking position 0 picks the first and writes its text into
        // the question field.
        assertEquals(2, list.getCount());
        list.performItemClick(null, 0, 0);
        assertEquals("您母亲的姓名是？", text(q, R.id.find_question_question));
        type(q, R.id.find_question_answer, "李梅");
        submitNewPassword(q, "askpass3");
        assertEquals("askpass3", password("10001"));
    }

    @Test
    public void directResetWithoutOtherMethods() {
        // This account skips the chooser and lands on FindPasswordDirectActivity with the
        // phone-method row hidden, and the new password is set with no code or answer.
        Activity direct = proveAccount("13800000003");
        assertTrue(direct instanceof FindPasswordDirectActivity);
        assertEquals(View.GONE, direct.findViewById(R.id.find_direct_choose_phone_layout).getVisibility());
        submitNewPassword(direct, "direct44");
        assertEquals("direct44", password("10003"));
        assertEquals("13800000003", PrefsStore.getUserName());
    }

    @Test
    public void refusedResets() {
        // The first-step checks are hit in order: a malformed account, a well-formed but unknown
        // number, a code that is not six digits, then a six-digit code that is refused as wrong.
        Activity forget = clickOpen(openLogin(), R.id.button_phone_login);
        type(forget, R.id.account_input, "abc");
        tap(forget.findViewById(R.id.get_code_btn));
        assertTrue(waitForToast("请输入有效的注册手机号码或邮箱"));
        type(forget, R.id.account_input, "13899999999");
        tap(forget.findViewById(R.id.get_code_btn));
        assertTrue(waitForToast("该账号不存在"));
        type(forget, R.id.account_input, "13800000001");
        type(forget, R.id.code_input, "12");
        tap(forget.findViewById(R.id.next_step_btn));
        assertTrue(waitForToast("请输入6位数字的验证码"));
        type(forget, R.id.code_input, "000000");
        tap(forget.findViewById(R.id.next_step_btn));
        assertTrue(waitForToast("验证码错误"));

        // On the phone screen each retry fixes one field so the next refusal surfaces: a short
        // number, a five-character password, mismatched passwords, then the unrequested code
        // 123456 rejected as wrong.
        Activity byPhone = clickOpen(proveAccount("13800000001"), R.id.find_choose_phone_layout);
        type(byPhone, R.id.find_phone_account, "123");
        tap(byPhone.findViewById(R.id.find_phone_submit_button));
        assertTrue(waitForToast("请输入有效的手机号码"));
        type(byPhone, R.id.find_phone_account, "13800000001");
        type(byPhone, R.id.find_phone_email, "123456");
        type(byPhone, R.id.find_phone_new, "abc12");
        type(byPhone, R.id.find_phone_confirm, "abc12");
        tap(byPhone.findViewById(R.id.find_phone_cancel_button));
        assertTrue(waitForToast("输入密码长度过短"));
        type(byPhone, R.id.find_phone_new, "abc123");
        type(byPhone, R.id.find_phone_confirm, "abc124");
        tap(byPhone.findViewById(R.id.find_phone_cancel_button));
        assertTrue(waitForToast("两次所输入的密码不一致"));
        type(byPhone, R.id.find_phone_confirm, "abc123");
        tap(byPhone.findViewById(R.id.find_phone_cancel_button));
        assertTrue(waitForToast("验证码错误"));
        // None of the refused submits changed member 10001's password from the base PASSWORD.
        assertEquals(PASSWORD, password("10001"));

        Activity q = clickOpen(proveAccount("13800000001"), R.id.find_choose_question_layout);
        // Submitting the question screen before a question is chosen is refused with the
        // choose-a-question toast.
        tap(q.findViewById(R.id.find_phone_cancel_button));
        assertTrue(waitForToast("请选择密保问题"));
    }
}
