/*
 * Shows bed management as a swipeable, scrollable row of tabs. Each title in tabTitles is paired
 * by index with a fragment. The four tabUrls entries each become a BookingWebFragment that
 * receives its URL suffix as the "url" argument. A LogFragment is appended as the fifth page. The
 * title bar is set up before the tabs, and both steps run after the window feature request and
 * setContentView.
 */
package com.brarevik.yimi.doctor.ui.aboutbedmanagement;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BedManagerBackClickListener;

public class BedManagerActivity extends FragmentActivity {
    RelativeLayout rootLayout;
    ImageButton backButton;
    ImageButton actionButton;
    TextView titleView;
    /**
     * Titles are matched to pages by position: indices 0–3 belong to the web pages built from
     * tabUrls, and index 4 belongs to the LogFragment added after the loop. Adding a URL therefore
     * also needs a title in the matching position.
     */
    private String[] tabTitles = { "约床申请", "预约排序", "床位管理","预约概况","操作日志" };
    /**
     * Each entry is a query fragment that already begins with "&url=", because BookingWebFragment
     * appends it directly after the token parameter.
     */
    private String[] tabUrls = {
            "&url=/doctor/bedApply",
            "&url=/doctor/work/orderBedManage/orderRank",
            "&url=/doctor/work/orderBedManage/bedspace",
            "&url=/doctor/work/orderBedManage/appointmentInfo"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bed_tab_layout);
        initTitleBar();
        initTabs();
	}

    private void initTabs() {
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        List<Fragment> tabFragments = new ArrayList<>();
        // For the four URLs this loop fills list positions 0 to 3; each fragment gets its own
        // Bundle, so the pages do not share arguments.
        for (int i = 0; i < tabUrls.length; i++) {
            Fragment tab = new BookingWebFragment();
            Bundle tabParams = new Bundle();
            tabParams.putString("url", this.tabUrls[i]);
            tab.setArguments(tabParams);
            tabFragments.add(tab);
        }
        tabFragments.add(new LogFragment());
        TabFragmentAdapter tabAdapter = new TabFragmentAdapter(tabFragments, tabTitles,
                getSupportFragmentManager(), this);
        viewPager.setAdapter(tabAdapter);
        // The TabLayout builds its tabs from the pager's adapter, so tab labels come from
        // TabFragmentAdapter rather than being set here.
        tabLayout.setupWithViewPager(viewPager);
        // Scrollable mode lets all five labels keep their width instead of being squeezed into the
        // screen.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    private void initTitleBar() {
        rootLayout=(RelativeLayout) findViewById(R.id.root_layout);
        backButton = (ImageButton) rootLayout.findViewById(R.id.backBtn);  //标题栏的backButton
        actionButton = (ImageButton) rootLayout.findViewById(R.id.actionBtn);
        titleView = (TextView) rootLayout.findViewById(R.id.titleView);
        titleView.setText(getString(R.string.bagongshi_bed_manage));
        backButton.setImageResource(R.drawable.back_button);
        backButton.setOnClickListener(new BedManagerBackClickListener(this));


    }

}
