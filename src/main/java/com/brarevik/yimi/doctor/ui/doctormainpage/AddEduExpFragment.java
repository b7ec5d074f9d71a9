/*
 * Builds the add-or-edit screen for one education record, opened from MainFragment through one of
 * two opener constructors. onCreateView inflates the layout and wires each clickable view to a
 * listener object that is given this fragment. When a recordId is present, it also shows the
 * delete button and starts EduDetailThread. The view fields, dataMap, selection strings and
 * handler are public so that code given this fragment can reach them. The static showProgress and
 * hideProgress expose the private progress-dialog methods to that code.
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

import unnamed.AddEduExpBackListener;
import unnamed.AddEduExpDegreeListener;
import unnamed.AddEduExpDeleteListener;
import unnamed.AddEduExpEndTimeListener;
import unnamed.AddEduExpHandler;
import unnamed.AddEduExpStartTimeListener;
import unnamed.AddEduExpSaveListener;
import unnamed.EduDetailThread;
import unnamed.ProgressDialogHelper;

/**
 * 添加/编辑教育经历
 */
@SuppressLint("ValidFragment")
public class AddEduExpFragment extends Fragment {
	RelativeLayout titleBar;
	ImageButton backButton;
	ImageButton rightButton;
	TextView titleText;
	public EditText schoolEdit;
	public EditText descriptionEdit;
	public TextView startTimeText;
	public TextView endTimeText;
	public TextView degreeText;
	Button saveButton;
	Button deleteButton;
	
	public Map<String, Object> dataMap;
	
	/**
	 * degreeNames and degreeCodes are parallel arrays of five entries each: the name at index i
	 * pairs with the code at the same index, so an entry added to one needs its partner at the
	 * same position in the other.
	 */
	public String[] degreeNames = {"大专", "学士", "硕士", "博士", "其他"};
	public String[] degreeCodes = {"381", "382", "383", "384", "385"};
	/**
	 * Starts as an empty string rather than null, so reading it before any choice is made gives no
	 * null.
	 */
	public String selectedDegree = "";
	
	public String selectedPeriod = "";
	
	public String recordId;
	public MainFragment mainFragment;
	
	private final int msgSuccess = 10000;
	private final int msgFailure = 10001;
	private final int msgUpload = 10002;
	
	/**
	 * Created in the field initializer with this instance, so it already exists before
	 * onCreateView starts any thread.
	 */
	public Handler handler = new AddEduExpHandler(this);
	ProgressDialogHelper progressDialog = null;
	
	/**
	 * Used by the system when it re-creates the fragment.
	 */
	public AddEduExpFragment() {
	}

	/**
	 * Package-private opener for a new record: recordId stays null, so onCreateView keeps the
	 * delete button hidden and loads nothing.
	 */
	AddEduExpFragment(MainFragment mainFragment) {
		super();
		this.mainFragment = mainFragment;
	}

	/**
	 * Opener for an existing record; a non-null recordId switches onCreateView into edit mode.
	 */
	public AddEduExpFragment(String recordId, MainFragment mainFragment) {
		super();
		this.recordId = recordId;
		this.mainFragment = mainFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.add_edu_exp, container, false);
		// popBackStack only schedules the pop and the setup below still runs, so the view is built
		// in full even on this path.
		if (mainFragment == null) {
			// Re-created by the framework without its opener: this editor closes.
			getFragmentManager().popBackStack();
		}
		
		titleBar = (RelativeLayout)view.findViewById(R.id.title_bar);
		backButton = (ImageButton)titleBar.findViewById(R.id.back_button);
		rightButton = (ImageButton)titleBar.findViewById(R.id.right_button);
		titleText = (TextView)titleBar.findViewById(R.id.title_text);
		
		titleText.setText("教育经历");
		backButton.setImageResource(R.drawable.back_button_image);
		backButton.setOnClickListener(new AddEduExpBackListener(this));
		
		schoolEdit = (EditText)view.findViewById(R.id.school_edit);
		startTimeText = (TextView)view.findViewById(R.id.degree_text);
		descriptionEdit = (EditText)view.findViewById(R.id.description_edit);
		endTimeText = (TextView)view.findViewById(R.id.start_time_text);
		degreeText = (TextView)view.findViewById(R.id.end_time_text);
		saveButton = (Button)view.findViewById(R.id.save_button);
		deleteButton = (Button)view.findViewById(R.id.delete_button);
		// Hidden by default and made visible only in edit mode below, so a new record never offers
		// delete.
		deleteButton.setVisibility(View.GONE);
		
		startTimeText.setOnClickListener(new AddEduExpDegreeListener(this));
		endTimeText.setOnClickListener(new AddEduExpStartTimeListener(this));
		degreeText.setOnClickListener(new AddEduExpEndTimeListener(this));
		deleteButton.setOnClickListener(new AddEduExpDeleteListener(this));
		saveButton.setOnClickListener(new AddEduExpSaveListener(this));
		
		// The detail load starts on its own thread only after every listener is attached.
		if(recordId != null) {
			deleteButton.setVisibility(View.VISIBLE);
			new EduDetailThread(this).start();
		}
		
		return view;
	}
	
	/**
	 * Each call creates a new dialog and overwrites the field, so hideProgressDialog dismisses
	 * only the most recent one.
	 */
	private void showProgressDialog(String prompt) {
		progressDialog = new ProgressDialogHelper(this.getActivity(), prompt, true);
		progressDialog.show();
	}
	
	/**
	 * Does nothing if no dialog has been shown yet.
	 */
	private void hideProgressDialog() {
		if(progressDialog != null)
			progressDialog.dismiss();
	}
	
	/**
	 * Static wrappers that let code outside this class drive the private dialog methods of a given
	 * fragment.
	 */
	public static void showProgress(AddEduExpFragment f, String s) {
		f.showProgressDialog(s);
	}
	
	public static void hideProgress(AddEduExpFragment f) {
		f.hideProgressDialog();
	}
}
