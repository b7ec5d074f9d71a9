/*
 * Edits one expedited-fee entry with price, duration and remark fields plus save and delete
 * buttons, and is opened by a PlusSetFragment. With no feeId the screen is for a new entry and the
 * delete button stays hidden. With a feeId, delete is shown and an ExpeditedFeeEditThread is
 * started. Back, save and delete each go to a listener given this fragment, and the inputs, feeId,
 * setFragment and handler are public fields. A fragment re-created through the no-argument
 * constructor has no setFragment and asks the fragment manager to pop it.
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

import unnamed.ExpeditedFeeBackListener;
import unnamed.ExpeditedFeeDeleteListener;
import unnamed.ExpeditedFeeEditThread;
import unnamed.ExpeditedFeeHandler;
import unnamed.ExpeditedFeeSaveListener;

/**
 * Lint's ValidFragment check is suppressed because the constructors below that take arguments are
 * used to open this fragment.
 */
@SuppressLint("ValidFragment")
public class PlusExpeditedFeeFragment extends Fragment {

	RelativeLayout titleBar;
	ImageButton backButton;
	ImageButton helpButton;
	TextView titleView;
	public EditText priceInput;
	public EditText durationInput;
	public EditText remarkInput;
	Button saveButton;
	Button deleteButton;
	/**
	 * Null for a new entry. When it is set, onCreateView shows delete and starts the edit thread.
	 */
	public String feeId;
	public PlusSetFragment setFragment;
	/**
	 * Created with this fragment when the fragment is constructed, before onCreateView.
	 */
	public Handler handler = new ExpeditedFeeHandler(this);

	/**
	 * Used by the system when it re-creates the fragment.
	 */
	public PlusExpeditedFeeFragment() {
	}

	/**
	 * Opens the editor for an existing entry identified by feeId.
	 */
	public PlusExpeditedFeeFragment(String feeId, PlusSetFragment setFragment) {
		super();
		this.feeId = feeId;
		this.setFragment = setFragment;
	}

	/**
	 * Opens the editor for a new entry, so feeId stays null.
	 */
	public PlusExpeditedFeeFragment(PlusSetFragment setFragment) {
		super();
		this.setFragment = setFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.plus_expedited_fee_setup,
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
		titleView.setText("加急费");
		backButton.setImageResource(R.drawable.title_back);
		backButton.setOnClickListener(new ExpeditedFeeBackListener(this));
		durationInput = (EditText) rootView.findViewById(R.id.price);
		priceInput = (EditText) rootView.findViewById(R.id.time);
		remarkInput = (EditText) rootView.findViewById(R.id.remarks);
		deleteButton = (Button) rootView.findViewById(R.id.delete);
		// Hidden by default, and shown again below only when feeId is set.
		deleteButton.setVisibility(View.GONE);
		deleteButton.setOnClickListener(new ExpeditedFeeDeleteListener(this));
		saveButton = (Button) rootView.findViewById(R.id.save);
		saveButton.setOnClickListener(new ExpeditedFeeSaveListener(this));
		if (feeId != null) {
			deleteButton.setVisibility(View.VISIBLE);
			// Started after every input is bound and both button listeners are set.
			ExpeditedFeeEditThread et = new ExpeditedFeeEditThread(this);
			et.start();
		}
		return rootView;
	}

}
