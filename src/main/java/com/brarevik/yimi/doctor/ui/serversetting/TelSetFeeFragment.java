/*
 * Gives a fee editor form with three inputs and save and delete buttons. With a feeId, delete is
 * shown and a FeeDetailLoadThread is started with this fragment; without one, the form is for a
 * new entry. A null callback marks a framework re-creation, and the fragment then pops itself off
 * the back stack.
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

import unnamed.FeeDetailLoadThread;
import unnamed.FeeSaveListener;
import unnamed.ServerSettingTabFactory;
import unnamed.TelSetFeeBackListener;
import unnamed.TelSetFeeDeleteListener;
import unnamed.TelSetFeeHandler;

@SuppressLint("ValidFragment")
public class TelSetFeeFragment extends Fragment {
	RelativeLayout titleBar;
	ImageButton backButton;
	ImageButton rightButton;
	TextView titleText;
	public EditText firstEdit;
	public EditText secondEdit;
	public EditText thirdEdit;
	Button saveButton;
	Button deleteButton;
	/**
	 * Created at construction with this fragment, before any view exists.
	 */
	public Handler handler = new TelSetFeeHandler(this);
	public ServerSettingTabFactory callback;
	/**
	 * Null when the fragment is built without an id, which onCreateView treats as a new entry.
	 */
	public String feeId;

	/**
	 * Used by the system when it re-creates the fragment.
	 */
	public TelSetFeeFragment() {
	}

	/**
	 * This constructor takes only an id, not a map, so onCreateView does not prefill the inputs
	 * itself.
	 */
	public TelSetFeeFragment(ServerSettingTabFactory callback, String feeId) {
		this.feeId = feeId;
		this.callback = callback;

	}

	public TelSetFeeFragment(ServerSettingTabFactory callback) {
		this.callback = callback;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_tel_set_fee, container,
				false);
		// popBackStack is asynchronous, so binding continues and the view is returned anyway.
		if (callback == null) {
			// Re-created by the framework without its opener: this editor closes.
			getFragmentManager().popBackStack();
		}
		titleBar = (RelativeLayout) view.findViewById(R.id.title_bar);
		backButton = (ImageButton) titleBar.findViewById(R.id.ib_back);
		rightButton = (ImageButton) titleBar.findViewById(R.id.ib_right);
		titleText = (TextView) titleBar.findViewById(R.id.tv_title);
		titleText.setText("费用设置");
		backButton.setImageResource(R.drawable.icon_back_pre);
		backButton.setOnClickListener(new TelSetFeeBackListener(this));

		firstEdit = (EditText) view.findViewById(R.id.timeEdit);
		secondEdit = (EditText) view.findViewById(R.id.editText2);
		thirdEdit = (EditText) view.findViewById(R.id.desEdit);

		deleteButton = (Button) view.findViewById(R.id.rightBt);
		deleteButton.setVisibility(Button.GONE);
		deleteButton.setOnClickListener(new TelSetFeeDeleteListener(this));

		saveButton = (Button) view.findViewById(R.id.backBt);
		saveButton.setOnClickListener(new FeeSaveListener(this));
		// Any non-null feeId counts as an existing entry, even an empty string.
		if (feeId != null) {
			deleteButton.setVisibility(Button.VISIBLE);
			// The thread starts only after all inputs and buttons are bound, so they exist while
			// it runs.
			new FeeDetailLoadThread(this).start();
		}
		return view;
	}
}
