/*
 * Drives the member's order list end to end: a mail whose APP action carries the userOrders
 * command is written into the test server's mails table, the mailbox opens that mail, and the mail
 * screen in turn starts the order list. One test checks row counts on the state tabs and the
 * family-doctor filter in the title bar's popup. The other calls the list adapter's getView
 * directly with recycled views, to check that a row shows only its own order's fields.
 */
package com.brarevik.yimi.doctor.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.Base64;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.mymailbox.MyMailBoxActivity;
import com.brarevik.yimi.doctor.ui.mymailbox.MyMailContentActiviry;
import com.brarevik.yimi.doctor.ui.myorders.MyOrdersMainActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** "My orders" (the orders the signed-in member bought), opened from a mail's "userOrders" action. */
public class MyOrdersTest extends WorkTestBase {

    /**
     * A mail to the doctor whose APP action is "userOrders"; signed in, the home title bar's mail
     * button opens the mailbox, a tap on that mail (newest, row 0) its screen, which starts my orders.
     */
    private Activity openMyOrders() {
        // The mail is an ordered map of column to value, inserted into the server's mails table
        // before signIn, so the mailbox's first load already finds it.
        Map<String, Object> mail = new LinkedHashMap<>();
        mail.put("messageID", 100L);
        mail.put("msgFrom", "0");
        mail.put("msgTo", "10001");
        mail.put("msgTitle", "订单提醒");
        mail.put("msgFromName", "系统消息");
        mail.put("sendTime", "2026-12-15 10:00:00");
        mail.put("msgContent", "查看我的订单");
        mail.put("handleType", "APP");
        // The handle column holds the command JSON Base64-encoded with NO_WRAP, so the value has
        // no line breaks; the test relies on the mail screen reading this command to start the
        // order list.
        mail.put("handle", Base64.encodeToString("{\"cmd\":\"userOrders\"}".getBytes(), Base64.NO_WRAP));
        mail.put("readState", 0L);
        server.db.insert("mails", null, mail);
        Activity main = signIn();
        main.findViewById(R.id.id_btn_title_add).performClick();
        MyMailBoxActivity box = (MyMailBoxActivity) nextActivity(main);
        // Waits until the mailbox has received its messages, since an empty list has no row 0 to
        // tap.
        assertTrue(waitFor(() -> !MyMailBoxActivity.getMessages(box).isEmpty()));
        ListView mails = MyMailBoxActivity.getMailListView(box);
        // Position 0 is passed with no header offset, unlike tapRow for the Work lists; the view
        // argument is a freshly built row, used only as the listener's argument.
        mails.performItemClick(row(mails, 0), 0, 0);
        Activity content = nextActivity(box);
        assertTrue(content instanceof MyMailContentActiviry);
        // The mail screen starts the orders screen by itself, with no further tap.
        Activity orders = nextActivity(content);
        assertTrue(orders instanceof MyOrdersMainActivity);
        return orders;
    }

    /**
     * The list is reached through a static accessor on the activity, not through a view id.
     */
    private static ListView orderList(Activity a) {
        return MyOrdersMainActivity.getListView((MyOrdersMainActivity) a);
    }

    /**
     * Switches the TabHost directly instead of clicking a tab widget; index 0 is the unfiltered
     * list.
     */
    private static void tab(Activity a, int index) {
        ((TabHost) a.findViewById(R.id.TabHost01)).setCurrentTab(index);
    }

    @Test
    public void listsMyOrdersByStateTabAndTypeFilter() {
        Activity a = openMyOrders();
        assertEquals("我的订单", text(a, R.id.kit_title));
        assertTrue(waitFor(() -> rows(orderList(a)) == 6));
        assertEquals("图文咨询", rowText(orderList(a), 0, R.id.tv_my_order_type));
        assertEquals("已取消", rowText(orderList(a), 0, R.id.tv_my_order_state));
        assertEquals("李医生", rowText(orderList(a), 0, R.id.tv_doctor_name));
        tab(a, 3);                                  // 待执行
        assertTrue(waitFor(() -> rows(orderList(a)) == 2));
        assertEquals("待执行", rowText(orderList(a), 0, R.id.tv_my_order_state));
        tab(a, 4);                                  // 已完成
        // Count and state must hold together, so a one-row list that still shows another state
        // does not pass.
        assertTrue(waitFor(() -> rows(orderList(a)) == 1 && "已完成".equals(rowText(orderList(a), 0, R.id.tv_my_order_state))));
        tab(a, 0);
        assertTrue(waitFor(() -> rows(orderList(a)) == 6));
        a.findViewById(R.id.kit_right).performClick();
        // The title bar's right button opens a PopupWindow; Robolectric's shadow application keeps
        // the latest one, whose content view holds the filter entries.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.rl_my_order_detail_famdetail).performClick();
        assertEquals("家庭医生订单", text(a, R.id.kit_title));
        // The family-doctor entry both retitles the screen and narrows the list to the one order
        // of that type.
        assertTrue(waitFor(() -> rows(orderList(a)) == 1 && "家庭医生".equals(rowText(orderList(a), 0, R.id.tv_my_order_type))));
    }

    @Test
    public void aReusedRowShowsItsOwnOrder() {
        Activity a = openMyOrders();
        ListView l = orderList(a);
        assertTrue(waitFor(() -> rows(l) == 6));
        // getView is called with explicit convertView arguments, because the list's own recycling
        // cannot be steered from a test.
        View first = l.getAdapter().getView(0, null, l);
        View second = l.getAdapter().getView(1, null, l);
        // Handing row 0's view to row 2 checks that the type and state fields are rewritten rather
        // than left from the previous order.
        View reused = l.getAdapter().getView(2, first, l);
        assertEquals("图文咨询", ((TextView) reused.findViewById(R.id.tv_my_order_type)).getText().toString());
        assertEquals("待付款", ((TextView) reused.findViewById(R.id.tv_my_order_state)).getText().toString());
        assertEquals("家庭医生", ((TextView) second.findViewById(R.id.tv_my_order_type)).getText().toString());
        // a type-2 order shown in a row that held another doctor's order: no doctor left over
        int typeTwo = 0;
        // The items are maps; the first with orderType equal to the Integer 2 is sought, so a Long
        // 2 would not match, and the test relies on the data holding such an order.
        while (!Integer.valueOf(2).equals(((java.util.Map<?, ?>) l.getAdapter().getItem(typeTwo)).get("orderType"))) {
            typeTwo++;
        }
        // The recycled view comes from row 1 when the type-2 order is row 0, otherwise from row 0,
        // so it always held a different order; for example typeTwo = 3 reuses row 0's view.
        View row = l.getAdapter().getView(typeTwo, l.getAdapter().getView(typeTwo == 0 ? 1 : 0, null, l), l);
        assertEquals("", ((TextView) row.findViewById(R.id.tv_doctor_name)).getText().toString());
    }
}
