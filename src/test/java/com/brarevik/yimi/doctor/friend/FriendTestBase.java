package com.brarevik.yimi.doctor.friend;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevik.yimi.doctor.AppTest;
import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.friend.FriendFragment;
import com.brarevik.yimi.doctor.ui.main.MainActivity;
import com.brarevik.yimi.doctor.ui.mymailbox.MyMailBoxActivity;
import com.brarevik.yimi.doctor.ui.mymailbox.MyMailContentActiviry;
import com.brarevik.yimi.doctor.widget.AutoListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;
import java.util.Map;

import stubserver.Db;

/** Ways into the friends tab and small readers of what its lists show. */
public abstract class FriendTestBase extends AppTest {
    protected MainActivity main;

    /** Signs in and taps the main "friends" tab; returns its fragment (patients sub-tab loaded). */
    protected FriendFragment openFriends() {
        main = (MainActivity) signIn();
        main.findViewById(R.id.tab_friends).performClick();
        FriendFragment friends = (FriendFragment) main.getSupportFragmentManager().findFragmentByTag("Tag2");
        assertNotNull(friends);
        return friends;
    }

    /** Taps a sub-tab radio button; returns the child fragment it shows once it has a view. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T subTab(FriendFragment friends, int radioId, int index) {
        friends.getView().findViewById(radioId).performClick();
        Fragment[] f = new Fragment[1];
        waitFor(() -> (f[0] = friends.getChildFragmentManager().findFragmentByTag("SubTag" + index)) != null
                && f[0].getView() != null);
        return (T) f[0];
    }

    /** The row view the list shows for data row i (after any header rows). */
    protected static View row(ListView list, int i) {
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A tap on data row i, as the list reports it to its item click listener. */
    protected static void tapRow(ListView list, int i) {
        list.performItemClick(row(list, i), i + list.getHeaderViewsCount(), i);
    }

    protected static void longPressRow(ListView list, int i) {
        int p = i + list.getHeaderViewsCount();
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, i), p, p);
    }

    /** A finger drag on a pull-to-refresh view: down (pull from the top) or up (from the bottom). */
    protected static void pull(PullToRefreshBase<?> view, boolean down) {
        long t = SystemClock.uptimeMillis();
        float x = 20;
        float from = down ? 20 : 400;
        float to = down ? from + 300 : from - 300;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int k = 1; k <= 6; k++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 10, MotionEvent.ACTION_MOVE, x, from + (to - from) * k / 6, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, to, 0));
    }

    protected MyMailBoxActivity box;

    /** Signs in and taps the home title bar's letter button: the mailbox, inbox loaded. */
    protected void openMailbox() {
        main = (MainActivity) signIn();
        main.findViewById(R.id.id_btn_title_add).performClick();
        box = (MyMailBoxActivity) nextActivity(main);
        assertTrue(waitFor(() -> MyMailBoxActivity.getMessages(box).size() == 20));
    }

    protected AutoListView list() {
        return MyMailBoxActivity.getMailListView(box);
    }

    /** Taps mail row i and returns the mail screen it opens. */
    protected MyMailContentActiviry openMail(int i) {
        list().performItemClick(row(list(), i), i, i);
        return (MyMailContentActiviry) nextActivity(box);
    }

    /** Server rows of a table whose key holds value. */
    protected List<Map<String, Object>> rows(String table, String key, Object value) {
        return server.db.where(table, r -> Db.s(r.get(key)).equals(Db.s(value)));
    }
}
