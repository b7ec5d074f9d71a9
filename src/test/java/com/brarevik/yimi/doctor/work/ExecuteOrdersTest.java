/*
 * Tests the "to execute" sub-tab of the Work tab and the service detail screen it opens, using the
 * WorkTestBase helpers. Each test opens the Work tab, waits for the first page of five rows, and
 * picks rows by order id through indexOf rather than by position. Server state is read and changed
 * directly with order(id) and state(id), which lets a test change an order between loading and
 * acting and then check the server's refusal. The tests cover switching sub-tabs, reloading and
 * paging by pull, completing from the list through a confirm dialog, two completions whose replies
 * overlap, detail screens of several order kinds, and cancel and finish from the detail.
 */
package com.brarevik.yimi.doctor.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.work.tobeexecute.ServeDetailActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ToBeExecuteConfirmThread;

/** Work tab, sub-tab "to execute": its jobs and the rules they rest on. */
public class ExecuteOrdersTest extends WorkTestBase {

    /** The Work tab switched to "to execute"; the switch itself loads the first page. */
    private ListView executeList(Activity main) {
        // The first page is loaded in the background, so its five rows are waited for rather than
        // counted at once.
        ListView l = list(main, R.id.order_list_view);
        assertTrue(waitRows(l, 5));
        return l;
    }

    private Activity openDetail(Activity main, ListView l, String orderId) {
        // The row is found by order id, and nextActivity then builds the detail screen the tap
        // started.
        tapRow(l, indexOf(l, orderId));
        Activity detail = nextActivity(main);
        assertTrue(detail instanceof ServeDetailActivity);
        return detail;
    }

    @Test
    public void switchesSubTabsAndEachLoadsItsList() {
        Activity main = openWork(1);
        ListView execute = executeList(main);
        // The other sub-tabs load their own lists while this one is hidden; coming back, the
        // execute list still holds its five rows and was not cleared.
        subTab(main, 2);
        assertTrue(waitRows(list(main, R.id.letter_list), 5));
        assertFalse(main.findViewById(R.id.order_list_view).isShown());
        subTab(main, 0);
        assertTrue(waitRows(list(main, R.id.doctor_list), 5));
        assertEquals(5, rows(execute));
    }

    @Test
    public void browsesOrdersToExecuteAndLoadsTheNextPage() {
        Activity main = openWork(1);
        ListView l = executeList(main);
        assertEquals("图文咨询", rowText(l, 0, R.id.ip_custom_text_type));
        assertEquals("30元3次", rowText(l, 0, R.id.ip_custom_text_service));
        // These rows show no cancel button; completion from the list goes through the confirm
        // button alone.
        assertEquals(View.GONE, row(l, 0).findViewById(R.id.ip_custom_btn_cancel).getVisibility());
        // Raising times in the stub db and pulling down reloads page one, so the row's service
        // text follows the server: "30元3次" becomes "30元5次".
        order("50013").put("times", 5L);
        pull(main, R.id.order_list_view, true);
        assertTrue(waitFor(() -> "30元5次".equals(rowText(l, 0, R.id.ip_custom_text_service))));
        // Pulling up appends the next page; the seed data puts one more order there, making six
        // rows.
        pull(main, R.id.order_list_view, false);
        assertTrue(waitRows(l, 6));
    }

    @Test
    public void completesAnOrderFromTheListUnlessItChangedMeanwhile() {
        Activity main = openWork(1);
        ListView l = executeList(main);
        // Confirming in the dialog sets the order's state to "2" on the server and removes its
        // row, leaving four.
        row(l, indexOf(l, "50013")).findViewById(R.id.ip_custom_btn_confirm).performClick();
        assertEquals("确定这个服务已经完成吗？", dialogText(R.id.dialog_message_text));
        tapDialog(R.id.btn_confirm);
        assertTrue(waitForToast("操作成功"));
        assertTrue(waitRows(l, 4));
        assertEquals("2", state("50013"));
        // State 4 set on the server behind the list makes the server refuse the completion; the
        // refusal toast appears and the row count stays at four.
        order("50012").put("state", 4L);
        row(l, indexOf(l, "50012")).findViewById(R.id.ip_custom_btn_confirm).performClick();
        tapDialog(R.id.btn_confirm);
        assertTrue(waitForToast("订单状态已改变，请刷新后再试"));
        assertEquals(4, rows(l));
    }

