/*
 * Drives the bed-manager screen reached from the home grid and the TabHost bed screen opened from
 * a home banner. It loads the booking web pages, follows an accept link, checks which tabs each
 * role gets and pulls the operation-log lists, then compares the outcome with rows in the server's
 * database. Each test signs in afresh through AppTest, and page() moves the ViewPager before any
 * fragment's view is read.
 */
package com.brarevik.yimi.doctor.beds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.aboutbedmanagement.AboutBedManagementMainActivity;
import com.brarevik.yimi.doctor.ui.aboutbedmanagement.BedManagerActivity;
import com.brarevik.yimi.doctor.ui.aboutbedmanagement.LogFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import unnamed.AppConstants;
import unnamed.NetworkClient;

/** The booking pages and the operation log. */
public class BookingTest extends BedsTestBase {

    /** Home tab, 4th icon: the bed manager with its five tabs. */
    private BedManagerActivity openBedManager() {
        Activity main = signIn();
        GridView grid = main.findViewById(R.id.gridView1);
        waitFor(() -> grid.getAdapter() != null);
        // Position 3 is the fourth cell; performItemClick with a null view still calls the grid's
        // item listener with that position and id.
        grid.performItemClick(null, 3, 3);
        Activity beds = nextActivity(main);
        assertTrue(beds instanceof BedManagerActivity);
        return (BedManagerActivity) beds;
    }

