/*
 * Tests the home tab after signIn: the banner carousel the server supplies, and the four-icon
 * grid. The banner test waits for three banner items, then checks the pager's page count, the
 * indicator dots and one automatic step. It then clicks each page the pager has attached and
 * collects where each one leads. The icon test taps grid positions and reads each started screen
 * with nextName. It ends with the toast for unread mail, whose count comes from the stub db.
 */
package com.brarevik.yimi.doctor.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.aboutbedmanagement.AboutBedManagementMainActivity;
import com.brarevik.yimi.doctor.ui.aboutbedmanagement.BedManagerActivity;
import com.brarevik.yimi.doctor.ui.consultation.ConsultationActivity;
import com.brarevik.yimi.doctor.ui.homepage.HomePageFragment;
import com.brarevik.yimi.doctor.ui.inforelease.InfoReleaseActivity;
import com.brarevik.yimi.doctor.ui.main.MainActivity;
import com.brarevik.yimi.doctor.util.WebViewActivity;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import stubserver.Db;

/** The banner carousel and the four home icons. */
public class HomeTabTest extends StartTestBase {

    @Test
    public void bannersLoadScrollAndOpenTheirTargets() {
        MainActivity main = (MainActivity) signIn();
        HomePageFragment home = home(main);
        ViewPager pager = (ViewPager) home.getView().findViewById(R.id.viewPager);
        assertTrue(waitFor(() -> HomePageFragment.getBannerItems(home).size() == 3));
        // Three banners give five pager pages and one dot each, and the pager starts on item 1,
        // not 0.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(3, ((LinearLayout) home.getView().findViewById(R.id.indicator)).getChildCount());
        assertEquals(1, pager.getCurrentItem());
        // Ten seconds of looper time, passed in 100 ms steps, move the carousel forward by exactly
        // one page, from 1 to 2.
        pass(10000);
        assertEquals(2, pager.getCurrentItem());

        Set<String> opened = new HashSet<>();
        // Only the pages the pager has attached as children are clicked; among them must be an
        // activity target, the web page and an external VIEW link.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            // Explicit intents are keyed by class name, and implicit ones by action plus data.
            opened.add(next.getComponent() != null ? next.getComponent().getClassName()
                    : next.getAction() + " " + next.getData());
        }
        assertTrue(opened.contains(AboutBedManagementMainActivity.class.getName()));
        assertTrue(opened.contains(WebViewActivity.class.getName()));
        assertTrue(opened.contains(Intent.ACTION_VIEW + " http://www.example.com/"));
    }

    @Test
    public void homeIconsOpenTheirScreens() {
        MainActivity main = (MainActivity) signIn();
        GridView grid = (GridView) home(main).getView().findViewById(R.id.gridView1);
        assertEquals(4, grid.getCount());
        grid.performItemClick(null, 0, 0);
        assertEquals(ConsultationActivity.class.getName(), nextName(main));
        grid.performItemClick(null, 2, 2);
        assertEquals(InfoReleaseActivity.class.getName(), nextName(main));
        grid.performItemClick(null, 3, 3);
        assertEquals(BedManagerActivity.class.getName(), nextName(main));
        // Position 1 starts no screen and answers with a toast instead, so it is checked last and
        // through that toast.
        grid.performItemClick(null, 1, 1);
        // The expected number counts mails for member 10001 whose readState is 0; the toast must
        // show that same number.
        int unread = server.db.where("mails", m -> "10001".equals(Db.s(m.get("msgTo"))) && "0".equals(Db.s(m.get("readState")))).size();
        assertTrue(waitForToast("您有" + unread + "条未读消息"));
    }
}
