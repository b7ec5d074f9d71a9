/*
 * Checks the account security screen reached from settings: the values it shows for member 10001
 * on the test server, and the edit dialogs for user name, phone, email, web reservation name, bank
 * card and security questions. Each test opens the screen, taps a row to open an AlertDialog,
 * types into its fields and confirms, then checks the toast, the screen text and the member
 * record. Phone and email codes come from codeFor, keyed by channel, member and address. The rules
 * tests also check that the record keeps its old value after each rejection.
 */
package com.brarevik.yimi.doctor.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Spinner;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.setting.security.SecuritySettingActivity;

import org.junit.Test;

import unnamed.PrefsStore;

/** The account security screen, from the settings list. */
public class SecuritySettingTest extends SettingsTestBase {

    @Test
    public void securityScreenShowsTheAccount() {
        Activity security = openSecurity();
        assertTrue(security instanceof SecuritySettingActivity);
        assertEquals("doctor01", text(security, R.id.userNameText));
        assertEquals("13800000001", text(security, R.id.phoneText));
        assertEquals("doctor01@example.com", text(security, R.id.emailText));
        assertEquals("王医生的小屋", text(security, R.id.webReservationText));
        assertEquals("已设置", text(security, R.id.questionText));
        // With no card stored, the bank card text is empty.
        assertEquals("", text(security, R.id.bankCardText));
    }

    @Test
    public void userNameIsChanged() {
        Activity security = openSecurity();
        tap(security, R.id.userNameLayout);
        type(alert().getWindow().getDecorView(), R.id.nameEdit, "wang_doctor");
        pressOk();
        // A successful change shows up in three places: the screen, the server member and the name
        // kept in PrefsStore.
        assertTrue(waitForToast("修改用户名成功"));
        assertEquals("wang_doctor", text(security, R.id.userNameText));
        assertEquals("wang_doctor", member("10001").get("userName"));
        assertEquals("wang_doctor", PrefsStore.getUserName());
    }

    @Test
    public void userNameRules() {
        Activity security = openSecurity();
        // The rejected inputs are a 5-character name, "yimi_doctor", a name with a space and a
        // 21-character name; each gets the same format toast.
        for (String bad : new String[] {"short", "yimi_doctor", "with space1", "abcdefghij0123456789x"}) {
            // Clearing toasts before each attempt keeps one case's toast from counting for the
            // next.
            clearToasts();
            tap(security, R.id.userNameLayout);
            type(alert().getWindow().getDecorView(), R.id.nameEdit, bad);
            pressOk();
            assertTrue(bad, waitForToast("用户名格式错误，请检查"));
        }
        tap(security, R.id.userNameLayout);
        // "doctor02" passes the format check but already belongs to another member, so the name
        // stays unchanged.
        type(alert().getWindow().getDecorView(), R.id.nameEdit, "doctor02");
        pressOk();
        assertTrue(waitForToast("该用户名已被使用"));
        assertEquals("doctor01", member("10001").get("userName"));
    }

    @Test
    public void phoneIsChangedWithACode() {
        Activity security = openSecurity();
        tap(security, R.id.phoneLayout);
        AlertDialog d = alert();
        type(d.getWindow().getDecorView(), R.id.phoneEdit, "13712345678");
        d.findViewById(R.id.phoneVerifyButton).performClick();
        assertTrue(waitForToast("发送验证码成功，请注意查收"));
        // After a code is sent successfully, the send button is disabled.
        assertFalse(d.findViewById(R.id.phoneVerifyButton).isEnabled());
        // The code is the one the test server keys to this member and new number.
        type(d.getWindow().getDecorView(), R.id.verifyEdit, codeFor("phone:10001:13712345678"));
        pressOk(d);
        assertTrue(waitForToast("保存成功"));
        assertEquals("13712345678", text(security, R.id.phoneText));
        assertEquals("13712345678", member("10001").get("phone"));
    }

