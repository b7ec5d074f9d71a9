package com.brarevik.yimi.doctor.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevik.yimi.doctor.AppTest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The refresh cycle of the pull-to-refresh replacement (stubs/pulltorefresh) that 16 list screens use. */
public class PullToRefreshTest extends AppTest {

    private PullToRefreshListView refreshView;
    private final List<String> calls = new ArrayList<String>();

    @Before
    public void showList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        refreshView = new PullToRefreshListView(activity, null);
        refreshView.getRefreshableView().setAdapter(new ArrayAdapter<String>(activity,
                android.R.layout.simple_list_item_1, new String[] {"第一行", "第二行", "第三行"}));
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> view) {
                calls.add("down:" + label(0));
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> view) {
                calls.add("up:" + label(2));
            }
        });
        activity.setContentView(refreshView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The label of the header (0) or footer (2) strip; "" while the strip is hidden. */
    private String label(int strip) {
        ViewGroup layout = (ViewGroup) refreshView.getChildAt(strip);
        return layout.getVisibility() == View.VISIBLE ? ((TextView) layout.getChildAt(1)).getText().toString() : "";
    }

    private void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, 100, y, 0);
        refreshView.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void pullDownPastTheThresholdRefreshesUntilComplete() {
        refreshView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开即可刷新");
        touch(MotionEvent.ACTION_DOWN, 100);
        touch(MotionEvent.ACTION_MOVE, 130);
        touch(MotionEvent.ACTION_MOVE, 160);
        assertEquals("下拉刷新", label(0));
        touch(MotionEvent.ACTION_MOVE, 300);
        assertEquals("松开即可刷新", label(0));
        touch(MotionEvent.ACTION_UP, 300);

        assertEquals("[down:正在刷新…]", calls.toString());
        assertTrue(refreshView.isRefreshing());
        refreshView.onRefreshComplete();
        assertFalse(refreshView.isRefreshing());
        assertEquals("", label(0));
    }

    @Test
    public void pullUpNeedsModeBothAndAShortPullDoesNothing() {
        // default mode: pulling from the start only
        touch(MotionEvent.ACTION_DOWN, 400);
        touch(MotionEvent.ACTION_MOVE, 370);
        touch(MotionEvent.ACTION_MOVE, 100);
        touch(MotionEvent.ACTION_UP, 100);
        assertEquals("[]", calls.toString());

        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        touch(MotionEvent.ACTION_DOWN, 100);
        touch(MotionEvent.ACTION_MOVE, 130);
        touch(MotionEvent.ACTION_MOVE, 150);
        touch(MotionEvent.ACTION_UP, 150);
        assertEquals("[]", calls.toString());
        assertEquals("", label(0));

        touch(MotionEvent.ACTION_DOWN, 400);
        touch(MotionEvent.ACTION_MOVE, 370);
        touch(MotionEvent.ACTION_MOVE, 100);
        touch(MotionEvent.ACTION_UP, 100);
        assertEquals("[up:正在加载…]", calls.toString());
    }
}
