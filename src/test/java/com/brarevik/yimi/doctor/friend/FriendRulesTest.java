/*
 * Tests of the friends tab's failure paths against the stub server: network loss, a token the
 * server does not know, refusals by the server, and the client's own length check on letters. The
 * helpers open the doctors or patients sub-tab and wait for its data; popup taps patient row 0 and
 * then an entry of its popup. Each test checks for the expected toast or redirect, and that the
 * list and the server tables stay as they were.
 */
package com.brarevik.yimi.doctor.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.friend.DoctorFragment;
import com.brarevik.yimi.doctor.ui.friend.FriendFragment;
import com.brarevik.yimi.doctor.ui.friend.PatientFragment;
import com.brarevik.yimi.doctor.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppConstants;

/** The error branches of the friend lists: retCode 0 and 2, network failure, the client's checks. */
public class FriendRulesTest extends FriendTestBase {

    private DoctorFragment doctors() {
        DoctorFragment doctors = subTab(openFriends(), R.id.tabDoctor, 2);
        assertTrue(waitFor(() -> doctors.items.size() == 1));
        return doctors;
    }

    private PatientFragment patients() {
        FriendFragment friends = openFriends();
        PatientFragment[] p = new PatientFragment[1];
        assertTrue(waitFor(() -> (p[0] = (PatientFragment) friends.getChildFragmentManager().findFragmentByTag("SubTag0")) != null
                && p[0].items.size() == 2));
        return p[0];
    }

    private static void popup(PatientFragment patients, int entry) {
        tapRow(PatientFragment.getListView(patients), 0);
        PatientFragment.getPopupWindow(patients).getContentView().findViewById(entry).performClick();
    }

    @Test
    public void listLoadFailures_networkDownToastsAndUnknownTokenLogsOut() throws Exception {
        // A refresh with the server stopped toasts and keeps the one loaded doctor.
        DoctorFragment doctors = doctors();
        server.stop();
        pull(DoctorFragment.getPullToRefreshListView(doctors), true);
        assertTrue(waitForToast("网络异常"));
        assertEquals(1, doctors.items.size());

        // Saved so the token can be put back after the restart clears it.
        String token = AppConstants.token;
        startServer(); // a fresh server: the app's token is unknown to it
        AppConstants.token = token; // startServer also signed the app out: the app keeps its token
        pull(DoctorFragment.getPullToRefreshListView(doctors), true);
        Intent[] next = new Intent[1];
        // Polls until the app starts some activity, which must be the login screen.
        assertTrue(waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null));
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        // Being sent to login also empties the stored token.
        assertEquals("", AppConstants.token);
    }

    @Test
    public void removeRefusedByTheServer_toastsAndKeepsTheRow() {
        DoctorFragment doctors = doctors();
        // Removing the friend link on the server makes it refuse the delete, so the row stays.
        server.db.delete("friends", "friendID", "10002");
        longPressRow(DoctorFragment.getListView(doctors), 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(waitForToast("该医生不在您的好友列表中"));
        assertEquals(1, doctors.items.size());
    }

    @Test
    public void letterOver240Chars_isRefusedByTheClient() {
        popup(patients(), R.id.btnUnSubscribe);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edit_text)).setText(new String(new char[240]).replace('\0', '长'));
        dialog.findViewById(R.id.btn_confirm).performClick();
        // The toast text comes from the message_too_long string, and no mail reaches the server.
        assertTrue(waitForToast(main.getString(R.string.message_too_long)));
        assertTrue(rows("mails", "msgTo", "20001").isEmpty());
    }

    @Test
    public void callForAPatientNoLongerMine_fails() {
        PatientFragment patients = patients();
        // Deleting link 3 unlinks patient 20001, so the call is refused and no call row is stored.
        server.db.delete("friends", "linkID", 3);
        popup(patients, R.id.btnCall);
        assertTrue(waitForToast("呼叫失败"));
        assertTrue(rows("calls", "userID", "20001").isEmpty());
    }
}
