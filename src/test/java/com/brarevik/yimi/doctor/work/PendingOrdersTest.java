/*
 * Exercises the Work tab's "to confirm" list against the test server: loading and paging it,
 * accepting or refusing orders from a row button or from the detail screen, and the server's
 * refusals for a full visit time, a taken call slot or an order whose state has changed. Each test
 * signs in through openWork(0), reads the first page with pendingList, then acts through row
 * views, dialogs and pickers from WorkTestBase. It checks both the screen and the order's state in
 * the server's database. As the assertions show, state "0" is pending, "1" accepted and "4"
 * refused.
 */
package com.brarevik.yimi.doctor.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.casehistory.CaseHistoryActivity;
import com.brarevik.yimi.doctor.ui.work.tobeconfirm.ServeDetailActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ConfirmOrderThread;

/** Work tab, sub-tab "to confirm": its jobs and the rules they rest on. */
public class PendingOrdersTest extends WorkTestBase {

    /** The first page of pending orders, which the Work tab loads when it is shown. */
    private ListView pendingList(Activity main) {
        // list() unwraps the pull-to-refresh view; the first page is expected to hold five of this
        // doctor's pending orders.
        ListView l = list(main, R.id.doctor_list);
        assertTrue(waitRows(l, 5));
        return l;
    }

    /** Taps the row of an order and returns the detail screen it opens, loaded. */
    private Activity openDetail(Activity main, ListView l, String orderId) {
        // indexOf gives the data index, and tapRow adds the loading header's one position before
        // the click.
        tapRow(l, indexOf(l, orderId));
        Activity detail = nextActivity(main);
        assertTrue(detail instanceof ServeDetailActivity);
        // The condition is already true and the result is not checked; the call is made only for
        // what waitFor does before it returns.
        waitFor(() -> true);
        return detail;
    }

    @Test
    public void browsesPendingOrdersAndLoadsTheNextPage() {
        Activity main = openWork(0);
        ListView l = pendingList(main);
        assertEquals("电话咨询", rowText(l, 0, R.id.type_text));
        assertEquals("张三", rowText(l, 0, R.id.text_nick));
        assertEquals("2026-12-19 10:00-10:15", rowText(l, 0, R.id.time_text));
        assertEquals(-1, indexOf(l, "50031"));   // another doctor's order
        // The put edits the map that order() returns, and the change shows after the pull, so that
        // map is the row the server answers from.
        order("50006").put("preCallTime", "10:15-10:30");   // the patient moved the call
        // A pull down reloads the first page; the time cell joins the order's date with its call
        // time.
        pull(main, R.id.doctor_list, true);
        assertTrue(waitFor(() -> "2026-12-19 10:15-10:30".equals(rowText(l, 0, R.id.time_text))));
        // A pull up asks for page 2, which holds one more order, so the list grows from five to
        // six.
        pull(main, R.id.doctor_list, false);
        assertTrue(waitRows(l, 6));               // page 2 appended
        assertEquals("2026-12-20 上午", rowText(l, 5, R.id.time_text));
        // pull returns only once the refresh has ended, so the count can be read at once.
        pull(main, R.id.doctor_list, false);      // last page: nothing more is asked for
        assertEquals(6, rows(l));
    }

    @Test
    public void acceptsAnOrderFromTheList() {
        Activity main = openWork(0);
        ListView l = pendingList(main);
        row(l, indexOf(l, "50003")).findViewById(R.id.doctor_btn_confirm).performClick();
        // A confirm dialog comes first; nothing is sent until its confirm button is tapped.
        assertEquals("确定接受这个订单吗？", dialogText(R.id.dialog_message_text));
        tapDialog(R.id.btn_confirm);
        assertTrue(waitForToast("操作成功"));
        // After success the row leaves the list, five becoming four, and the stored state becomes
        // "1".
        assertTrue(waitRows(l, 4));
        assertEquals(-1, indexOf(l, "50003"));
        assertEquals("1", state("50003"));
    }

