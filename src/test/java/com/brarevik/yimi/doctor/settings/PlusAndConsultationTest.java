/*
 * Drives the doctor app under Robolectric to check the face-consult settings screen and the
 * consultation list against a test server, whose tables the tests read and clear through
 * server.db. Each face-consult test enters through openPlus, which waits for the screen's server
 * data. It then works on rows through editors that are stacked on the settings container and found
 * with top. Results are checked two ways: in the UI, by asking list adapters for fresh row views,
 * and in the server's rows. The consultation test runs from sign-in through the main grid, paging,
 * pull-to-refresh and the intent that opens a chat.
 */
package com.brarevik.yimi.doctor.settings;

import com.brarevik.yimi.doctor.RealBackPress;
import com.brarevik.yimi.doctor.RealTabHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.chat.ChatActivity;
import com.brarevik.yimi.doctor.ui.consultation.ConsultationActivity;
import com.brarevik.yimi.doctor.ui.serversetting.PlusSetFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Face-consult settings and "my consultations". */
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class, RealBackPress.class})
public class PlusAndConsultationTest extends SettingsTestBase {

    /** Service settings, then its face-consult row, loaded from the server. */
    private Activity openPlus() {
        Activity a = openServiceSettings();
        tap(a, R.id.rl_plus_item);
        // Waiting for both the view and its seeded fee text means the later reads see the loaded
        // data rather than a form that is still empty.
        assertTrue(waitFor(() -> a.findViewById(R.id.editText2) != null && "50元".equals(text(a, R.id.editText2))));
        return a;
    }

    private static String cell(ListView list, int i, int id) {
        // Passing null as the view to reuse makes the adapter build a fresh row from its current
        // data, so a cell can be read even when the row is not laid out on screen.
        return text(list.getAdapter().getView(i, null, list), id);
    }

    /** The editor added over the face-consult screen (the last child of its container). */
    private static View top(Activity a) {
        android.view.ViewGroup c = (android.view.ViewGroup) a.findViewById(R.id.content_frame_setting);
        // The face-consult screen itself is the first child, so more than one child means an
        // editor has been added; the last child is the newest editor.
        assertTrue(waitFor(() -> c.getChildCount() > 1));
        return c.getChildAt(c.getChildCount() - 1);
    }

    @Test
    public void faceConsultBasicsAreSavedAndReadBack() {
        Activity a = openPlus();
        // These are the seeded values for the confirmation type, the address and the slot status.
        assertEquals("需医生确认", text(a, R.id.tv_first_item));
        assertEquals("市第一人民医院门诊楼3层", text(a, R.id.edit_input));
        assertEquals("开通", text(a, R.id.tv_second_item));
        tap(a, R.id.tv_first_item);
        // The type choices are shown in a popup window rather than a dialog, so the popup is taken
        // from the application's shadow.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView choices = (ListView) popup.findViewById(R.id.popuplist);
        // Position 1 is the second choice; saving it stores plusType 169, while position 0 in
        // faceConsultBasicsRules stores 168.
        choices.performItemClick(null, 1, 1);
        type(a.getWindow().getDecorView(), R.id.edit_input, "市第一人民医院专家门诊");
        tap(a, R.id.bt_submit);
        assertTrue(waitForToast("保存成功"));
        // The expected value is a Long because assertEquals compares boxed objects, and an Integer
        // 169 would not equal the stored Long.
        assertEquals(169L, row("plusInfos", "memberID", "10001").get("plusType"));

        // Leaving and re-entering reloads the screen, so the next checks read what the server
        // returned instead of the edited fields.
        tap(a, R.id.ib_title_back);
        tap(a, R.id.rl_plus_item);
        assertTrue(waitFor(() -> "平台自助".equals(text(a, R.id.tv_first_item))));
        assertEquals("市第一人民医院专家门诊", text(a, R.id.edit_input));
    }

