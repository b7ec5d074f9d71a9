/*
 * Hosts MyBalanceMainFragment: the fragment's setActivityContent sets this activity's custom title
 * feature and content layout on every creation. The fragment is added only when there is no saved
 * state, because otherwise the fragment manager restores it.
 */
package com.brarevik.yimi.doctor.ui.mine.balance;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.brarevik.yimi.doctor.R;

public class MyBalanceActivity extends FragmentActivity {

	private MyBalanceMainFragment mainFragment;

	@Override

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		mainFragment = new MyBalanceMainFragment();
		mainFragment.setActivityContent(this, R.layout.activity_balance_payment);
		if (savedInstanceState == null) {

			FragmentManager fragMgr = this.getSupportFragmentManager();
			FragmentTransaction transition = fragMgr.beginTransaction();
			transition.replace(R.id.layout_balance_payment, mainFragment);
			transition.commit();
		}

	}
}
