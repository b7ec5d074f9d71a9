/*
 * Edits one love-cost entry with a price, start and end dates and a remark, plus save and delete
 * buttons, and is opened by a PlusSetFragment. The date fields are plain text views whose clicks
 * go to LoveCostStartDatePicker and LoveCostEndDatePicker rather than being typed into. costId
 * picks the mode: null means a new entry with delete hidden, while non-null shows delete and
 * starts a LoveCostEditThread. A fragment re-created through the no-argument constructor has no
 * setFragment and asks the fragment manager to pop it.
 */
package com.brarevik.yimi.doctor.ui.serversetting;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;

import unnamed.LoveCostBackListener;
import unnamed.LoveCostDeleteListener;
import unnamed.LoveCostEditThread;
import unnamed.LoveCostEndDatePicker;
import unnamed.LoveCostHandler;
import unnamed.LoveCostSaveListener;
import unnamed.LoveCostStartDatePicker;

/**
 * Lint's ValidFragment check is suppressed because the opener's constructors take arguments.
 */
@SuppressLint("ValidFragment")
public class PlusLoveCostFragment extends Fragment {
	RelativeLayout titleBar;
	ImageButton backButton;
	ImageButton helpButton;
	TextView titleView;
	public EditText priceInput;
	/**
	 * Plain TextViews, not EditTexts, and their clicks go to the picker listeners set in
	 * onCreateView.
	 */
	public TextView startDateView;
	public TextView endDateView;
	public EditText remarkInput;
	Button saveButton;
	Button deleteButton;
	/**
	 * Null for a new entry. When it is set, onCreateView shows delete and starts the edit thread.
	 */
	public String costId;
	public PlusSetFragment setFragment;
	/**
	 * Built with this fragment when the fragment is constructed, before onCreateView.
	 */
	public Handler handler = new LoveCostHandler(this);
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.plus_love_cost_setup,
				container, false);
		if (setFragment == null) {
			// Re-created by the framework without its opener: this editor closes.
			getFragmentManager().popBackStack();
		}
		// popBackStack only schedules the pop and no return follows, so the views below are still
		// bound and wired in this case.
		titleBar = (RelativeLayout) rootView.findViewById(R.id.kittitlebar);
		backButton = (ImageButton) titleBar.findViewById(R.id.kit_back);
		helpButton = (ImageButton) titleBar.findViewById(R.id.kit_right);
		titleView = (TextView) titleBar.findViewById(R.id.kit_title);
		titleView.setText("爱心设置");
		backButton.setImageResource(R.drawable.title_back);
		backButton.setOnClickListener(new LoveCostBackListener(this));
		priceInput = (EditText) rootView.findViewById(R.id.price);
		startDateView = (TextView) rootView.findViewById(R.id.startdate);
		endDateView = (TextView) rootView.findViewById(R.id.enddate);
		remarkInput = (EditText) rootView.findViewById(R.id.remarks);
		// The end picker is wired before the start picker, and both receive this fragment.
		endDateView.setOnClickListener(new LoveCostEndDatePicker(this));
		startDateView.setOnClickListener(new LoveCostStartDatePicker(this));
		deleteButton = (Button) rootView.findViewById(R.id.delete);
		// Hidden by default, and shown again below only when costId is set.
		deleteButton.setVisibility(View.GONE);
		deleteButton.setOnClickListener(new LoveCostDeleteListener(this));
		saveButton = (Button) rootView.findViewById(R.id.save);
		saveButton.setOnClickListener(new LoveCostSaveListener(this));
		if (costId != null) {
			deleteButton.setVisibility(View.VISIBLE);
			// Started after all views and listeners are set up.
			new LoveCostEditThread(this).start();
		}
		return rootView;
	}
	/**
	 * Used by the system when it re-creates the fragment.
	 */
	public PlusLoveCostFragment() {
	}
	/**
	 * Opens the editor for an existing entry identified by costId.
	 */
	public PlusLoveCostFragment(String costId, PlusSetFragment setFragment) {
		super();
		this.costId = costId;
		this.setFragment = setFragment;
	}
	/**
	 * Opens the editor for a new entry, so costId stays null.
	 */
	public PlusLoveCostFragment(PlusSetFragment setFragment) {
		super();
		this.setFragment = setFragment;
	}

}
