/*
 * Drives the settings screen reached through openSettings and checks each of its rows against the
 * test server's tables (members, clientVersions, feedbacks) and against PrefsStore and
 * AppConstants. Every test opens its own settings screen, then taps rows, types into fields or
 * presses dialog buttons, and reads back toasts, view states and stored rows. The version rows
 * depend on the first clientVersions row: the app itself reports 1.0 and the server offers 1.1
 * unless a test changes that row. The helpers at the end enter pay-password digits, open a row's
 * next screen and rebuild the settings screen so it rereads stored values.
 */
package com.brarevik.yimi.doctor.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.login.LoginActivity;
import com.brarevik.yimi.doctor.ui.setting.ChangePayPasswordActivity;
import com.brarevik.yimi.doctor.ui.setting.FeedbackActivity;
import com.brarevik.yimi.doctor.ui.setting.InvitationLinkActivity;
import com.brarevik.yimi.doctor.version.update.services.DownloadServices;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import unnamed.AppConstants;
import unnamed.PrefsStore;

/** The settings list, from the app's start. */
public class SettingsTest extends SettingsTestBase {

    @Test
    public void openSettingsShowsVersionCacheAndUpdateMarker() {
        Activity settings = openSettings();
        assertEquals("当前版本:1.0", text(settings, R.id.versionText));
        // The update marker is polled with waitFor rather than read at once, because it only turns
        // visible once the server's newer version (1.1) has been compared with the running 1.0.
        assertTrue(waitFor(() -> settings.findViewById(R.id.updateText).getVisibility() == View.VISIBLE));
        // Only the unit letter is checked, since the number depends on whatever the cache holds
        // when the screen opens.
        assertTrue(text(settings, R.id.cacheSize).endsWith("B"));
    }

