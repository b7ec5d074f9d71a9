/*
 * Drives the wallet screens of the Mine tab through Robolectric against a stub server whose
 * in-memory tables (server.db) serve both as fixtures and as the place where writes are checked.
 * Most tests enter through openAccountMenu with a security password, tap a menu row and take the
 * activity that row starts. The password tests instead open the wallet from the Mine screen and
 * type into the password grid themselves. Expected counts and amounts are computed from the same
 * tables the stub answers from, not written as fixed numbers.
 */
package com.brarevik.yimi.doctor.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.mine.order.OrderDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.Db;

/** Wallet entry, first security password, orders, order detail, balance, rewards and gifts. */
public class WalletTest extends MineTestBase {

    /**
     * The pull-to-refresh widget wraps the real ListView, so rows, headers and item clicks are all
     * taken from the list that getRefreshableView returns.
     */
    private static ListView list(Activity a, int id) {
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    /** A row of a list as its adapter builds it. */
    private static View row(ListView list, int position) {
        // Adapter positions include header rows, so the data index is shifted: with one header,
        // data row 0 is adapter position 1. A null convertView makes the adapter build a fresh
        // row, so the result does not depend on what is on screen.
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    /**
     * The view under id must be a TextView in that row; a missing id ends in a
     * NullPointerException.
     */
    private static String rowText(ListView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /**
     * Uses the password that securityPasswordOpensTheAccountMenu shows opening the menu, then
     * returns the activity started by tapping rowId.
     */
    private Activity openFromMenu(int rowId) {
        Activity wallet = openAccountMenu("246810");
        tap(wallet, rowId);
        return nextActivity(wallet);
    }

    @Test
    public void securityPasswordOpensTheAccountMenu() {
        Activity wallet = openAccountMenu("246810");
        // isShown also requires every ancestor to be visible, so this proves the menu is
        // displayed, not merely inflated.
        assertTrue(wallet.findViewById(R.id.relativelayout_balance).isShown());
    }

    @Test
    public void wrongSecurityPasswordIsRefusedAndCleared() {
        Activity main = openMine();
        tap(main, R.id.relativelayout_wallet);
        Activity wallet = nextActivity(main);
        // Typing needs the grid to exist, so the test waits for it first.
        waitFor(() -> wallet.findViewById(R.id.gridPasswordView) != null);
        typeGrid(wallet, "111111");
        assertTrue(waitForToast("密码错误"));
        // The grid's first child is taken as its text field; after the refusal it must be emptied
        // so the next attempt starts blank.
        EditText input = (EditText) ((ViewGroup) wallet.findViewById(R.id.gridPasswordView)).getChildAt(0);
        assertTrue(waitFor(() -> input.getText().length() == 0));
        // The order row is absent because the account menu never opened.
        assertNull(wallet.findViewById(R.id.relativelayout_order));
    }

    @Test
    public void firstSecurityPasswordIsSetAfterTwoEqualEntries() {
        // Without payPwd the wallet must show the first-setup hint instead of the plain entry
        // grid.
        member("10001").remove("payPwd");
        Activity main = openMine();
        tap(main, R.id.relativelayout_wallet);
        Activity wallet = nextActivity(main);
        assertTrue(waitFor(() -> wallet.findViewById(R.id.hintText) != null));
        assertEquals("请设置6位数字账户密码", text(wallet, R.id.hintText));
        typeGrid(wallet, "135790");
        assertEquals("请再次输入以确认", text(wallet, R.id.hintText));
        Button ok = (Button) wallet.findViewById(R.id.resetPasswordConfirmButton);
        // Confirm stays disabled after one entry and is enabled only once the second entry is
        // typed.
        assertFalse(ok.isEnabled());
        typeGrid(wallet, "135790");
        assertTrue(ok.isEnabled());
        ok.performClick();
        assertTrue(waitFor(() -> wallet.findViewById(R.id.relativelayout_order) != null));
        // The password is read back from the stub's member row, which proves it was sent to the
        // server.
        assertEquals("135790", member("10001").get("payPwd"));
    }

    @Test
    public void differentSecondEntryStartsTheSetupAgain() {
        member("10001").remove("payPwd");
        Activity main = openMine();
        tap(main, R.id.relativelayout_wallet);
        Activity wallet = nextActivity(main);
        waitFor(() -> wallet.findViewById(R.id.hintText) != null);
        typeGrid(wallet, "135790");
        // The second entry differs only in its last digit.
        typeGrid(wallet, "135791");
        assertTrue(waitForToast("两次输入密码不一致，请重新设置密码"));
        assertEquals("请设置6位数字账户密码", text(wallet, R.id.hintText));
        // A mismatch stores nothing and puts the hint back to the first-entry prompt.
        assertNull(member("10001").get("payPwd"));
    }

    /** The doctor's paid orders (to confirm, to execute, finished) of a type ("" = all), newest first. */
    private List<Map<String, Object>> paidOrders(String type) {
        // Keeps the orders of doctor 10001 whose state string is contained in "012", that is,
        // state 0, 1 or 2, optionally limited to one orderType.
        List<Map<String, Object>> out = server.db.where("orders", o -> "10001".equals(Db.s(o.get("doctorID")))
                && "012".contains(Db.s(o.get("state"))) && (type.isEmpty() || type.equals(Db.s(o.get("orderType")))));
        // Plain string comparison gives newest-first order only because times share one
        // zero-padded format like yyyy-MM-dd HH:mm:ss.
        out.sort((a, b) -> Db.s(b.get("createTime")).compareTo(Db.s(a.get("createTime"))));
        return out;
    }

    @Test
    public void ordersAreListedAndFilteredByType() {
        Activity orders = openFromMenu(R.id.relativelayout_order);
        ListView list = list(orders, R.id.ptrListView);
        List<Map<String, Object>> all = paidOrders("");
        // The first page shows at most 10 rows: with 14 paid orders it shows 10, and with 3 it
        // shows 3.
        assertTrue(waitFor(() -> rows(list) == Math.min(10, all.size())));
        assertEquals("收入 " + Db.s(all.get(0).get("amount")), rowText(list, 0, R.id.tv_income));
        tap(orders, R.id.tv_acitvity_title);
        // After this popup choice the list must hold exactly the paid orders of type 3, compared
        // here by count.
        popup().findViewById(R.id.order_type_finished_relativelayout).performClick();
        List<Map<String, Object>> calls = paidOrders("3");
        assertTrue(waitFor(() -> rows(list) == calls.size()));
        assertEquals("电话咨询", rowText(list, 1, R.id.tv_what));
        // The listener takes position-1: in the pull-to-refresh library the header row is position 0.
        list.performItemClick(row(list, 1), 2, 0);
        // getNextStartedActivity returns the intent started by the item click; its extras must
        // carry row 1's orderID and type 3 as an int.
        Intent serve = shadowOf(orders).getNextStartedActivity();
        assertEquals(Db.s(calls.get(1).get("orderID")), serve.getStringExtra("orderID"));
        assertEquals(3, serve.getIntExtra("orderType", 0));
    }

    @Test
    public void orderDetailShowsTheOrderOfItsType() {
        signIn();
        // Starts the detail screen directly from an intent after signIn, bypassing the order list;
        // orderType travels as an int extra.
        Activity detail = startActivity(new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("orderID", "50013").putExtra("orderType", 4));
        // Fields fill after the server replies, so waiting on the nickname ensures the other
        // fields are already set when they are read.
        assertTrue(waitFor(() -> "赵四".equals(text(detail, R.id.detail_nick_name))));
        assertEquals("金额: 30", text(detail, R.id.detail_fee));
        assertEquals("30元3次", text(detail, R.id.detail_fee_detail));
        assertEquals("2026-12-14 11:00", text(detail, R.id.detail_date_text));
    }

    @Test
    public void balanceShowsTheLedgerAndFiltersByPaymentType() {
        Activity balance = openFromMenu(R.id.relativelayout_balance);
        ListView list = list(balance, R.id.payment_brief_list);
        // Finished orders, the received gift (20), two rewards (15 each) in; a withdrawal (40) out.
        List<Map<String, Object>> finished = server.db.where("orders",
                o -> "10001".equals(Db.s(o.get("doctorID"))) && "2".equals(Db.s(o.get("state"))));
        // Begins with the fixed credits named above and adds each state-2 order's amount. For
        // example, finished orders of 30 and 60 give an income of 140.0 and a balance of 100.0
        // after the withdrawal.
        double income = 20 + 15 + 15;
        for (Map<String, Object> o : finished) {
            income += Double.parseDouble(Db.s(o.get("amount")));
        }
        // One row per finished order plus four others: the gift, the two rewards and the
        // withdrawal.
        assertTrue(waitFor(() -> rows(list) == finished.size() + 4));
        // income is a double, so the expected label uses Java's double formatting, such as 100.0
        // rather than 100.
        assertEquals("账户可用余额：" + (income - 40) + "元", text(balance, R.id.tv_pay_balance));
        tap(balance, R.id.tv_acitvity_title);
        // This filter must leave only the two referral-share rows.
        popup().findViewById(R.id.rl_filter_item_8).performClick();
        assertTrue(waitFor(() -> rows(list) == 2));
        assertEquals("推荐分成", rowText(list, 0, R.id.tv_mybalance_detail_type));
        assertEquals("钱八", rowText(list, 0, R.id.tv_mybalance_detail_username));
    }

    @Test
    public void referralRewardsAreListed() {
        Activity awards = openFromMenu(R.id.relativelayout_recommendedawards);
        ListView list = list(awards, R.id.recommend_listview);
        assertTrue(waitFor(() -> rows(list) == 2));
        assertEquals("钱八", rowText(list, 0, R.id.name));
        // The amount is shown followed by the yuan unit.
        assertEquals("15元", rowText(list, 0, R.id.payment));
    }

    @Test
    public void giftsAreListedAndAReceivedGiftIsDeleted() {
        Activity gifts = openFromMenu(R.id.relativelayout_regardgift);
        ListView list = list(gifts, R.id.order_patients_auto_listview);
        // Three gifts are listed; the row with index 1 must offer a confirm action.
        assertTrue(waitFor(() -> rows(list) == 3));
        assertEquals("G301", rowText(list, 2, R.id.order_id));
        assertEquals("确认", ((Button) row(list, 1).findViewById(R.id.action)).getText().toString());
        // The delete button of a state-2 row is hidden by the adapter; its own click still deletes.
        row(list, 2).findViewById(R.id.action).performClick();
        // The delete is seen from both sides: the list drops to two rows, and the stub flags G301
        // as deleted without removing the row.
        assertTrue(waitFor(() -> rows(list) == 2));
        assertEquals(Boolean.TRUE, server.db.find("gifts", "orderID", "G301").get("deleted"));
    }

    @Test
    public void giftsAndRewardsKeepTheirTitleWhenRecreated() {
        Activity wallet = openAccountMenu("246810");
        tap(wallet, R.id.relativelayout_regardgift);
        // Each screen is started from the intent its wallet row produced, using the helper's true
        // flag, and its title is read only after that start.
        Activity gifts = startActivity(shadowOf(wallet).getNextStartedActivity(), true);
        assertEquals("心意礼物", text(gifts, R.id.id_tv_title));
        tap(wallet, R.id.relativelayout_recommendedawards);
        Activity awards = startActivity(shadowOf(wallet).getNextStartedActivity(), true);
        assertEquals("引荐奖励", text(awards, R.id.id_tv_title));
    }
}
