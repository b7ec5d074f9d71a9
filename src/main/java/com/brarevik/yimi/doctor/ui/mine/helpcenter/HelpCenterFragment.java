/*
 * Lists seven help topics as tappable rows and opens HelpCenterDetailActivity for the one tapped.
 * onCreateView inflates the layout and registers the fragment as click listener on each row.
 * onClick maps the row's view id to an item number from 41 to 47 and passes it in the intent
 * extras under "item", which the detail activity uses to pick its title and article.
 */
package com.brarevik.yimi.doctor.ui.mine.helpcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brarevik.yimi.doctor.R;

import unnamed.HelpCenterFragmentHandler;

/**
 * 帮助中心页
 */
public class HelpCenterFragment extends Fragment implements View.OnClickListener{
	
	private Handler handler = new HelpCenterFragmentHandler(this);
	
	/**
	 * There is one row per topic, each looked up from the inflated layout. Rows item1 through
	 * item7 map in order to item numbers 41 through 47.
	 */
	private RelativeLayout r_item1,r_item2,r_item3,r_item4,r_item5,r_item6,r_item7;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated with attachToRoot false, so the fragment manager, not this call,
		// adds it to the container.
		View rootView = inflater.inflate(R.layout.fragment_help_center, container, false);
		r_item1 = (RelativeLayout)rootView.findViewById(R.id.relativelayout_helpcenter_item1);
		r_item1.setOnClickListener(this);
		r_item2 = (RelativeLayout)rootView.findViewById(R.id.relativelayout_helpcenter_item2);
		r_item2.setOnClickListener(this);
		r_item3 = (RelativeLayout)rootView.findViewById(R.id.relativelayout_helpcenter_item3);
		r_item3.setOnClickListener(this);
		r_item4 = (RelativeLayout)rootView.findViewById(R.id.relativelayout_helpcenter_item4);
		r_item4.setOnClickListener(this);
		r_item5 = (RelativeLayout)rootView.findViewById(R.id.relativelayout_helpcenter_item5);
		r_item5.setOnClickListener(this);
		r_item6 = (RelativeLayout)rootView.findViewById(R.id.relativelayout_helpcenter_item6);
		r_item6.setOnClickListener(this);
		r_item7 = (RelativeLayout)rootView.findViewById(R.id.relativelayout_helpcenter_item7);
		r_item7.setOnClickListener(this);
		return rootView;
	}
	
	@Override
	public void onClick(View v) {
		// A new Intent and Bundle are built on every click, and the tapped row decides the single
		// int placed in the bundle.
		Intent intent = new Intent(getActivity(), HelpCenterDetailActivity.class);
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.relativelayout_helpcenter_item1:
			System.out.println("click relativelayout_helpcenter_item1");
			// The numbers run in step: item1 sends 41, item2 sends 42, and so on up to item7
			// sending 47, matching the cases in HelpCenterDetailActivity.
			bundle.putInt("item", 41);
			break;
		case R.id.relativelayout_helpcenter_item2:
			System.out.println("click relativelayout_helpcenter_item2");
			bundle.putInt("item", 42);
			break;
		case R.id.relativelayout_helpcenter_item3:
			System.out.println("click relativelayout_helpcenter_item3");
			bundle.putInt("item", 43);
			break;
		case R.id.relativelayout_helpcenter_item4:
			System.out.println("click relativelayout_helpcenter_item4");
			bundle.putInt("item", 44);
			break;
		case R.id.relativelayout_helpcenter_item5:
			System.out.println("click relativelayout_helpcenter_item5");
			bundle.putInt("item", 45);
			break;
		case R.id.relativelayout_helpcenter_item6:
			System.out.println("click relativelayout_helpcenter_item6");
			bundle.putInt("item", 46);
			break;
		case R.id.relativelayout_helpcenter_item7:
			System.out.println("click relativelayout_helpcenter_item7");
			bundle.putInt("item", 47);
			break;
		// Any other view id leaves the bundle empty, so the detail activity reads item as 0 and
		// falls into its default case.
		default:
			break;
		}
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