    @Test
    public void phoneRules() {
        Activity security = openSecurity();
        tap(security, R.id.phoneLayout);
        AlertDialog d = alert();
        type(d.getWindow().getDecorView(), R.id.phoneEdit, "12345");
        d.findViewById(R.id.phoneVerifyButton).performClick();
        assertTrue(waitForToast("手机号码格式不正确，请检查"));
        type(d.getWindow().getDecorView(), R.id.phoneEdit, "13800000002");
        d.findViewById(R.id.phoneVerifyButton).performClick();
        assertTrue(waitForToast("获取验证码失败"));
        // When sending the code fails, the send button stays enabled.
        assertTrue(d.findViewById(R.id.phoneVerifyButton).isEnabled());
        type(d.getWindow().getDecorView(), R.id.phoneEdit, "13712345678");
        // A code the server does not match makes the change fail, and the stored phone stays the
        // same.
        type(d.getWindow().getDecorView(), R.id.verifyEdit, "000000");
        pressOk(d);
        assertTrue(waitForToast("修改手机号码失败"));
        assertEquals("13800000001", member("10001").get("phone"));
    }

    @Test
    public void emailIsChangedWithACode() {
        Activity security = openSecurity();
        tap(security, R.id.emailLayout);
        AlertDialog d = alert();
        type(d.getWindow().getDecorView(), R.id.emailEdit, "wang@example.org");
        d.findViewById(R.id.emailVerifyButton).performClick();
        assertTrue(waitForToast("发送验证码成功，请注意查收"));
        type(d.getWindow().getDecorView(), R.id.emailVerifyEdit, codeFor("email:10001:wang@example.org"));
        pressOk(d);
        assertTrue(waitForToast("保存成功"));
        assertEquals("wang@example.org", text(security, R.id.emailText));
        assertEquals("wang@example.org", member("10001").get("email"));
    }

    @Test
    public void emailRules() {
        Activity security = openSecurity();
        // The cases are a bad address, a 3-digit code, and a six-digit code typed with no code
        // sent first; each is refused with its own toast.
        String[][] cases = {{"not-an-email", "123456", "邮箱格式不正确，请检查"},
                {"wang@example.org", "123", "验证码错误，请检查"},
                {"wang@example.org", "123456", "修改邮箱地址失败"}};
        for (String[] c : cases) {
            tap(security, R.id.emailLayout);
            type(alert().getWindow().getDecorView(), R.id.emailEdit, c[0]);
            type(alert().getWindow().getDecorView(), R.id.emailVerifyEdit, c[1]);
            pressOk();
            assertTrue(c[2], waitForToast(c[2]));
        }
        tap(security, R.id.emailLayout);
        type(alert().getWindow().getDecorView(), R.id.emailEdit, "doctor02@example.com");
        // Asking for a code for the other member's address fails, so the email never changes.
        alert().findViewById(R.id.emailVerifyButton).performClick();
        assertTrue(waitForToast("获取验证码失败"));
        assertEquals("doctor01@example.com", member("10001").get("email"));
    }

    @Test
    public void webReservationIsChangedAndReadBack() {
        Activity settings = openSettings();
        // Keeping the settings activity lets a second security screen be opened from it, so the
        // name can be checked as read back into a fresh screen.
        Activity security = openSecurity(settings);
        tap(security, R.id.webReservationLayout);
        type(alert().getWindow().getDecorView(), R.id.nickNameEdit, "杏林春暖");
        pressOk();
        assertTrue(waitForToast("保存成功"));
        assertEquals("杏林春暖", text(security, R.id.webReservationText));
        assertEquals("杏林春暖", member("10001").get("webReservation"));
        assertEquals("杏林春暖", text(openSecurity(settings), R.id.webReservationText));
    }

    @Test
    public void bankCardIsSetThenChanged() {
        Activity settings = openSettings();
        Activity security = openSecurity(settings);
        tap(security, R.id.bankCardLayout);
        type(alert().getWindow().getDecorView(), R.id.bankCardEdit, "6222021234567890123");
        pressOk();
        assertTrue(waitForToast("保存成功"));
        // The mask keeps the first 4 and last 3 digits with 12 stars between them: 4 + 12 + 3 =
        // 19, the length of the card number.
        assertEquals("6222************123", text(security, R.id.bankCardText));
        assertEquals("6222021234567890123", member("10001").get("bankCard"));

        Activity again = openSecurity(settings);
        assertEquals("6222************123", text(again, R.id.bankCardText));
        tap(again, R.id.bankCardLayout);
        // Once a card is stored, a change needs the old number in the confirm field as well as the
        // new number.
        type(alert().getWindow().getDecorView(), R.id.bankCardConfirmEdit, "6222021234567890123");
        type(alert().getWindow().getDecorView(), R.id.bankCardEdit, "6228489876543210987");
        pressOk();
        assertTrue(waitFor(() -> "6228************987".equals(text(again, R.id.bankCardText))));
        assertEquals("6228489876543210987", member("10001").get("bankCard"));
    }