    @Test
    public void acceptedUpdateIsDownloaded() throws Exception {
        // Storage is mounted and the yimi/doctor folder made first, because the download writes
        // the apk into that folder (UpdateDownloadTest shows an unmounted card ends in "SD卡未挂载"
        // instead).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File(Environment.getExternalStorageDirectory(), "yimi/doctor").mkdirs();
        Activity settings = openSettings();
        tap(settings, R.id.updateLayout);
        assertTrue(waitFor(() -> dialog() != null && dialog().isShowing()));
        Dialog update = dialog();
        // The dialog's root view is passed so that the View overload of text looks the title up
        // inside the dialog and not in the activity.
        assertEquals("发现新版本：1.1", text(update.findViewById(R.id.dialog_title_text).getRootView(), R.id.dialog_title_text));
        update.findViewById(R.id.btn_confirm).performClick();

        // Confirming does not download in place: it starts DownloadServices with the apk url as
        // the "url" extra, built from the server's base url and the file name for 1.1.
        Intent start = shadowOf(settings).getNextStartedService();
        assertEquals(DownloadServices.class.getName(), start.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/download/yimi-doctor-1.1.apk", start.getStringExtra("url"));
        // Robolectric records a started service but does not run it, so the test builds the
        // service from the captured intent and delivers the command itself (flags 0, start id 1).
        Robolectric.buildService(DownloadServices.class, start).create().startCommand(0, 1);
        assertTrue(waitForToast("下载完成"));
        File apk = new File(Environment.getExternalStorageDirectory(), "yimi/doctor/yimi-doctor-1.1.apk");
        // The file lands under the name taken from the url's last segment; the size check only
        // shows that a real body was written, not an empty file.
        assertTrue(apk.length() >= 4096);
    }

    @Test
    public void updateCheckWhenLatestOnlyToasts() {
        // Setting the server's only version to 1.0 makes it equal to the running version, so the
        // check answers with a toast instead of the update dialog.
        server.db.table("clientVersions").get(0).put("clientVersion", "1.0");
        Activity settings = openSettings();
        tap(settings, R.id.updateLayout);
        assertTrue(waitForToast("当前已是最新版本：1.0"));
        // With no newer version the marker stays INVISIBLE (not GONE).
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.updateText).getVisibility());
        // An empty clientVersions table is a separate case with its own toast, checked on the same
        // screen.
        server.db.table("clientVersions").clear();
        tap(settings, R.id.updateLayout);
        assertTrue(waitForToast("暂无版本信息"));
    }

    @Test
    public void receiveMessageSwitchIsKept() {
        Activity settings = openSettings();
        // The starting value is read rather than assumed, since the preference persists between
        // what earlier steps stored.
        boolean before = PrefsStore.isReceiveMsg();
        tap(settings, R.id.toggleButton);
        assertEquals(!before, PrefsStore.isReceiveMsg());
        // A freshly built screen must draw the switch from the stored preference, so a stale
        // background left by the tap cannot pass the test.
        Activity again = openSettingsAgain(settings);
        // One tap flips the value: if it was on before, it is now off and the rebuilt screen must
        // show switch_off, and the other way round.
        assertEquals(before ? R.drawable.switch_off : R.drawable.switch_on,
                shadowOf(again.findViewById(R.id.toggleButton).getBackground()).getCreatedFromResId());
    }

    @Test
    public void clearCacheEmptiesExternalCache() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity settings = openSettings();
        // 4096 zero bytes are written into the app's external cache so that there is something for
        // clearing to remove.
        File cached = new File(settings.getApplicationContext().getExternalCacheDir(), "big.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        tap(settings, R.id.cacheLayout);
        assertFalse(cached.exists());
        // After clearing, the size label is refilled with the new size rather than left blank.
        assertFalse(text(settings, R.id.cacheSize).isEmpty());
    }

    @Test
    public void logoutConfirmGoesToLoginAndCancelStays() {
        Activity settings = openSettings();
        tap(settings, R.id.logoutLayout);
        Dialog confirm = dialog();
        // Cancel must only close the confirm dialog: no screen is started and the login stays.
        confirm.findViewById(R.id.btn_cancel).performClick();
        assertFalse(confirm.isShowing());
        assertNull(shadowOf(settings).getNextStartedActivity());
        tap(settings, R.id.logoutLayout);
        // dialog() now returns the second confirm dialog opened by the repeated tap, not the
        // cancelled one.
        dialog().findViewById(R.id.btn_confirm).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Confirming both opens LoginActivity and empties the shared token.
        assertEquals("", AppConstants.token);
    }

    @Test
    public void loginPasswordIsChanged() {
        Activity settings = openSettings();
        tap(settings, R.id.changePasswordLayout);
        // The three password fields are looked up in the settings window itself, as the form opens
        // on the same screen instead of in a new activity.
        type(settings.getWindow().getDecorView(), R.id.passwordInput1, PASSWORD);
        type(settings.getWindow().getDecorView(), R.id.passwordInput2, "newpass99");
        type(settings.getWindow().getDecorView(), R.id.passwordInput3, "newpass99");
        assertTrue(settings.findViewById(R.id.changePasswordButton).isShown());
        tap(settings, R.id.changePasswordButton);
        assertTrue(waitForToast("修改密码成功"));
        // Success is checked both on the server's member 10001 and in the locally stored password.
        assertEquals("newpass99", member("10001").get("password"));
        assertEquals("newpass99", PrefsStore.getUserPassword());
    }

    @Test
    public void loginPasswordRules() {
        Activity settings = openSettings();
        tap(settings, R.id.changePasswordLayout);
        View v = settings.getWindow().getDecorView();
        // Each row holds old password, new password, repeated password and the toast expected. The
        // rows pass one check more than the row before: an empty old password fails first, "abc"
        // (3 characters) is too short, the 25-character string is too long, "abcdef1" and
        // "abcdef2" are long enough but differ, and "abc_def1" fails only on its underscore.
        String[][] cases = {
                {"", "abcdef", "abcdef", "请输入有效信息"},
                {PASSWORD, "abc", "abc", "输入密码长度过短"},
                {PASSWORD, "abcdefghij0123456789abcde", "abcdefghij0123456789abcde", "输入密码长度过长"},
                {PASSWORD, "abcdef1", "abcdef2", "两次所输入的密码不一致"},
                {PASSWORD, "abc_def1", "abc_def1", "密码格式不正确，只能使用字母和数字"},
        };
        // All three fields are retyped for each case because the form keeps the previous case's
        // text.
        for (String[] c : cases) {
            type(v, R.id.passwordInput1, c[0]);
            type(v, R.id.passwordInput2, c[1]);
            type(v, R.id.passwordInput3, c[2]);
            tap(settings, R.id.changePasswordButton);
            // The expected toast is also the failure message, so a failing assertion names its
            // case.
            assertTrue(c[3], waitForToast(c[3]));
        }
        // "wrongpass" passes every local rule, so this failure comes from the server, and the
        // stored password must stay PASSWORD.
        type(v, R.id.passwordInput1, "wrongpass");
        type(v, R.id.passwordInput2, "newpass99");
        type(v, R.id.passwordInput3, "newpass99");
        tap(settings, R.id.changePasswordButton);
        assertTrue(waitForToast("修改密码失败，原密码错误"));
        assertEquals(PASSWORD, member("10001").get("password"));
    }

    @Test
    public void payPasswordIsChangedOnTheGrid() {
        Activity settings = openSettings();
        tap(settings, R.id.payPasswordLayout);
        // The pay password has its own screen, started from the settings row.
        Activity pay = nextActivity(settings);
        assertTrue(pay instanceof ChangePayPasswordActivity);
        // The old pay password is entered first; the title then changes to ask for the new six
        // digits.
        grid(pay, "246810");
        assertEquals("请输入新密码（6位数字）", text(pay, R.id.titleText));
        // The new password is entered twice on the same grid, and only a matching pair is sent.
        grid(pay, "135790");
        grid(pay, "135790");
        assertTrue(waitForToast("修改成功"));
        // A successful change closes the pay screen and stores "135790" for member 10001.
        assertTrue(pay.isFinishing());
        assertEquals("135790", member("10001").get("payPwd"));
    }

    @Test
    public void payPasswordMismatchAndWrongOld() {
        Activity settings = openSettings();
        tap(settings, R.id.payPasswordLayout);
        Activity pay = nextActivity(settings);
        grid(pay, "246810");
        grid(pay, "135790");
        // "135791" differs from "135790" in its last digit, so the pair is refused before anything
        // is sent.
        grid(pay, "135791");
        assertTrue(waitForToast("两次输入的密码不一致"));
        // After a mismatch only the new password is asked for again; the old one entered at the
        // start still counts, as the following pair succeeds without it.
        assertEquals("请重新输入新密码（6位数字）", text(pay, R.id.titleText));
        grid(pay, "111111");
        grid(pay, "111111");
        assertTrue(waitForToast("修改成功"));

        // A second pay screen is opened from the same settings screen, now with "111111" as the
        // stored pay password.
        Activity again = nextActivityOf(settings, R.id.payPasswordLayout);
        // The wrong old password "000000" is not refused at once: the error only comes after the
        // new password has been given twice, and the screen then asks for the old password again.
        grid(again, "000000");
        grid(again, "222222");
        grid(again, "222222");
        assertTrue(waitForToast("原安全密码错误"));
        assertEquals("请输入旧密码", text(again, R.id.titleText));
        // The failed round leaves the value set by the first round.
        assertEquals("111111", member("10001").get("payPwd"));
    }

    @Test
    public void feedbackIsSent() {
        Activity settings = openSettings();
        tap(settings, R.id.feedbackLayout);
        Activity feedback = nextActivity(settings);
        assertTrue(feedback instanceof FeedbackActivity);
        assertEquals("客服专线：010-00000000", text(feedback, R.id.hotline));
        // Submitting with an empty text gives "反馈失败" and must store nothing, which the single row
        // checked below confirms.
        tap(feedback, R.id.submitButton);
        assertTrue(waitForToast("反馈失败"));
        type(feedback.getWindow().getDecorView(), R.id.contentEdit, "希望增加夜间模式");
        tap(feedback, R.id.submitButton);
        assertTrue(waitFor(feedback::isFinishing));
        // Exactly one row, from the second submission, tied to member 10001.
        List<Map<String, Object>> rows = server.db.table("feedbacks");
        assertEquals(1, rows.size());
        assertEquals("10001", rows.get(0).get("memberID"));
        assertEquals("希望增加夜间模式", rows.get(0).get("msgContent"));
    }

    @Test
    public void invitationLinksAreShownAndCopied() {
        Activity settings = openSettings();
        tap(settings, R.id.invitationLayout);
        Activity links = nextActivity(settings);
        assertTrue(links instanceof InvitationLinkActivity);
        // The invitation id is the member id with a "YM" prefix; the two links differ only in
        // userType.
        String patient = "http://www.service.example/register?inviteID=YM10001&userType=patient";
        // The links are filled in after the screen opens, so the first one is waited for.
        assertTrue(waitFor(() -> patient.equals(text(links, R.id.firstEdit))));
        assertEquals("http://www.service.example/register?inviteID=YM10001&userType=doctor", text(links, R.id.secondEdit));
        tap(links, R.id.firstButton);
        // The copy notice offers a single button: its cancel button is GONE.
        assertEquals(View.GONE, dialog().findViewById(R.id.btn_cancel).getVisibility());
        dialog().findViewById(R.id.btn_confirm).performClick();
        ClipboardManager clip = (ClipboardManager) links.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard item holds the link as a URI, prefixed with "链接：".
        assertEquals("链接：" + patient, clip.getPrimaryClip().getItemAt(0).getUri().toString());
    }

    /** The six-cell grid: its hidden input gets the digits as typed. */
    static void grid(Activity a, String digits) {
        // The grid's first child is the hidden input, so setting its text enters all six digits in
        // one step.
        View g = a.findViewById(R.id.passwordView);
        ((EditText) ((ViewGroup) g).getChildAt(0)).setText(digits);
        // The same settling call that tap ends with, so the grid's reaction is processed before
        // the next entry.
        waitFor(() -> true);
    }

    static Activity nextActivityOf(Activity from, int row) {
        // Clicks the row directly and returns the screen it started; a missing screen fails the
        // test here instead of later.
        from.findViewById(row).performClick();
        Activity next = nextActivity(from);
        assertNotNull(next);
        return next;
    }

    /** The settings screen built anew (the gear again), so it reads what was stored. */
    Activity openSettingsAgain(Activity settings) {
        // A new instance of the same activity class is built and brought to the resumed state; the
        // earlier instance stays as it was.
        Activity a = Robolectric.buildActivity(settings.getClass()).setup().get();
        // The screen is only returned once its switch view can be found.
        waitFor(() -> a.findViewById(R.id.toggleButton) != null);
        return a;
    }
}
