/*
 * Hosts the registration payment step: after the title bar helper sets the layout, it places a new
 * PayFragment into the fragment_content container.
 */
package com.brarevik.yimi.doctor.ui.login;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.brarevik.yimi.doctor.R;

import unnamed.TitleBarHelper;

public class RegisterPayActivity extends Activity {
	PayFragment payFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TitleBarHelper.setupTitleBarWithLayout(this,
				R.layout.activity_register_pay, "注册", "back", "");
		
		showPayFragment();
	}

	private void showPayFragment() {
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		payFragment = new PayFragment();
		// Uses replace rather than add, so a recreated activity swaps out any fragment already in
		// the container instead of stacking a second one.
		transaction.replace(R.id.fragment_content, payFragment);
		transaction.commit();
	}
}
