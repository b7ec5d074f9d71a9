/*
 * Shows two tabs, announcements and papers, inside the info-release screen. onCreate creates the
 * two page fragments once per instance; onCreateView hands the pages, the R.id.rs_linearLayout
 * container, the RadioGroup and the starting index to InfoReleaseTabSwitcher; onStart then checks
 * the starting tab's radio button once per created view.
 */
package com.brarevik.yimi.doctor.ui.inforelease;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.inforelease.myannouncement.MyAnnouncementFragment;
import com.brarevik.yimi.doctor.ui.inforelease.mypaper.MyPaperFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.InfoReleaseTabSwitcher;

public class InfoReleaseFragment extends Fragment {

	private View rootView;
	private Activity hostActivity;
	private RadioGroup tabGroup;

	private RadioButton announcementTab;
	private RadioButton paperTab;

	/**
	 * Order matters: index 0 is the announcement page and 1 the paper page, matching the cases in
	 * selectTab.
	 */
	public List<Fragment> pages = new ArrayList<Fragment>();
	public InfoReleaseTabSwitcher pagerAdapter;

	/**
	 * Assigned only here, so the starting tab is always 0, the announcement tab.
	 */
	private int selectedTab = 0;
	/**
	 * Reset to true on every onCreateView, so a rebuilt view gets its tab checked once in the next
	 * onStart.
	 */
	private boolean pendingSelect = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		pages.add(new MyAnnouncementFragment());
		pages.add(new MyPaperFragment());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_inforelease, container,
				false);
		hostActivity = getActivity();

		tabGroup = (RadioGroup) rootView.findViewById(R.id.tabGroup);

		announcementTab = (RadioButton) rootView
				.findViewById(R.id.announcemntTab);
		paperTab = (RadioButton) rootView.findViewById(R.id.paperTab);

		pagerAdapter = new InfoReleaseTabSwitcher(this, pages,
				R.id.rs_linearLayout, tabGroup, selectedTab);

		pendingSelect= true;
		Log.i("", "onCreateView();");
		return rootView;
	}

	@Override
	public void onStart() {

		super.onStart();
		if (pendingSelect) {
			selectTab(selectedTab);
			pendingSelect = false;
		}
	}

	/**
	 * Indexes other than 0 and 1 are ignored.
	 */
	private void selectTab(int i) {
		switch (i) {
		case 0:
			announcementTab.setChecked(true);
			break;
		case 1:
			paperTab.setChecked(true);
			break;
		default:
			break;
		}
	}

}
