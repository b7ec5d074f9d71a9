/*
 * Tests for the friends tab's three sub-tabs against the stub server: patients (SubTag0),
 * transferred patients (SubTag1) and doctors (SubTag2). They check what the rows show and what a
 * row's message icon, popup entries and long press do. Each test signs in through openFriends,
 * waits for a sub-tab's data, acts on a row, and then checks the started intent, a toast, or the
 * server's friends, mails and calls tables. A patient row's popup is a PopupWindow held by the
 * fragment and reached through getPopupWindow.
 */
package com.brarevik.yimi.doctor.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.chat.ChatActivity;
import com.brarevik.yimi.doctor.ui.friend.DoctorFragment;
import com.brarevik.yimi.doctor.ui.friend.FriendFragment;
import com.brarevik.yimi.doctor.ui.friend.PatientFragment;
import com.brarevik.yimi.doctor.ui.friend.TransferedPatientFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The three friend lists and the actions of their rows. */
public class FriendListsTest extends FriendTestBase {

    /**
     * Polls until SubTag0 exists, has a view and holds at least one patient; the array slot
     * carries the fragment out of the lambda.
     */
    private PatientFragment patients(FriendFragment friends) {
        PatientFragment[] p = new PatientFragment[1];
        assertTrue(waitFor(() -> (p[0] = (PatientFragment) friends.getChildFragmentManager().findFragmentByTag("SubTag0")) != null
                && p[0].getView() != null && p[0].items.size() > 0));
        return p[0];
    }

    private boolean shows(ImageView v, int drawable) {
        // Two drawables loaded from the same resource share a ConstantState, so an identity check
        // tells which resource the ImageView shows.
        return v.getDrawable().getConstantState() == main.getResources().getDrawable(drawable).getConstantState();
    }

    /** Taps row 0 of a fragment list and then an entry of the popup it opens. */
    private static void popup(ListView list, android.widget.PopupWindow window, int entry) {
        // Tapping row 0 opens the popup. The assert checks that it shows before an entry inside it
        // is clicked.
        tapRow(list, 0);
        assertTrue(window.isShowing());
        window.getContentView().findViewById(entry).performClick();
    }

    @Test
    public void browsesTheThreeLists() {
        FriendFragment friends = openFriends();
        ListView list = PatientFragment.getListView(patients(friends));
        assertEquals("张三", text(row(list, 0), R.id.patient_name_tv));
        assertEquals("赵四", text(row(list, 1), R.id.patient_name_tv));
        // Row 1 (赵四) has a new message, while row 0 (张三) shows the read icon.
        assertTrue(shows((ImageView) row(list, 1).findViewById(R.id.contact_msg_status_imgview), R.drawable.msg_new));
        assertTrue(shows((ImageView) row(list, 0).findViewById(R.id.contact_msg_status_imgview), R.drawable.msg_old));

        // subTab waits only for the fragment's view; the next wait covers its data.
        TransferedPatientFragment transferred = subTab(friends, R.id.tabTransferred, 1);
        assertTrue(waitFor(() -> transferred.patients.size() == 1));
        assertEquals("赵四", text(row(TransferedPatientFragment.getListView(transferred), 0), R.id.patient_name_tv));

        DoctorFragment doctors = subTab(friends, R.id.tabDoctor, 2);
        assertTrue(waitFor(() -> doctors.items.size() == 1));
        View doctor = row(DoctorFragment.getListView(doctors), 0);
        assertEquals("李医生", text(doctor, R.id.user_name));
        assertEquals("副主任医师", text(doctor, R.id.user_title));
        assertTrue(shows((ImageView) doctor.findViewById(R.id.message_state), R.drawable.msg_state_new));
    }

