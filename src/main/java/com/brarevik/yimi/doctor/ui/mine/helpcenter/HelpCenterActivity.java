/*
 * Shows the help-centre screen by setting up the title bar with its layout and placing a
 * HelpCenterFragment in the container.
 */
package com.brarevik.yimi.doctor.ui.mine.helpcenter;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.brarevik.yimi.doctor.R;

import unnamed.TitleBarHelper;

public class HelpCenterActivity extends FragmentActivity{
	
	private HelpCenterFragment fragment;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TitleBarHelper.setupTitleBarWithLayout(this, R.layout.activity_help, "帮助中心", "back", "");
		fragment = new HelpCenterFragment();
		// The fragment is added only on a fresh start, because after recreation the fragment
		// manager restores the earlier one and adding it again would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.helpcenter_container, fragment).commit();
		}
	}
	
}