    /** The first reply comes only after the second row is tapped: each reply removes its own order. */
    @Test
    public void completingTwoRowsBeforeTheRepliesRemovesThoseTwo() throws InterruptedException {
        Activity main = openWork(1);
        ListView l = executeList(main);
        String[] done = new String[2];
        for (int i = 0; i < 2; i++) {
            // Adapter positions include header views, so the i-th data row's item sits at i +
            // getHeaderViewsCount().
            done[i] = String.valueOf(((Map<?, ?>) l.getAdapter().getItem(i + l.getHeaderViewsCount())).get("orderID"));
            row(l, i).findViewById(R.id.ip_custom_btn_confirm).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
            // The loop only sleeps and never idles the main looper, so whatever the finished
            // thread hands to the main thread is still pending when the next row is tapped.
            while (Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t instanceof ToBeExecuteConfirmThread)) {
                Thread.sleep(20);
            }
        }
        assertTrue(waitRows(l, 3));
        // With -1 for a missing id, the sum is -1 only when both ids are gone: -1 + -1 + 1 = -1,
        // while one id still at index k gives k >= 0.
        assertEquals(-1, indexOf(l, done[0]) + indexOf(l, done[1]) + 1);
    }

    @Test
    public void opensAnExecutingOrdersDetail() {
        Activity main = openWork(1);
        ListView l = executeList(main);
        // The detail shows the booked slot as a whole and its date and time in separate fields;
        // opened from the list, the case-history button is visible.
        Activity phone = openDetail(main, l, "50012");
        assertTrue(waitFor(() -> "张三".equals(text(phone, R.id.visit_member_nickname_content))));
        assertEquals("2026-12-18 20:00-20:15", text(phone, R.id.bespeaked_date_content_view));
        assertEquals("2026-12-18", text(phone, R.id.call_date_content_view));
        assertEquals("20:00-20:15", text(phone, R.id.call_time_content_view));
        assertEquals(View.VISIBLE, phone.findViewById(R.id.button_check_case).getVisibility());
        // This order opens the same activity with other fields (nick_name, visit_time), so the
        // layout follows the order's kind.
        Activity plus = openDetail(main, l, "50011");
        assertTrue(waitFor(() -> "赵四".equals(text(plus, R.id.nick_name))));
        assertEquals("2026-12-20 下午", text(plus, R.id.visit_time));
    }

    @Test
    public void fromOrderIncomeTheCaseHistoryButtonIsHidden() {
        // as MyOrderItemClickListener opens it (Mine > order income)
        signIn();
        // The detail is started by hand with viewCaseFlag false, the way the order-income screen
        // starts it; with that flag the case-history button must be GONE.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ServeDetailActivity.class)
                .putExtra("orderID", "50013").putExtra("orderType", 4).putExtra("viewCaseFlag", false);
        Activity image = Robolectric.buildActivity(ServeDetailActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> "30元3次".equals(text(image, R.id.detail_member_names_content))));
        assertEquals(View.GONE, image.findViewById(R.id.button_check_case).getVisibility());
    }

    @Test
    public void cancelsAnExecutingOrderFromItsDetail() {
        Activity main = openWork(1);
        ListView l = executeList(main);
        Activity image = openDetail(main, l, "50013");
        assertTrue(waitFor(() -> "30元3次".equals(text(image, R.id.detail_member_names_content))));
        // On this order, the button with id button_accpet_order cancels it: the server state
        // becomes "4" and the screen finishes.
        image.findViewById(R.id.button_accpet_order).performClick();
        assertTrue(waitForToast("操作成功"));
        assertTrue(image.isFinishing());
        assertEquals("4", state("50013"));
    }

    @Test
    public void finishesAFamilyDoctorOrderFromItsDetail() {
        Activity main = openWork(1);
        ListView l = executeList(main);
        pull(main, R.id.order_list_view, false);   // 50014 is on page 2
        assertTrue(waitRows(l, 6));
        Activity family = openDetail(main, l, "50014");
        // The members of a family order are shown one per line, joined with a newline.
        assertTrue(waitFor(() -> "张三\n李梅".equals(text(family, R.id.detail_member_names_content))));
        assertEquals("2026-12-01", text(family, R.id.detail_order_start_time_content));
        // Finishing sets the server state to "2" and closes the screen.
        family.findViewById(R.id.button_finish_order).performClick();
        assertTrue(waitForToast("操作成功"));
        assertTrue(family.isFinishing());
        assertEquals("2", state("50014"));
        // finishing again (stale screen) is refused by the server
        Activity again = openDetail(main, l, "50014");
        assertTrue(waitFor(() -> "张三\n李梅".equals(text(again, R.id.detail_member_names_content))));
        again.findViewById(R.id.button_finish_order).performClick();
        assertTrue(waitForToast("订单状态已改变，请刷新后再试"));
    }

    /** Parts the code keeps hidden (GONE) still work once shown, as their own code would use them. */
    @Test
    public void hiddenFinishAndChangeTimeButtonsStillWork() {
        Activity main = openWork(1);
        ListView l = executeList(main);
        Activity phone = openDetail(main, l, "50016");
        assertTrue(waitFor(() -> "2026-12-19".equals(text(phone, R.id.call_date_content_view))));
        // This button is GONE for the order and is made visible before the click, as a user would
        // need it.
        View finish = phone.findViewById(R.id.button_finish_order);
        assertEquals(View.GONE, finish.getVisibility());
        finish.setVisibility(View.VISIBLE);
        finish.performClick();
        assertTrue(waitForToast("操作成功"));
        assertEquals("2", state("50016"));
        Activity plus = openDetail(main, l, "50011");
        assertTrue(waitFor(() -> "2026-12-20 下午".equals(text(plus, R.id.visit_time))));
        View change = plus.findViewById(R.id.change_time);
        change.setVisibility(View.VISIBLE);
        change.performClick();
        // The change-time path moves the order to state "2" and leaves its visitTime as it was.
        assertTrue(waitFor(() -> "2".equals(state("50011"))));
        assertEquals("2026-12-20 下午", order("50011").get("visitTime"));
    }
}