    @Test
    public void messageIconOpensTheChat() {
        FriendFragment friends = openFriends();
        row(PatientFragment.getListView(patients(friends)), 0).findViewById(R.id.contact_msg_status_imgview).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent carries the receiver's ID, name and avatar path as extras.
        assertEquals("20001", chat.getStringExtra("receiveMemberID"));
        assertEquals("张三", chat.getStringExtra("receiveMemberName"));
        assertEquals("/img/patient20001.png", chat.getStringExtra("receiveMemberAvator"));

        DoctorFragment doctors = subTab(friends, R.id.tabDoctor, 2);
        assertTrue(waitFor(() -> doctors.items.size() == 1));
        row(DoctorFragment.getListView(doctors), 0).findViewById(R.id.message_state).performClick();
        // The doctor row's message_state icon opens a chat with doctor 10002.
        assertEquals("10002", shadowOf(main).getNextStartedActivity().getStringExtra("receiveMemberID"));
    }

    @Test
    public void remarkRenamesTheFriend() {
        PatientFragment patients = patients(openFriends());
        ListView list = PatientFragment.getListView(patients);
        popup(list, PatientFragment.getPopupWindow(patients), R.id.btnNickname);
        // The nickname dialog is a DialogFragment; running pending transactions makes it findable
        // by its tag right away.
        main.getFragmentManager().executePendingTransactions();
        Dialog dialog = ((DialogFragment) main.getFragmentManager().findFragmentByTag("changeNicknameDialog")).getDialog();
        EditText name = dialog.findViewById(R.id.id_et_job);
        // The field starts with the friend's current name.
        assertEquals("张三", name.getText().toString());
        name.setText("老张");
        dialog.findViewById(R.id.id_button_confirm).performClick();
        assertTrue(waitFor(() -> patients.items.size() == 2 && "老张".equals(text(row(list, 0), R.id.patient_name_tv))));
        // Friend link 3 is the server row behind patient row 0.
        assertEquals("老张", rows("friends", "linkID", 3).get(0).get("nickName"));
    }

    @Test
    public void longPressRemovesTheFriend() {
        DoctorFragment doctors = subTab(openFriends(), R.id.tabDoctor, 2);
        assertTrue(waitFor(() -> doctors.items.size() == 1));
        longPressRow(DoctorFragment.getListView(doctors), 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("删除: 李医生", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The list counts as empty when the adapter holds only header rows.
        assertTrue(waitFor(() -> DoctorFragment.getListView(doctors).getAdapter().getCount()
                == DoctorFragment.getListView(doctors).getHeaderViewsCount()));
        // No doctor-kind friend row still links 10002, whether as memberID or as friendID.
        assertTrue(server.db.where("friends", f -> "doctor".equals(f.get("kind"))
                && ("10002".equals(f.get("memberID")) || "10002".equals(f.get("friendID")))).isEmpty());
    }

    @Test
    public void letterGoesToTheFriendsMailbox() {
        PatientFragment patients = patients(openFriends());
        popup(PatientFragment.getListView(patients), PatientFragment.getPopupWindow(patients), R.id.btnUnSubscribe);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The letter dialog's title carries the sender's nickname. The stored mail is that title,
        // a newline, then the typed text.
        assertEquals("发送人昵称:王医生", text(dialog.getWindow().getDecorView(), R.id.dialog_title_text));
        ((EditText) dialog.findViewById(R.id.dialog_edit_text)).setText("请明天来复诊");
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertTrue(waitForToast("发送成功"));
        assertEquals("发送人昵称:王医生\n请明天来复诊", rows("mails", "msgTo", "20001").get(0).get("msgContent"));
    }

    @Test
    public void callAsksTheCallCenter() {
        PatientFragment patients = patients(openFriends());
        popup(PatientFragment.getListView(patients), PatientFragment.getPopupWindow(patients), R.id.btnCall);
        assertTrue(waitForToast("呼叫成功"));
        // The call row for patient 20001 records the caller as doctor 10001.
        assertEquals("10001", rows("calls", "userID", "20001").get(0).get("doctorID"));
    }
}
