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

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** MINE-J8 wallet entry, J9 first security password, J10 orders, J11 order detail, J12 balance, J13 rewards and gifts. */
public class WalletTest extends MineTestBase {

    private static ListView list(Activity a, int id) {
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    /** A row of a list as its adapter builds it. */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    private static String rowText(ListView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private Activity openFromMenu(int rowId) {
        Activity wallet = openAccountMenu("246810");
        tap(wallet, rowId);
        return nextActivity(wallet);
    }

    @Test
    public void securityPasswordOpensTheAccountMenu() {
        Activity wallet = openAccountMenu("246810");
        assertTrue(wallet.findViewById(R.id.relativelayout_balance).isShown());
    }

    @Test
    public void wrongSecurityPasswordIsRefusedAndCleared() {
        Activity main = openMine();
        tap(main, R.id.relativelayout_wallet);
        Activity wallet = nextActivity(main);
        waitFor(() -> wallet.findViewById(R.id.gridPasswordView) != null);
        typeGrid(wallet, "111111");
        assertTrue(waitForToast("密码错误"));
        EditText input = (EditText) ((ViewGroup) wallet.findViewById(R.id.gridPasswordView)).getChildAt(0);
        assertTrue(waitFor(() -> input.getText().length() == 0));
        assertNull(wallet.findViewById(R.id.relativelayout_order));
    }

    @Test
    public void firstSecurityPasswordIsSetAfterTwoEqualEntries() {
        member("10001").remove("payPwd");
        Activity main = openMine();
        tap(main, R.id.relativelayout_wallet);
        Activity wallet = nextActivity(main);
        assertTrue(waitFor(() -> wallet.findViewById(R.id.hintText) != null));
        assertEquals("请设置6位数字账户密码", text(wallet, R.id.hintText));
        typeGrid(wallet, "135790");
        assertEquals("请再次输入以确认", text(wallet, R.id.hintText));
        Button ok = (Button) wallet.findViewById(R.id.resetPasswordConfirmButton);
        assertFalse(ok.isEnabled());
        typeGrid(wallet, "135790");
        assertTrue(ok.isEnabled());
        ok.performClick();
        assertTrue(waitFor(() -> wallet.findViewById(R.id.relativelayout_order) != null));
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
        typeGrid(wallet, "135791");
        assertTrue(waitForToast("两次输入密码不一致，请重新设置密码"));
        assertEquals("请设置6位数字账户密码", text(wallet, R.id.hintText));
        assertNull(member("10001").get("payPwd"));
    }

    @Test
    public void ordersAreListedAndFilteredByType() {
        Activity orders = openFromMenu(R.id.relativelayout_order);
        ListView list = list(orders, R.id.ptrListView);
        assertTrue(waitFor(() -> rows(list) == 5));
        assertEquals("收入 50", rowText(list, 0, R.id.tv_income));
        tap(orders, R.id.tv_acitvity_title);
        popup().findViewById(R.id.order_type_finished_relativelayout).performClick();
        assertTrue(waitFor(() -> rows(list) == 2));
        assertEquals("电话咨询", rowText(list, 1, R.id.tv_what));
        list.performItemClick(row(list, 1), 1 + list.getHeaderViewsCount(), 0);
        Intent serve = shadowOf(orders).getNextStartedActivity();
        assertEquals("O201602", serve.getStringExtra("orderID"));
        assertEquals(3, serve.getIntExtra("orderType", 0));
    }

    @Test
    public void orderDetailShowsTheOrderOfItsType() {
        signIn();
        Activity detail = startActivity(new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("orderID", "O201603").putExtra("orderType", 4));
        assertTrue(waitFor(() -> "张三".equals(text(detail, R.id.detail_nick_name))));
        assertEquals("金额: 20", text(detail, R.id.detail_fee));
        assertEquals("20元3次", text(detail, R.id.detail_fee_detail));
        assertEquals("2026-12-05 08:15", text(detail, R.id.detail_date_text));
    }

    @Test
    public void balanceShowsTheLedgerAndFiltersByPaymentType() {
        Activity balance = openFromMenu(R.id.relativelayout_balance);
        ListView list = list(balance, R.id.payment_brief_list);
        assertTrue(waitFor(() -> rows(list) == 7));
        assertEquals("账户可用余额：380.0元", text(balance, R.id.tv_pay_balance));
        tap(balance, R.id.tv_acitvity_title);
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
        assertEquals("15元", rowText(list, 0, R.id.payment));
    }

    @Test
    public void giftsAreListedAndAReceivedGiftIsDeleted() {
        Activity gifts = openFromMenu(R.id.relativelayout_regardgift);
        ListView list = list(gifts, R.id.order_patients_auto_listview);
        assertTrue(waitFor(() -> rows(list) == 3));
        assertEquals("G301", rowText(list, 2, R.id.order_id));
        assertEquals("确认", ((Button) row(list, 1).findViewById(R.id.action)).getText().toString());
        // The delete button of a state-2 row is hidden by the adapter; its own click still deletes.
        row(list, 2).findViewById(R.id.action).performClick();
        assertTrue(waitFor(() -> rows(list) == 2));
        assertEquals(Boolean.TRUE, server.db.find("gifts", "orderID", "G301").get("deleted"));
    }
}
