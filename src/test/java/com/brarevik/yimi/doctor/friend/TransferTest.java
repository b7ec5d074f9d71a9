/*
 * Covers referring a patient to a doctor friend and answering a referral mail. Referrals start on
 * the friends tab: a row's popup opens TranferPatientActivity, where submitReferral picks a doctor
 * in the spinner and submits. The answer tests open mailbox row 0, the pending transfer tied to
 * message 21. Results are read back from the server's transfers, friends and mails tables.
 */
package com.brarevik.yimi.doctor.friend;

import com.brarevik.yimi.doctor.RealTabHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.friend.FriendFragment;
import com.brarevik.yimi.doctor.ui.friend.PatientFragment;
import com.brarevik.yimi.doctor.ui.friend.TranferPatientActivity;
import com.brarevik.yimi.doctor.ui.friend.TransferedPatientFragment;
import com.brarevik.yimi.doctor.ui.mymailbox.MyMailContentActiviry;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Db;

/** Refer a patient to a doctor friend, and answer such a request from the mailbox. */
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class TransferTest extends FriendTestBase {

    /** Fills the referral screen the popup opened (doctor row pick of the spinner) and submits it. */
    private TranferPatientActivity submitReferral(int pick, String note) {
        // The referral screen is the activity the popup's click started from the main activity.
        TranferPatientActivity screen = (TranferPatientActivity) nextActivity(main);
        Spinner doctors = screen.findViewById(R.id.spnDoctor);
        // The doctor list comes from the server, so the test waits until the adapter exists and
        // has rows before reading row 0.
        assertTrue(waitFor(() -> doctors.getAdapter() != null && doctors.getAdapter().getCount() > 0));
        assertEquals("李医生", text(doctors.getAdapter().getView(0, null, doctors), R.id.user_name));
        // The second argument turns off animation; the selection is reported a frame later, hence
        // the idle below.
        doctors.setSelection(pick, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame: the spinner reports the pick
        ((EditText) screen.findViewById(R.id.edtDoctorProfile)).setText(note);
        screen.findViewById(R.id.btnSubmit).performClick();
        return screen;
    }

    /** The transferred tab's row 0 (赵四) -> popup "转诊". */
    private void referTransferredPatient() {
        TransferedPatientFragment transferred = subTab(openFriends(), R.id.tabTransferred, 1);
        // The transferred tab lists exactly one patient, who is then referred from row 0.
        assertTrue(waitFor(() -> transferred.patients.size() == 1));
        tapRow(TransferedPatientFragment.getListView(transferred), 0);
        TransferedPatientFragment.getPopupWindow(transferred).getContentView().findViewById(R.id.pop_layout_transfer).performClick();
    }

    @Test
    public void refersATransferredPatientToTheDoctorFriendPicked() {
        Map<String, Object> link = new HashMap<>(); // doctor03 became a friend of doctor01 (and back)
        // Friend links are stored one row per direction; back copies this row with the two IDs
        // swapped.
        link.put("memberID", "10001");
        link.put("friendID", "10003");
        link.put("kind", "doctor");
        link.put("origin", "");
        link.put("nickName", "");
        server.db.insert("friends", "linkID", link);
        Map<String, Object> back = new HashMap<>(link);
        back.put("memberID", "10003");
        back.put("friendID", "10001");
        server.db.insert("friends", "linkID", back);
        referTransferredPatient();
        // Pick 1 is the second doctor in the spinner, the newly linked 10003, as the toID check
        // below confirms.
        TranferPatientActivity screen = submitReferral(1, "术后复查，请周医生跟进");
        assertEquals("转诊患者-赵四", text(screen.getWindow().getDecorView(), R.id.id_tv_title));
        assertTrue(waitForToast("操作成功"));
        // On success the screen finishes itself.
        assertTrue(screen.isFinishing());

        Map<String, Object> t = rows("transfers", "patientID", "20002").get(0);
        assertEquals("10003", t.get("toID"));
        assertEquals("pending", t.get("state"));
        // The transfer row points to the mail sent to the chosen doctor, and the referral note
        // becomes that mail's content.
        Map<String, Object> mail = rows("mails", "messageID", t.get("messageID")).get(0);
        assertEquals("术后复查，请周医生跟进", mail.get("msgContent"));
        // The mail's handle is Base64 JSON naming the transfer, the sender 10001 and the patient
        // 20002.
        assertEquals("{\"cmd\":\"transfer\",\"sendMemberID\":10001,\"otherMemberID\":20002}",
                new String(Base64.decode(Db.s(mail.get("handle")), Base64.DEFAULT)));
    }

    @Test
    public void referralOfThatDoctorsOwnPatient_isRefused() {
        FriendFragment friends = openFriends();
        PatientFragment[] p = new PatientFragment[1];
        // A one-element array lets the lambda keep the fragment it finds under the tag "SubTag0",
        // which is waited for until it has 2 items.
        assertTrue(waitFor(() -> (p[0] = (PatientFragment) friends.getChildFragmentManager().findFragmentByTag("SubTag0")) != null
                && p[0].items.size() == 2));
        tapRow(PatientFragment.getListView(p[0]), 0);
        PatientFragment.getPopupWindow(p[0]).getContentView().findViewById(R.id.btnAssignPatient).performClick();
        // Pick 0 is a doctor who already has this patient, so the server refuses the referral.
        TranferPatientActivity screen = submitReferral(0, "");
        assertTrue(waitForToast("该患者已是对方的患者"));
        // On refusal the screen stays open and no transfer row is written for patient 20001.
        assertFalse(screen.isFinishing());
        assertTrue(rows("transfers", "patientID", "20001").isEmpty());
    }

    @Test
    public void acceptsATransferRequest() {
        openMailbox();
        MyMailContentActiviry mail = openMail(0);
        // The transfer panel shows only for a transfer mail; the reply button inside it accepts.
        assertEquals(View.VISIBLE, mail.findViewById(R.id.mail_detail_layout_transfer_panel).getVisibility());
        mail.findViewById(R.id.mail_detail_button_reply).performClick();
        assertTrue(waitForToast("操作成功"));
        assertTrue(mail.isFinishing());
        assertEquals("accepted", rows("transfers", "messageID", 21).get(0).get("state"));
        // Accepting adds exactly one friends row from 10001 to patient 20003, with origin
        // "transfer".
        assertTrue(server.db.where("friends", f -> "10001".equals(f.get("memberID")) && "20003".equals(f.get("friendID"))
                && "transfer".equals(f.get("origin"))).size() == 1);
        // The answer goes back to the sender 10002 as a new mail, the second in their list.
        assertEquals("已接受您转诊的患者王五", rows("mails", "msgTo", "10002").get(1).get("msgContent"));
    }

    @Test
    public void rejectSendsTheReasonAndASecondAnswerIsRefused() {
        openMailbox();
        MyMailContentActiviry mail = openMail(0);
        mail.findViewById(R.id.mail_detail_button_reject).performClick();
        // Rejecting first asks for a reason in a dialog; that reason is appended to the mail sent
        // back.
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.dialog_edit_text)).setText("本院暂无床位");
        reason.findViewById(R.id.dialog_btn_ok).performClick();
        assertTrue(waitForToast("操作成功"));
        assertEquals("rejected", rows("transfers", "messageID", 21).get(0).get("state"));
        assertEquals("拒绝了您的转诊请求：本院暂无床位", rows("mails", "msgTo", "10002").get(1).get("msgContent"));

        // The same mail, opened again and accepted, is refused by the server because the transfer
        // was already answered.
        MyMailContentActiviry again = openMail(0);
        again.findViewById(R.id.mail_detail_button_reply).performClick();
        assertTrue(waitForToast("该转诊请求已处理"));
    }
}