    @Test
    public void faceConsultBasicsRules() {
        // With no saved info and no slots, the screen starts with the unopened status and empty
        // fields.
        server.db.table("plusInfos").clear();
        server.db.table("plusTimes").clear();
        Activity a = openPlus();
        assertEquals("未开通", text(a, R.id.tv_second_item));
        tap(a, R.id.bt_submit);
        assertTrue(waitForToast("您保存的信息为空"));
        tap(a, R.id.tv_first_item);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ListView) popup.findViewById(R.id.popuplist)).performItemClick(null, 0, 0);
        // Saving is refused both with nothing chosen and with only the type chosen; it passes only
        // once an address is typed as well.
        tap(a, R.id.bt_submit);
        assertTrue(waitForToast("您保存的信息为空"));
        type(a.getWindow().getDecorView(), R.id.edit_input, "门诊楼");
        // the title bar's save button starts GONE; it saves as the bottom one when pressed
        tap(a, R.id.bt_save);
        assertTrue(waitForToast("保存成功"));
        // Choice position 0 maps to plusType 168.
        assertEquals(168L, row("plusInfos", "memberID", "10001").get("plusType"));
    }

    @Test
    public void expeditedFeesAreAddedEditedAndDeleted() {
        Activity a = openPlus();
        ListView list = (ListView) a.findViewById(R.id.list_first);
        assertEquals("3天", cell(list, 0, R.id.within));
        // The first row's header opens an empty editor that adds an expedited fee.
        tap(a, R.id.rl_plus_first_row);
        View e = top(a);
        // The editor checks its fields one at a time: a price of 0 gives the first toast, and a
        // time of -3 gives the second.
        type(e, R.id.price, "0");
        type(e, R.id.time, "30");
        tap(e, R.id.save);
        assertTrue(waitForToast("设置加急时间不能小于1"));
        type(e, R.id.price, "1");
        type(e, R.id.time, "-3");
        tap(e, R.id.save);
        assertTrue(waitForToast("设置金额不能小于0元"));
        type(e, R.id.time, "100");
        tap(e, R.id.save);
        // Once both checks pass, the new fee is appended at index 1 after the one seeded row.
        assertTrue(waitFor(() -> rows(list) == 2));
        assertEquals("1天", cell(list, 1, R.id.within));
        assertEquals("100元", cell(list, 1, R.id.fee));

        list.performItemClick(null, 0, 0);
        View edit = top(a);
        // Clicking a row opens the editor filled from that row; waiting for its remarks makes sure
        // the fill is done before a field is overwritten.
        assertTrue(waitFor(() -> "3天内安排面诊".equals(text(edit, R.id.remarks))));
        type(edit, R.id.time, "60");
        tap(edit, R.id.save);
        assertTrue(waitFor(() -> "60元".equals(cell(list, 0, R.id.fee))));

        list.performItemClick(null, 0, 0);
        View del = top(a);
        assertTrue(waitFor(() -> "3天内安排面诊".equals(text(del, R.id.remarks))));
        // Deleting the seeded row removes feeID 1 from the server as well as from the list.
        tap(del, R.id.delete);
        assertTrue(waitFor(() -> rows(list) == 1));
        assertNull(row("plusExpeditedFees", "feeID", 1));
    }

    @Test
    public void loveCostsAreAddedEditedAndDeleted() {
        Activity a = openPlus();
        ListView list = (ListView) a.findViewById(R.id.list_second);
        assertEquals("2026-12-20至 \n2026-12-31", cell(list, 0, R.id.within));
        tap(a, R.id.rl_plus_second_row);
        View e = top(a);
        // Saving is checked in this order: dates missing, then amount missing, then an end date
        // that is not after the start.
        tap(e, R.id.save);
        assertTrue(waitForToast("请输入时间"));
        // DatePicker months are zero-based, so month 0 is displayed as 01 in the field.
        pickDate(e, R.id.startdate, 2027, 0, 10);
        // An end day of 5 before a start day of 10 is caught only after the amount is filled in,
        // at the third save.
        pickDate(e, R.id.enddate, 2027, 0, 5);
        assertEquals("2027-01-10", text(e, R.id.startdate));
        tap(e, R.id.save);
        assertTrue(waitForToast("请输入您的优惠金额"));
        type(e, R.id.price, "15");
        tap(e, R.id.save);
        assertTrue(waitForToast("输入的时间存在问题"));
        // Moving the end day to 20 clears the date check, so the fourth save appends the row at
        // index 1.
        pickDate(e, R.id.enddate, 2027, 0, 20);
        tap(e, R.id.save);
        assertTrue(waitFor(() -> rows(list) == 2));
        assertEquals("15元", cell(list, 1, R.id.fee));

        list.performItemClick(null, 0, 0);
        View edit = top(a);
        assertTrue(waitFor(() -> "年末爱心价".equals(text(edit, R.id.remarks))));
        type(edit, R.id.price, "10");
        tap(edit, R.id.save);
        assertTrue(waitFor(() -> "10元".equals(cell(list, 0, R.id.fee))));

        list.performItemClick(null, 0, 0);
        View del = top(a);
        assertTrue(waitFor(() -> "年末爱心价".equals(text(del, R.id.remarks))));
        tap(del, R.id.delete);
        assertTrue(waitFor(() -> rows(list) == 1));
        // feeID 2 is the seeded love-cost row that was just deleted.
        assertNull(row("plusLoveCosts", "feeID", 2));
    }

    @Test
    public void faceConsultSlotsAreOpenedAndClosed() {
        Activity a = openPlus();
        // Tapping the status opens the slot grid editor; a tag showing the open text is an opened
        // slot, and an empty tag is an unopened one.
        tap(a, R.id.tv_second_item);
        View slots = top(a);
        assertEquals("开通", text(slots, R.id.tagName1));
        assertEquals("", text(slots, R.id.tagName4));
        tap(slots, R.id.tagName4);
        // Tapping an unopened slot asks for confirmation before opening it.
        assertEquals("确认开通面询", shadowOf(alert()).getMessage().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitFor(() -> "开通".equals(text(slots, R.id.tagName4))));
        tap(slots, R.id.tagName1);
        assertEquals("确认取消面询", shadowOf(alert()).getMessage().toString());
        // The negative button leaves the slot as it was.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("开通", text(slots, R.id.tagName1));
        tap(slots, R.id.tagName1);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitFor(() -> "".equals(text(slots, R.id.tagName1))));
        // After one slot is opened and another closed, the member has two slot rows;
        // String.valueOf lets the timeID match whatever numeric type the row stores.
        assertEquals(2, server.db.where("plusTimes", t -> "10001".equals(t.get("memberID"))).size());
        assertTrue(server.db.where("plusTimes", t -> "279".equals(String.valueOf(t.get("timeID")))).isEmpty());

        tap(slots, R.id.kit_back);
        PlusSetFragment plus = (PlusSetFragment) a.getFragmentManager().findFragmentById(R.id.content_frame_setting);
        // Waiting for 280 among the fragment's type names shows the reload after back has finished
        // before the status text is read.
        assertTrue(waitFor(() -> Arrays.asList(PlusSetFragment.getTypeNames(plus)).contains("280")));
        assertEquals("开通", text(a, R.id.tv_second_item));
        tap(a, R.id.tv_second_item);
        View again = top(a);
        assertEquals("开通", text(again, R.id.tagName4));
        // Clearing the slot rows on the server makes the next close request fail, and the app
        // reports that with a toast.
        server.db.table("plusTimes").clear();
        tap(again, R.id.tagName4);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitForToast("该时段未开通"));
    }

    @Test
    public void myConsultationsRefreshLoadMoreAndOpenChat() {
        Activity main = signIn();
        GridView grid = (GridView) main.findViewById(R.id.gridView1);
        grid.performItemClick(null, 0, 0);
        Activity c = nextActivity(main);
        assertTrue(c instanceof ConsultationActivity);
        PullToRefreshListView pull = (PullToRefreshListView) c.findViewById(R.id.pull_to_refresh_listview);
        ListView list = pull.getRefreshableView();
        // The first page holds 10 rows; data positions start after the list's header views.
        assertTrue(waitFor(() -> rows(list) == 10));
        assertEquals("赵四", text(list.getAdapter().getView(list.getHeaderViewsCount(), null, list), R.id.consultation_name));

        // Reporting first visible 0 with 10 of 10 visible puts the last row on screen, and the
        // idle state then loads the next page, which adds 2 rows.
        pull.onScroll(list, 0, 10, 10);
        pull.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertTrue(waitFor(() -> rows(list) == 12));
        assertEquals("张三", text(list.getAdapter().getView(list.getHeaderViewsCount() + 11, null, list), R.id.consultation_name));

        // Removing one server row before the pull shows that refresh replaces the list with a new
        // first page of 10 instead of appending to the 12.
        server.db.table("consultations").remove(0);
        drag(pull, 100, 400);
        assertTrue(waitFor(() -> rows(list) == 10));

        // The header count plus 1 is the second data row; its patient's ID, name and avatar path
        // are passed to the chat screen as extras.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 1);
        Intent chat = shadowOf(c).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("20001", chat.getStringExtra("receiveMemberID"));
        assertEquals("张三", chat.getStringExtra("receiveMemberName"));
        assertEquals("/img/patient20001.png", chat.getStringExtra("receiveMemberAvator"));
    }

    /** Taps a date field and sets the date in the picker dialog it opens. */
    private static void pickDate(View root, int id, int year, int month, int day) {
        tap(root, id);
        // The latest dialog is taken to be the date picker, so the tap must open one.
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(year, month, day);
        // Confirming through the positive button delivers the date to the field the way a user's
        // choice would.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    private static void drag(View v, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        // A down at fromY, moves 30 and 60 pixels further, then a jump to toY; drag(pull, 100,
        // 400) sends 100, 130, 160 and 400, then an up at 400.
        float[] ys = {fromY, fromY + 30, fromY + 60, toY};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE};
        for (int i = 0; i < ys.length; i++) {
            // Every event uses x 100 and one shared timestamp.
            MotionEvent e = MotionEvent.obtain(now, now, actions[i], 100, ys[i], 0);
            v.dispatchTouchEvent(e);
            // Events from obtain come from a pool, so each is recycled after dispatch.
            e.recycle();
        }
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, toY, 0);
        v.dispatchTouchEvent(up);
        up.recycle();
    }

    // Declaring any shadowOf in this class hides the statically imported Shadows.shadowOf for
    // every argument type, so each type used here (alert dialog, application, activity) needs its
    // own overload.
    private static org.robolectric.shadows.ShadowAlertDialog shadowOf(android.app.AlertDialog d) {
        return org.robolectric.Shadows.shadowOf(d);
    }

    private static org.robolectric.shadows.ShadowApplication shadowOf(android.app.Application a) {
        return org.robolectric.Shadows.shadowOf(a);
    }

    private static org.robolectric.shadows.ShadowActivity shadowOf(Activity a) {
        return org.robolectric.Shadows.shadowOf(a);
    }
}