    /** The first reply comes only after the second row is tapped: each reply removes its own order. */
    @Test
    public void acceptingTwoRowsBeforeTheRepliesRemovesThoseTwo() throws InterruptedException {
        Activity main = openWork(0);
        ListView l = pendingList(main);
        // The two orders are taken in the order they appear; indexOf is read again on each pass.
        for (String id : indexOf(l, "50003") < indexOf(l, "50004") ? new String[] {"50003", "50004"} : new String[] {"50004", "50003"}) {
            row(l, indexOf(l, id)).findViewById(R.id.doctor_btn_confirm).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
            // Scans all live threads every 20 ms until no ConfirmOrderThread is left, so the
            // request has finished before the next tap; Thread.sleep does not run the main looper,
            // so the replies wait to be handled.
            while (Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t instanceof ConfirmOrderThread)) {
                Thread.sleep(20);
            }
        }
        assertTrue(waitRows(l, 3));
        // The sum is -1 only when both indexes are -1, since indexOf never goes below -1: -1 + -1
        // + 1 = -1, while 2 + -1 + 1 = 2.
        assertEquals(-1, indexOf(l, "50003") + indexOf(l, "50004") + 1);
    }

    @Test
    public void aFullVisitTimeIsRefusedAndOffersTheDetail() {
        Activity main = openWork(0);
        ListView l = pendingList(main);
        row(l, indexOf(l, "50005")).findViewById(R.id.doctor_btn_confirm).performClick();
        tapDialog(R.id.btn_confirm);
        // A refused visit time shows a toast naming that time, then a dialog titled as a failed
        // accept.
        assertTrue(waitForToast("就诊时间2026-12-20 下午已约满或未开放"));
        assertEquals("接单未成功", dialogText(R.id.dialog_title_text));
        // Confirming that dialog opens the order's detail, given by the orderID extra; the order
        // stays "0" and the list keeps its five rows.
        tapDialog(R.id.btn_confirm);
        Activity detail = nextActivity(main);
        assertEquals("50005", detail.getIntent().getStringExtra("orderID"));
        assertEquals("0", state("50005"));
        assertEquals(5, rows(l));
    }

    @Test
    public void refusesAnOrderFromTheListUnlessItChangedMeanwhile() {
        Activity main = openWork(0);
        ListView l = pendingList(main);
        row(l, indexOf(l, "50004")).findViewById(R.id.doctor_btn_cancel).performClick();
        assertEquals("确定取消这个订单吗？", dialogText(R.id.dialog_message_text));
        tapDialog(R.id.btn_confirm);
        assertTrue(waitForToast("操作成功"));
        assertTrue(waitRows(l, 4));
        // "4" is the refused state.
        assertEquals("4", state("50004"));
        // the patient's side moved 50002 on: the stale row is refused
        order("50002").put("state", 1L);
        row(l, indexOf(l, "50002")).findViewById(R.id.doctor_btn_cancel).performClick();
        tapDialog(R.id.btn_confirm);
        assertTrue(waitForToast("订单状态已改变，请刷新后再试"));
        // The refusal leaves four rows and the state the patient side set.
        assertEquals(4, rows(l));
        assertEquals("1", state("50002"));
    }

    @Test
    public void opensTheDetailOfEachOrderType() {
        Activity main = openWork(0);
        ListView l = pendingList(main);
        // A visit-plus order fills the serve-detail views; phone, image and family orders share
        // the detail_* views, filled differently per type.
        Activity plus = openDetail(main, l, "50005");
        assertTrue(waitFor(() -> "赵四".equals(text(plus, R.id.doctor_serve_detail_user_nickname_info))));
        assertEquals("预约加号", text(plus, R.id.doctor_serve_detail_ordertype_info));
        assertEquals("2026-12-20 下午", text(plus, R.id.doctor_serve_detail_visittime_info));
        Activity phone = openDetail(main, l, "50006");
        assertTrue(waitFor(() -> "张三".equals(text(phone, R.id.visit_member_nickname_content))));
        // For phone orders detail_member_names_content holds price and length; for image orders
        // price and count; for a family order the member names.
        assertEquals("60元15分钟", text(phone, R.id.detail_member_names_content));
        assertEquals("2026-12-19 10:00-10:15", text(phone, R.id.bespeaked_date_content_view));
        Activity image = openDetail(main, l, "50003");
        assertTrue(waitFor(() -> "30元3次".equals(text(image, R.id.detail_member_names_content))));
        assertEquals("血压偏高需要吃药吗", text(image, R.id.detail_member_times_content));
        Activity family = openDetail(main, l, "50004");
        // Family members are joined by a newline in one text view.
        assertTrue(waitFor(() -> "赵四\n赵小宝".equals(text(family, R.id.detail_member_names_content))));
        assertEquals("赵四", text(family, R.id.detail_doctor_names_content));
        assertEquals("6个月", text(family, R.id.detail_member_times_content));
    }

    @Test
    public void acceptsFromTheDetailWithAChosenVisitTime() {
        Activity main = openWork(0);
        ListView l = pendingList(main);
        Activity plus = openDetail(main, l, "50005");
        assertTrue(waitFor(() -> "2026-12-20 下午".equals(text(plus, R.id.doctor_serve_detail_visittime_info))));
        // Tapping the visit time opens a picker; entry 1 replaces the shown time before accepting.
        plus.findViewById(R.id.doctor_serve_detail_visittime_info).performClick();
        pick(1);
        assertEquals("2026-12-21 上午", text(plus, R.id.doctor_serve_detail_visittime_info));
        plus.findViewById(R.id.doctor_serve_detail_btn_ss).performClick();
        tapDialog(R.id.btn_confirm);
        assertTrue(waitForToast("操作成功"));
        // On success the detail screen finishes itself and the chosen time is stored as visitTime.
        assertTrue(plus.isFinishing());
        assertEquals("1", state("50005"));
        assertEquals("2026-12-21 上午", order("50005").get("visitTime"));
    }

    @Test
    public void acceptsAPhoneCallAtAChosenSlotAndRefusesATakenOne() {
        Activity main = openWork(0);
        ListView l = pendingList(main);
        Activity phone = openDetail(main, l, "50002");
        assertTrue(waitFor(() -> "2026-12-18".equals(text(phone, R.id.call_date_content_view))));
        phone.findViewById(R.id.call_date_content_view).performClick();
        // Picking a call date also fills the time view with a slot of that date.
        pick(1);
        assertEquals("2026-12-19", text(phone, R.id.call_date_content_view));
        assertEquals("10:00-10:15", text(phone, R.id.call_time_content_view));
        // The screen's confirm button and the dialog's share the id btn_confirm: the first click
        // is on the activity, the second, through tapDialog, on the dialog.
        phone.findViewById(R.id.btn_confirm).performClick();
        tapDialog(R.id.btn_confirm);
        assertTrue(waitForToast("操作成功"));
        assertEquals("1", state("50002"));
        assertEquals("2026-12-19", order("50002").get("callDate"));
        assertEquals("10:00-10:15", order("50002").get("callTime"));
        // 50006 asks for the slot just taken: the reason shows in a dialog, the order stays
        Activity other = openDetail(main, l, "50006");
        assertTrue(waitFor(() -> "10:00-10:15".equals(text(other, R.id.call_time_content_view))));
        other.findViewById(R.id.btn_confirm).performClick();
        tapDialog(R.id.btn_confirm);
        // The reason arrives with the server's reply, so the latest dialog's message is polled
        // until it starts with the taken slot.
        assertTrue(waitFor(() -> dialogText(R.id.dialog_message_text).startsWith("通话时间2026-12-19 10:00-10:15")));
        // Unlike a successful accept, the screen stays open.
        assertFalse(other.isFinishing());
        assertEquals("0", state("50006"));
    }

    @Test
    public void withoutOfferedCallDatesThePickerOnlyTellsSo() {
        // Clears the server's callSlots table, so no date can be offered and the picker shows a
        // toast instead of a list.
        server.db.table("callSlots").clear();
        Activity main = openWork(0);
        ListView l = pendingList(main);
        Activity phone = openDetail(main, l, "50002");
        assertTrue(waitFor(() -> "2026-12-18".equals(text(phone, R.id.call_date_content_view))));
        phone.findViewById(R.id.call_date_content_view).performClick();
        assertTrue(waitForToast("没有可选的通话时间"));
    }

    @Test
    public void refusesFromTheDetail() {
        Activity main = openWork(0);
        ListView l = pendingList(main);
        Activity image = openDetail(main, l, "50003");
        assertTrue(waitFor(() -> "30元3次".equals(text(image, R.id.detail_member_names_content))));
        image.findViewById(R.id.btn_cancel).performClick();
        tapDialog(R.id.btn_confirm);
        assertTrue(waitForToast("操作成功"));
        // Refusing from the detail finishes the screen, as accepting does, and stores "4".
        assertTrue(image.isFinishing());
        assertEquals("4", state("50003"));
    }

    @Test
    public void opensThePatientsCaseHistoryOnlyWhenAllowed() {
        Activity main = openWork(0);
        ListView l = pendingList(main);
        Activity phone = openDetail(main, l, "50002");
        assertTrue(waitFor(() -> "赵四".equals(text(phone, R.id.visit_member_nickname_content))));
        // The button is enabled only when the patient allows it; the started intent carries member
        // ID, order ID and order type as strings, "3" for this phone order.
        assertTrue(phone.findViewById(R.id.button_check_case).isEnabled());
        phone.findViewById(R.id.button_check_case).performClick();
        Intent i = shadowOf(phone).getNextStartedActivity();
        assertEquals(CaseHistoryActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("20002", i.getStringExtra("otherMemberID"));
        assertEquals("50002", i.getStringExtra("orderID"));
        assertEquals("3", i.getStringExtra("orderType"));
        // family order: pick one of the named members who allow it
        ((List<Object>) order("50004").get("permit")).add(0, new HashMap<>(Collections.singletonMap("memberID", "20009")));
        Activity family = openDetail(main, l, "50004");
        assertTrue(waitFor(() -> "赵四".equals(text(family, R.id.detail_doctor_names_content))));
        assertTrue(family.findViewById(R.id.button_check_case).isEnabled());
        family.findViewById(R.id.button_check_case).performClick();
        pick(0);
        // getNextStartedActivity gives the intent the pick started; null would mean nothing was
        // opened.
        Intent f = shadowOf(family).getNextStartedActivity();
        assertNotNull(f);
        assertEquals("20002", f.getStringExtra("otherMemberID"));
        // 50006: the patient does not share the case history
        Activity closed = openDetail(main, l, "50006");
        assertTrue(waitFor(() -> "张三".equals(text(closed, R.id.visit_member_nickname_content))));
        assertFalse(closed.findViewById(R.id.button_check_case).isEnabled());
    }
}
