/*
 * Shows the payment screen and hands its behaviour to two listener objects built in onCreateView:
 * one watches the pay-mode radio group and one handles the next button. The listeners keep their
 * state on this fragment through the static accessors, namely the paySelected flag and the success
 * and failure fragments.
 */
package com.brarevik.yimi.doctor.ui.login;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import com.brarevik.yimi.doctor.R;

import unnamed.PayModeListener;
import unnamed.PayNextClickListener;

public class PayFragment extends Fragment {
	/**
	 * Null until it is set through setSuccessFragmentOf; the same holds for defeatFragment through
	 * its own setter.
	 */
	private PaySuccessFragment successFragment;
	private PayDefeatFragment defeatFragment;
	/**
	 * Starts true before any radio change has been seen.
	 */
	private boolean paySelected = true;

	// Accessors used by the helper classes
	public static PayDefeatFragment setDefeatFragmentOf(PayFragment fragment,
			PayDefeatFragment defeatFragment) {
		fragment.defeatFragment = defeatFragment;
		return defeatFragment;
	}

	public static PaySuccessFragment setSuccessFragmentOf(PayFragment fragment,
			PaySuccessFragment successFragment) {
		fragment.successFragment = successFragment;
		return successFragment;
	}

	public static boolean isPaySelectedOf(PayFragment fragment) {
		return fragment.paySelected;
	}

	public static boolean setPaySelectedOf(PayFragment fragment,
			boolean paySelected) {
		fragment.paySelected = paySelected;
		return paySelected;
	}

	public static PaySuccessFragment getSuccessFragmentOf(PayFragment fragment) {
		return fragment.successFragment;
	}

	public static PayDefeatFragment getDefeatFragmentOf(PayFragment fragment) {
		return fragment.defeatFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with attachToRoot false; the radio group's listener also receives this root
		// view so it can look up views in it.
		View view = inflater.inflate(R.layout.fragment_payment, container,
				false);

		((RadioGroup) view.findViewById(R.id.pay_mode_select))
				.setOnCheckedChangeListener(new PayModeListener(this, view));

		((Button) view.findViewById(R.id.next_button))
				.setOnClickListener(new PayNextClickListener(this));

		return view;
	}

}
