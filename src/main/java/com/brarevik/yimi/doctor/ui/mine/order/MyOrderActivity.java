/*
 * Hosts MyOrderMainFragment inside the custom-title layout that the fragment applies to this
 * activity.
 */
package com.brarevik.yimi.doctor.ui.mine.order;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.brarevik.yimi.doctor.R;

public class MyOrderActivity extends FragmentActivity{
	
	private MyOrderMainFragment fragment;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragment = new MyOrderMainFragment();
		// applyLayout must run here, before the fragment is attached, because it requests the
		// custom title and sets the content view that holds R.id.container.
		fragment.applyLayout(this, R.layout.fragment_my_order_main);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.container, fragment).commit();
		}
	}
}
