/*
 * Fragment that only inflates the fragment_check layout and has no logic of its own; PayFragment's
 * helpers can store an instance through setDefeatFragmentOf.
 */
package com.brarevik.yimi.doctor.ui.login;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarevik.yimi.doctor.R;

public class PayDefeatFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_check, container, false); 
		return view;
	}

}
