/*
 * Lists account entries as clickable rows, and each handled row starts its own activity for
 * orders, balance, regard gifts or recommendation awards. onCreateView inflates the layout, finds
 * every row by id and registers this fragment as its listener. onClick then dispatches on the
 * clicked view's id. Apart from the row references, no state is kept.
 */
package com.brarevik.yimi.doctor.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.mine.balance.MyBalanceActivity;
import com.brarevik.yimi.doctor.ui.mine.order.MyOrderActivity;
import com.brarevik.yimi.doctor.ui.mine.recommendedawards.RecommendedAwardsActivity;
import com.brarevik.yimi.doctor.ui.mine.regardgift.RegardGiftActivity;

public class AccountMainFragment extends Fragment implements OnClickListener {

	private RelativeLayout balanceLayout;
	private RelativeLayout orderLayout;
	private RelativeLayout recommendedAwardsLayout;
	private RelativeLayout inviteLayout;
	private RelativeLayout certificateLayout;
	private RelativeLayout regardGiftLayout;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Every row id looked up below must exist in this layout. findViewById returns null for a
		// missing id, and the setOnClickListener call right after it would then throw a
		// NullPointerException.
		View v = inflater.inflate(R.layout.activity_register_selectlabel,
				container, false);
		
		// All six rows share this fragment as their listener, so onClick can tell them apart only
		// by view id.
		orderLayout = (RelativeLayout) v.findViewById(R.id.relativelayout_order);
		orderLayout.setOnClickListener(this);	
		balanceLayout = (RelativeLayout) v.findViewById(R.id.relativelayout_balance);
		balanceLayout.setOnClickListener(this);	
		recommendedAwardsLayout = (RelativeLayout) v.findViewById(R.id.relativelayout_recommendedawards);
		recommendedAwardsLayout.setOnClickListener(this);	
		certificateLayout = (RelativeLayout) v.findViewById(R.id.relativelayout_certificate);
		certificateLayout.setOnClickListener(this);	
		regardGiftLayout = (RelativeLayout) v.findViewById(R.id.relativelayout_regardgift);
		regardGiftLayout.setOnClickListener(this);		
		inviteLayout = (RelativeLayout) v.findViewById(R.id.relativelayout_invite);
		inviteLayout.setOnClickListener(this);	
			
		return v;
	}

	@Override
	public void onClick(View v) {
		// Only the ids with a case below start anything. Any other id reaches default and nothing
		// happens.
		switch (v.getId()) {
		case R.id.relativelayout_order:
			System.out.println("click relativelayout_balance");
			// Each branch uses an explicit Intent with no extras, so the target screen has to load
			// its own data.
			Intent i = new Intent(getActivity(),MyOrderActivity.class);
			startActivity(i);
			break;
		case R.id.relativelayout_balance:
			System.out.println("click relativelayout_balance");
			Intent ii = new Intent(getActivity(),MyBalanceActivity.class);
			startActivity(ii);
			break;		
		case R.id.relativelayout_regardgift:
			System.out.println("click relativelayout_regardgift");			
			Intent i_regard = new Intent(getActivity(),RegardGiftActivity.class);
			startActivity(i_regard);
			break;
		case R.id.relativelayout_recommendedawards:
			System.out.println("click relativelayout_recommendedawards");			
			Intent i_recommend = new Intent(getActivity(),RecommendedAwardsActivity.class);
			startActivity(i_recommend);
			break;
		default:
			break;
		}
	}
}