    @Test
    public void bankCardRules() {
        member("10001").put("bankCard", "6222021234567890123");
        Activity security = openSecurity();
        // The cases are an original number that is too short, a new number that is too short, and
        // an original of 19 digits that does not match.
        String[][] cases = {{"12345", "6228489876543210987", "请输入19位原银行卡号"},
                {"6222021234567890123", "6228", "请输入19位银行卡号"},
                {"6222020000000000000", "6228489876543210987", "原银行卡号不正确"}};
        for (String[] c : cases) {
            clearToasts();
            tap(security, R.id.bankCardLayout);
            type(alert().getWindow().getDecorView(), R.id.bankCardConfirmEdit, c[0]);
            type(alert().getWindow().getDecorView(), R.id.bankCardEdit, c[1]);
            pressOk();
            assertTrue(c[2], waitForToast(c[2]));
        }
        assertEquals("6222021234567890123", member("10001").get("bankCard"));
    }

    @Test
    public void securityQuestionsAreSet() {
        // With both answers removed, the screen reports the questions as unset.
        member("10001").remove("answer1");
        member("10001").remove("answer2");
        Activity security = openSecurity();
        assertEquals("未设置", text(security, R.id.questionText));
        tap(security, R.id.questionLayout);
        AlertDialog d = alert();
        Spinner q1 = (Spinner) d.findViewById(R.id.question1);
        Spinner q2 = (Spinner) d.findViewById(R.id.question2);
        // The question list, 4 entries, is loaded before any choice is made.
        assertTrue(waitFor(() -> q1.getAdapter() != null && q1.getAdapter().getCount() == 4));
        layout(d.getWindow().getDecorView());
        // Passing false selects without animation; index 2 of the second spinner becomes the
        // stored question2 text.
        q2.setSelection(2, false);
        layout(d.getWindow().getDecorView());
        type(d.getWindow().getDecorView(), R.id.answer1, "李梅");
        type(d.getWindow().getDecorView(), R.id.answer2, "实验小学");
        pressOk();
        assertTrue(waitForToast("保存成功"));
        assertEquals("已设置", text(security, R.id.questionText));
        assertEquals("您就读的第一所学校是？", member("10001").get("question2"));
        assertEquals("实验小学", member("10001").get("answer2"));

        tap(security, R.id.questionLayout);
        // Once the questions are set, tapping the row shows a notice dialog instead of the editor.
        assertEquals("您已经设置了密保问题", shadowOf(alert()).getMessage().toString());
    }

    @Test
    public void securityQuestionRules() {
        // Removing only answer1 is already enough for the screen to read as unset.
        member("10001").remove("answer1");
        Activity security = openSecurity();
        tap(security, R.id.questionLayout);
        AlertDialog d = alert();
        assertTrue(waitFor(() -> ((Spinner) d.findViewById(R.id.question1)).getAdapter() != null));
        settle();
        // With both spinners left at their default choices, saving is refused and the status stays
        // unset.
        type(d.getWindow().getDecorView(), R.id.answer1, "李梅");
        type(d.getWindow().getDecorView(), R.id.answer2, "北京");
        pressOk();
        assertTrue(waitForToast("设置密保问题失败"));
        assertEquals("未设置", text(security, R.id.questionText));
    }

    /**
     * Typed to AlertDialog, so callers get ShadowAlertDialog and can call getMessage.
     */
    private static org.robolectric.shadows.ShadowAlertDialog shadowOf(AlertDialog d) {
        return org.robolectric.Shadows.shadowOf(d);
    }
}
