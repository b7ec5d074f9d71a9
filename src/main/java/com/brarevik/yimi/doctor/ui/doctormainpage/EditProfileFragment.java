/*
 * Builds the screen for editing the personal introduction, opened from MainFragment with the
 * current texts. The given intro prefills the text box. The back and save buttons get listener
 * objects that receive this fragment. The public introEdit, mainFragment and handler, together
 * with the static showProgress and hideProgress, let code given this fragment read the text,
 * report back and manage the progress dialog.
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

import unnamed.EditProfileBackListener;
import unnamed.EditProfileHandler;
import unnamed.EditProfileSaveListener;
import unnamed.ProgressDialogHelper;

/**
 * 编辑个人简介
 */
@SuppressLint("ValidFragment")
public class EditProfileFragment extends Fragment {
	RelativeLayout titleBar;
	ImageButton backButton;
	ImageButton rightButton;
	TextView titleText;
	public EditText introEdit;
	Button saveButton;
	/**
	 * intro prefills the text box when it is non-null; subtitle is only stored alongside it.
	 */
	String intro;
	String subtitle;
	public MainFragment mainFragment;
	
	private final int msgSave = 10000;
	
	/**
	 * Created with this instance at field initialization, so it exists before any listener can
	 * fire.
	 */
	public Handler handler = new EditProfileHandler(this);
	ProgressDialogHelper progressDialog = null;
	
	/**
	 * Used by the system when it re-creates the fragment.
	 */
	public EditProfileFragment() {
	}

	/**
	 * The opener's constructor, package-private. The caller supplies both texts and
	 * the MainFragment to report back to.
	 */
	EditProfileFragment(String intro, String subtitle, MainFragment mainFragment) {
		super();
		this.intro = intro;
		this.subtitle = subtitle;
		this.mainFragment = mainFragment;
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.edit_profile, container, false);
		// popBackStack is asynchronous, so the view below is still fully built and returned on
		// this path.
		if (mainFragment == null) {
			// Re-created by the framework without its opener: this editor closes.
			getFragmentManager().popBackStack();
		}
		
		titleBar = (RelativeLayout)view.findViewById(R.id.title_bar);
		backButton = (ImageButton)titleBar.findViewById(R.id.back_button);
		rightButton = (ImageButton)titleBar.findViewById(R.id.right_button);
		titleText = (TextView)titleBar.findViewById(R.id.title_text);
		
		titleText.setText("个人简介");
		backButton.setImageResource(R.drawable.back_button_image);
		backButton.setOnClickListener(new EditProfileBackListener(this));
		
		introEdit = (EditText)view.findViewById(R.id.intro_edit);
		saveButton = (Button)view.findViewById(R.id.save_button);
		
		// A null intro leaves the box as the layout defines it.
		if(intro != null)
			introEdit.setText(intro);
		saveButton.setOnClickListener(new EditProfileSaveListener(this));
		
		return view;
	}
	
	/**
	 * A new dialog replaces the field on each call; only the latest can be dismissed through it.
	 */
	private void showProgressDialog(String prompt) {
		progressDialog = new ProgressDialogHelper(this.getActivity(), prompt, true);
		progressDialog.show();
	}
	
	/**
	 * Does nothing when no dialog has been shown.
	 */
	private void hideProgressDialog() {
		if(progressDialog != null)
			progressDialog.dismiss();
	}
	
	
	/**
	 * Static wrappers give outside code access to the private dialog methods for a given fragment.
	 */
	public static void showProgress(EditProfileFragment f, String s) {
		f.showProgressDialog(s);
	}
	
	public static void hideProgress(EditProfileFragment f) {
		f.hideProgressDialog();
	}
}
