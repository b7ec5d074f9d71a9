package com.brarevik.yimi.doctor.work;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevik.yimi.doctor.AppTest;
import com.brarevik.yimi.doctor.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Map;

import org.robolectric.shadows.ShadowDialog;

/** Steps the Work-tab tests share (seed: stubs/server/data/work.json, doctor01 = member 10001). */
public abstract class WorkTestBase extends AppTest {

    /** Signs in, opens the Work tab and, when sub-tab index is not 0, that sub-tab (0 to confirm, 1 to execute, 2 letters). */
    protected Activity openWork(int subTab) {
        Activity main = signIn();
        main.findViewById(R.id.tab_work).performClick();
        waitFor(() -> main.findViewById(R.id.doctor_list) != null);
        if (subTab != 0) {
            subTab(main, subTab);
        }
        return main;
    }

    /** Taps a sub-tab of the Work tab and waits for its list to be built. */
    protected static void subTab(Activity main, int subTab) {
        int[] tabs = {R.id.to_be_confirm_tab, R.id.to_be_execute_tab, R.id.thanks_letter_tab};
        int[] lists = {R.id.doctor_list, R.id.order_list_view, R.id.letter_list};
        main.findViewById(tabs[subTab]).performClick();
        waitFor(() -> main.findViewById(lists[subTab]) != null);
    }

    /** The list inside a pull-to-refresh view of the screen. */
    protected static ListView list(Activity a, int pullListId) {
        return ((PullToRefreshListView) a.findViewById(pullListId)).getRefreshableView();
    }

    protected static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Waits until the list holds n rows. */
    protected static boolean waitRows(ListView list, int n) {
        return waitFor(() -> rows(list) == n);
    }

    /**
     * A finger drag on the pull list: down (from the top) or up (from the bottom), past the
     * threshold; returns when the refresh it started has completed.
     */
    protected static void pull(Activity a, int pullListId, boolean down) {
        PullToRefreshListView v = (PullToRefreshListView) a.findViewById(pullListId);
        ListView list = v.getRefreshableView();
        if (!down && list.getAdapter() != null) {
            list.setSelection(list.getAdapter().getCount() - 1);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        float from = down ? 100 : 600;
        float to = down ? 500 : 0;
        touch(v, MotionEvent.ACTION_DOWN, from);
        touch(v, MotionEvent.ACTION_MOVE, from + (to - from) / 10);
        touch(v, MotionEvent.ACTION_MOVE, from + (to - from) / 2);
        touch(v, MotionEvent.ACTION_MOVE, to);
        touch(v, MotionEvent.ACTION_UP, to);
        waitFor(() -> !v.isRefreshing());
    }

    private static void touch(View v, int action, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, 100, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The row view the list's adapter builds for item i (its buttons carry the fragment's listener). */
    protected static View row(ListView list, int i) {
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    /** Text of row i's view with this id. */
    protected static String rowText(ListView list, int i, int id) {
        return ((TextView) row(list, i).findViewById(id)).getText().toString();
    }

    /**
     * Taps row i at the position the pull-to-refresh library reports for it: its loading header is
     * list position 0, which the app's item listeners take off (position - 1).
     */
    protected static void tapRow(ListView list, int i) {
        list.performItemClick(null, i + 1, i);
        waitFor(() -> true);
    }

    /** Taps a button (by id) of the dialog shown last. */
    protected static void tapDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(id).performClick();
        waitFor(() -> true);
    }

    protected static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** Taps entry i of the list-picker dialog shown last. */
    protected static void pick(int i) {
        ListView l = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_id_listview);
        l.performItemClick(null, i, i);
        waitFor(() -> true);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected Map<String, Object> order(String id) {
        return server.db.find("orders", "orderID", id);
    }

    protected String state(String orderId) {
        return stubserver.Db.s(order(orderId).get("state"));
    }

    /** The row index of an order in a work list (by its orderID). */
    @SuppressWarnings("unchecked")
    protected static int indexOf(ListView list, String orderId) {
        for (int i = 0; i < rows(list); i++) {
            Map<String, Object> item = (Map<String, Object>) list.getAdapter().getItem(i + list.getHeaderViewsCount());
            if (orderId.equals(String.valueOf(item.get("orderID"))) || orderId.equals(String.valueOf(item.get("messageID")))) {
                return i;
            }
        }
        return -1;
    }
}