    /**
     * Moves the pager, then waits until some fragment is both user-visible and has a view; when
     * several match, the last one in the manager's list is returned, or null after the timeout.
     */
    private static Fragment page(BedManagerActivity a, int index) {
        ViewPager pager = a.findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        // A one-element array lets the lambda hand its result out, since a captured local must be
        // effectively final.
        Fragment[] shown = new Fragment[1];
        waitFor(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (f.getUserVisibleHint() && f.getView() != null) {
                    shown[0] = f;
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    @Test
    public void acceptABookingInTheServerPage() throws Exception {
        BedManagerActivity a = openBedManager();
        assertEquals("床位管理", text(a.getWindow().getDecorView(), R.id.titleView));
        TabLayout tabs = a.findViewById(R.id.tabs);
        assertEquals(5, tabs.getTabCount());
        assertEquals("预约概况", tabs.getTabAt(3).getText().toString());

        WebView web = page(a, 0).getView().findViewById(R.id.bed_schedule_web);
        String url = loaded(web);
        // The URL carries the token set by signIn and passes the app page path as its url
        // parameter.
        assertEquals(server.baseUrl() + "/common/htmlApp?token=" + AppConstants.token + "&url=/doctor/bedApply", url);
        // The page HTML is fetched directly; the regex finds the first accept link after the named
        // patient's row, and group 1 is a path relative to the server base.
        Matcher accept = Pattern.compile("<td>张三</td>.*?href='([^']*action=accept[^']*)'").matcher(fetch(url));
        assertTrue(accept.find());
        String link = server.baseUrl() + accept.group(1);
        // Asking the web view client as a tap would: true means the app handles the link itself,
        // and the next line shows it loaded the link into this same web view.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        // The shadow web view makes no network request, so this fetch is the request that runs the
        // accept; the state checks on application 701 and bed 603 depend on it.
        assertTrue(fetch(link).contains("已接受，分配102室2床"));
        assertEquals("1", field("bedApplications", "applyID", "701", "state"));
        assertEquals("1", field("beds", "bedID", "603", "status"));

        WebView space = page(a, 2).getView().findViewById(R.id.bed_schedule_web);
        String spaceUrl = loaded(space);
        assertTrue(spaceUrl.endsWith("&url=/doctor/work/orderBedManage/bedspace"));
        assertTrue(fetch(spaceUrl).contains("<td>2床</td><td>已预约</td><td>张三</td>"));
        // The order-rank page has no tab of its own here, so it is fetched straight from the
        // server.
        assertTrue(fetch(server.baseUrl() + "/common/htmlApp?token=" + AppConstants.token
                + "&url=/doctor/work/orderBedManage/orderRank").contains("<td>2</td><td>张三</td>"));
    }

    /** The tag of the tab a TabHost shows after it was asked for this tag. */
    private static String select(TabHost host, String tag) {
        // setCurrentTabByTag leaves the current tab unchanged when no tab has that tag, so the
        // returned tag shows whether the requested tab exists.
        host.setCurrentTabByTag(tag);
        return host.getCurrentTabTag();
    }

    @Test
    public void roleFiveGetsFourTabs() {
        AboutBedManagementMainActivity a = openTabHostScreen();
        TabHost host = a.findViewById(R.id.tab_host);
        assertEquals("tab1", host.getCurrentTabTag());
        WebView web = host.getCurrentView().findViewById(R.id.show_page);
        assertTrue(loaded(web).endsWith("&url=/doctor/bedApply"));
        assertEquals(View.GONE, a.findViewById(R.id.actionBtn).getVisibility());
        assertEquals("tab4", select(host, "tab4"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.actionBtn).getVisibility());

        // Changes the member's roles in the server database; logout clears the session so the next
        // signIn reads the changed role.
        server.db.find("members", "memberID", "10001").put("roleIDs", "1");
        NetworkClient.logout();
        AboutBedManagementMainActivity one = openTabHostScreen();
        TabHost single = one.findViewById(R.id.tab_host);
        // Asking for tab2 stays on tab1, so with role 1 only one tab exists and the tab widget is
        // hidden.
        assertEquals("tab1", select(single, "tab2"));
        assertEquals(View.GONE, single.getTabWidget().getVisibility());
        assertEquals("约床申请", text(one.getWindow().getDecorView(), R.id.titleView));
    }

    @Test
    public void operationLogTab() throws Exception {
        BedManagerActivity a = openBedManager();
        // Rejects application 702 by fetching the action URL directly, so the log already holds
        // that reject entry when the tab loads.
        fetch(server.baseUrl() + "/common/htmlApp?token=" + AppConstants.token
                + "&url=/doctor/bedApply&action=reject&id=702");
        LogFragment log = (LogFragment) page(a, 4);
        PullToRefreshListView list = log.getView().findViewById(R.id.doctor_dynamic_list);
        ListView rows = list.getRefreshableView();
        // Header views sit at the start of the adapter, so data rows are the count minus the
        // header count, and the first data row is at that index.
        assertTrue(waitFor(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() == 3));
        assertEquals("拒绝约床申请 赵四", ((java.util.Map<?, ?>) rows.getAdapter().getItem(rows.getHeaderViewsCount())).get("operation"));
        // Pulling up asks for more; the toast reports none and the row count stays at 3.
        pull(list, false);
        assertTrue(waitForToast("无更多日志信息"));
        assertEquals(3, rows.getAdapter().getCount() - rows.getHeaderViewsCount());
    }

    @Test
    public void roleFiveLogTabInTheTabHost() {
        AboutBedManagementMainActivity a = openTabHostScreen();
        TabHost host = a.findViewById(R.id.tab_host);
        // Index 3 is the log tab of this TabHost.
        host.setCurrentTab(3);
        PullToRefreshListView list = host.getCurrentView().findViewById(R.id.lv_op_log);
        ListView rows = list.getRefreshableView();
        assertTrue(waitFor(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() == 2));
        // The list is measured and laid out by hand at 480 by 800 so getChildAt returns built
        // rows; an unlaid ListView has no children.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        assertEquals("王医生", text(rows.getChildAt(rows.getHeaderViewsCount()), R.id.tv_op_log_member_name));
        // Pulling down refreshes; once refreshing ends the list still holds the same 2 rows.
        pull(list, true);
        waitFor(() -> !list.isRefreshing());
        assertEquals(2, rows.getAdapter().getCount() - rows.getHeaderViewsCount());
    }
}
