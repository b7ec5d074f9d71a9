/*
 * Builds the add-or-edit screen for one work record, opened from MainFragment. Company, position,
 * description and the two time fields are public, along with dataMap and the handler, so listener
 * and thread objects given this fragment can reach them. A null recordId means a new entry. A
 * non-null recordId means edit mode: the delete button is shown and WorkExpDetailThread starts
 * loading the record.
 */
package com.brarevik.yimi.doctor.ui.doctormainpage;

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

import java.util.Map;

import unnamed.WorkExpBackListener;
import unnamed.WorkExpDeleteListener;
import unnamed.WorkExpDetailThread;
import unnamed.WorkExpEndTimeListener;
import unnamed.WorkExpHandler;
import unnamed.WorkExpSaveListener;
import unnamed.WorkExpStartTimeListener;
import unnamed.ProgressDialogHelper;

/**
 * 添加/编辑工作经历
 */
@SuppressLint("ValidFragment")
public class AddWorkExpFragment extends Fragment {
	RelativeLayout titleBar;
	ImageButton backButton;
	ImageButton rightButton;
	TextView titleText;
	public EditText companyEdit;
	public EditText positionEdit;
	public EditText descriptionEdit;
	public TextView startTimeText;
	public TextView endTimeText;
	Button saveButton;
	Button deleteButton;
	
	public Map<String, Object> dataMap;
	public String recordId;
	public MainFragment mainFragment;
	
	private final int msgSuccess = 10000;
	private final int msgFailure = 10001;
	private final int msgUpload = 10002;

	/**
	 * Bound to this instance at field initialization, before any thread from onCreateView can run.
	 */
	public Handler handler = new WorkExpHandler(this);
	ProgressDialogHelper progressDialog = null;
	
	/**
	 * Used by the system when it re-creates the fragment.
	 */
	public AddWorkExpFragment() {
	}

	/**
	 * Opener for a new entry; recordId is left null.
	 */
	AddWorkExpFragment(MainFragment mainFragment) {
		super();
		this.mainFragment = mainFragment;
	}

	/**
	 * Opener for editing; the recordId given here decides edit mode in onCreateView.
	 */
	public AddWorkExpFragment(String recordId, MainFragment mainFragment) {
		super();
		this.recordId = recordId;
		this.mainFragment = mainFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.add_work_exp, container, false);
		// The pop is only scheduled, and the rest of the method still builds and wires the whole
		// view.
		if (mainFragment == null) {
			// Re-created by the framework without its opener: this editor closes.
			getFragmentManager().popBackStack();
		}
		
		titleBar = (RelativeLayout)view.findViewById(R.id.title_bar);
		backButton = (ImageButton)titleBar.findViewById(R.id.back_button);
		rightButton = (ImageButton)titleBar.findViewById(R.id.right_button);
		titleText = (TextView)titleBar.findViewById(R.id.title_text);
		
		titleText.setText("工作简介");
		backButton.setImageResource(R.drawable.back_button_image);
		backButton.setOnClickListener(new WorkExpBackListener(this));
		
		companyEdit = (EditText)view.findViewById(R.id.company_edit);
		positionEdit = (EditText)view.findViewById(R.id.position_edit);
		descriptionEdit = (EditText)view.findViewById(R.id.description_edit);
		startTimeText = (TextView)view.findViewById(R.id.start_time_text);
		endTimeText = (TextView)view.findViewById(R.id.end_time_text);
		saveButton = (Button)view.findViewById(R.id.save_button);
		deleteButton = (Button)view.findViewById(R.id.delete_button);
		// Delete starts hidden and becomes visible only when a recordId exists.
		deleteButton.setVisibility(View.GONE);
		
		startTimeText.setOnClickListener(new WorkExpStartTimeListener(this));
		endTimeText.setOnClickListener(new WorkExpEndTimeListener(this));
		deleteButton.setOnClickListener(new WorkExpDeleteListener(this));
		saveButton.setOnClickListener(new WorkExpSaveListener(this));
		
		// Edit mode: the record is fetched on a background thread once all listeners are in place.
		if(recordId != null) {
			deleteButton.setVisibility(View.VISIBLE);
			new WorkExpDetailThread(this).start();
		}
		
		return view;
	}
	
	/**
	 * A fresh dialog replaces the field on every call; an older dialog still showing would no
	 * longer be reachable through it.
	 */
	private void showProgressDialog(String prompt) {
		progressDialog = new ProgressDialogHelper(this.getActivity(), prompt, true);
		progressDialog.show();
	}
	
	/**
	 * Does nothing when no dialog was ever created.
	 */
	private void hideProgressDialog() {
		if(progressDialog != null)
			progressDialog.dismiss();
	}
	
	
	/**
	 * Static access points so code outside the class can show or hide this fragment's dialog.
	 */
	public static void showProgress(AddWorkExpFragment f, String s) {
		f.showProgressDialog(s);
	}
	
	public static void hideProgress(AddWorkExpFragment f) {
		f.hideProgressDialog();
	}
}
