/*
 * Builds the honor-certificate screen as a grid backed by HonorImageAdapter over the public honors
 * list. Long-pressing an item goes to HonorLongClickListener. Once the view is wired, loadHonors
 * shows a progress dialog and starts HonorMoreThread. Nothing in this class dismisses that dialog;
 * code given this fragment does that through the static hideProgress, and it reaches the grid data
 * through the public adapter, list and handler. Without a mainFragment, the screen requests its
 * own removal and sets nothing up.
 */
package com.brarevik.yimi.doctor.ui.doctormainpage;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.SetHonorHandler;
import unnamed.SetHonorBackListener;
import unnamed.HonorLongClickListener;
import unnamed.HonorMoreThread;
import unnamed.HonorImageAdapter;
import unnamed.ProgressDialogHelper;

/**
 * 设置荣誉证书
 */
@SuppressLint("ValidFragment")
public class SetHonorFragment extends Fragment {
	RelativeLayout titleBar;
	ImageButton backButton;
	TextView titleText;
	GridView honorGrid;
	/**
	 * The adapter and the honors list start out separate and empty; the adapter is attached to the
	 * grid in onCreateView.
	 */
	public HonorImageAdapter honorAdapter = new HonorImageAdapter(this, null);
	public List<Map<String, Object>> honors = new ArrayList<Map<String, Object>>();
	
	private final int msgLoad = 10000;
	private final int msgDelete = 10001;
	private final int msgUpload = 10002;
	
	/**
	 * Created with this instance at field initialization, before onCreateView starts the load
	 * thread.
	 */
	public Handler handler = new SetHonorHandler(this);
	ProgressDialogHelper progressDialog = null;
	public MainFragment mainFragment;
	
	/**
	 * Used by the system when it re-creates the fragment.
	 */
	public SetHonorFragment() {
	}

	/**
	 * The opener's constructor. The MainFragment reference lets this screen reach the main page.
	 */
	public SetHonorFragment(MainFragment mainFragment) {
		super();
		this.mainFragment = mainFragment;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.set_honor, container, false);
		// Unlike the other editors, this returns at once, so no grid, listener, dialog or load
		// thread is set up on this path.
		if (mainFragment == null) {
			// Re-created by the framework without its opener: this editor closes.
			getFragmentManager().popBackStack();
			return view;
		}
		
		titleBar = (RelativeLayout)view.findViewById(R.id.title_bar);
		backButton = (ImageButton)titleBar.findViewById(R.id.back_button);
		titleText = (TextView)titleBar.findViewById(R.id.title_text);
		
		titleText.setText("荣誉证书");
		backButton.setImageResource(R.drawable.back_button_image);
		backButton.setOnClickListener(new SetHonorBackListener(this));
		
		honorGrid = (GridView)view.findViewById(R.id.honor_grid);
		honorGrid.setAdapter(honorAdapter);
		honorGrid.setOnItemLongClickListener(new HonorLongClickListener(this));
		
		// The first load runs only after the adapter and the long-click listener are in place.
		loadHonors();
		
		return view;
	}
	
	/**
	 * The dialog is shown before the thread starts, so it covers the whole load.
	 */
	public void loadHonors() {
		showProgressDialog("正在加载中……");
		new HonorMoreThread(this).start();
	}
	
	/**
	 * Each call creates a new dialog and overwrites the field, so only the latest one can be
	 * dismissed.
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
	 * Static wrappers let outside code show or dismiss this fragment's private dialog.
	 */
	public static void showProgress(SetHonorFragment f, String s) {
		f.showProgressDialog(s);
	}
	
	public static void hideProgress(SetHonorFragment f) {
		f.hideProgressDialog();
	}
}
