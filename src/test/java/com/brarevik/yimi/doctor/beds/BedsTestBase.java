package com.brarevik.yimi.doctor.beds;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarevik.yimi.doctor.AppTest;
import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.aboutbedmanagement.AboutBedManagementMainActivity;
import com.brarevik.yimi.doctor.ui.homepage.HomePageFragment;
import com.brarevik.yimi.doctor.ui.main.MainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import stubserver.Db;

/** Helpers of the bed-management tests. */
public abstract class BedsTestBase extends AppTest {

    /**
     * Signs in and opens the bed-management TabHost screen from the home tab: the banner whose
     * target is cmd orderBedManage (dispatched as a mail or a scanned code with that cmd is).
     */
    protected AboutBedManagementMainActivity openTabHostScreen() {
        MainActivity main = (MainActivity) signIn();
        HomePageFragment home = (HomePageFragment) main.getSupportFragmentManager().findFragmentByTag("Tag0");
        waitFor(() -> !HomePageFragment.getBannerItems(home).isEmpty());
        ViewPager pager = home.getView().findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(AboutBedManagementMainActivity.class.getName())) {
                return (AboutBedManagementMainActivity) startActivity(next);
            }
        }
        throw new AssertionError("no home banner opens bed management");
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list of the PopupWindow shown last. */
    protected static ListView popupList(int listId) {
        waitFor(() -> true);
        PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(listId);
    }

    /** A pull gesture on a pull-to-refresh list: down (refresh) or up (load more). */
    protected static void pull(PullToRefreshBase<?> view, boolean down) {
        long t = SystemClock.uptimeMillis();
        float from = 300, to = down ? 900 : -300;
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, (from + to) / 2, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, to, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 10, to, 0));
    }

    /** The URL a WebView was told to load. */
    protected static String loaded(WebView web) {
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }

    /** What the stand-in server answers to a page URL (what the WebView shows). */
    protected static String fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    protected Map<String, Object> row(String table, String key, String value) {
        return server.db.find(table, key, value);
    }

    protected String field(String table, String key, String value, String field) {
        return Db.s(server.db.find(table, key, value).get(field));
    }

    /** Taps a view; the toasts shown before are forgotten, so waitForToast waits for the new one. */
    protected static void tap(android.view.View v) {
        org.robolectric.shadows.ShadowToast.reset();
        v.performClick();
    }

    protected static void click(Activity a, int id) {
        tap(a.findViewById(id));
    }
}
