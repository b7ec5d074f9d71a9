/*
 * Shows the doctor's main page: profile fields, three honor photo slots, and work and education
 * lists backed by adapters. It also opens the editor screens. Page data is loaded by five
 * background threads that refreshAll starts whenever the view is created, the fragment is shown
 * again, or an activity result arrives. The views, item lists, adapters and handler are public for
 * code given this fragment. Each editor is added to the same container while this fragment is only
 * hidden, and the change goes on the back stack. Back therefore returns here, and onHiddenChanged
 * triggers a fresh load.
 */
package com.brarevik.yimi.doctor.ui.doctormainpage;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.widget.NoScrollListview;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.MainFragmentHandler;
import unnamed.EduListThread;
import unnamed.BackClickListener;
import unnamed.MainManageListener;
import unnamed.WorkExpItemClickListener;
import unnamed.EduExpItemClickListener;
import unnamed.InfoDetailThread;
import unnamed.ProfileThread;
import unnamed.HonorListThread;
import unnamed.WorkListThread;
import unnamed.EduListAdapter;
import unnamed.WorkListAdapter;

/**
 * 主页
 */
public class MainFragment extends Fragment implements View.OnClickListener {
	RelativeLayout titleBar;
	ImageButton backButton;
	ImageButton rightButton;
	TextView titleText;
	Button editProfileButton;
	Button manageButton;
	Button addWorkButton;
	Button addEduButton;
	NoScrollListview workList;
	NoScrollListview eduList;
	LinearLayout honorLayout;
	public TextView genderText;
	public TextView ageText;
	public TextView hospitalText;
	public TextView nameText;
	public ImageView avatarView;
	public ImageView photoView1;
	public ImageView photoView2;
	public ImageView photoView3;
	public String signature;
	/**
	 * All three item lists start empty, so the page shows no rows until loaded data is put in
	 * them.
	 */
	public List<Map<String, Object>> honorItems = new ArrayList<Map<String, Object>>();
	public List<Map<String, Object>> workItems = new ArrayList<Map<String, Object>>();
	public List<Map<String, Object>> eduItems = new ArrayList<Map<String, Object>>();
	
	/**
	 * Both adapters are created at field initialization, before onCreateView attaches them to
	 * their lists.
	 */
	public WorkListAdapter workAdapter = new WorkListAdapter(this, null);
	public EduListAdapter eduAdapter = new EduListAdapter(this, null);
	
	private final int msgProfile = 10000;
	private final int msgWork = 10001;
	private final int msgEdu = 10002;
	private final int msgHonor = 10003;
	private final int msgRefresh = 10004;
	
	/**
	 * Bound to this fragment at construction, so it exists before refreshAll starts any thread.
	 */
	public Handler handler = new MainFragmentHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.main, container, false);
		
		titleBar = (RelativeLayout)view.findViewById(R.id.title_bar);
		backButton = (ImageButton)titleBar.findViewById(R.id.back_button);
		rightButton = (ImageButton)titleBar.findViewById(R.id.right_button);
		titleText = (TextView)titleBar.findViewById(R.id.title_text);
		
		titleText.setText("医生简介");
		backButton.setImageResource(R.drawable.back_button_image);
		backButton.setOnClickListener(new BackClickListener(this));
		
		avatarView = (ImageView)view.findViewById(R.id.avatar_view);
		genderText = (TextView)view.findViewById(R.id.gender_text);
		ageText = (TextView)view.findViewById(R.id.age_text);
		hospitalText = (TextView)view.findViewById(R.id.hospital_text);
		nameText = (TextView)view.findViewById(R.id.name_text);
		photoView1 = (ImageView)view.findViewById(R.id.photo_view1);
		photoView2 = (ImageView)view.findViewById(R.id.photo_view2);
		photoView3 = (ImageView)view.findViewById(R.id.photo_view3);
		
		editProfileButton = (Button)view.findViewById(R.id.edit_profile_button);
		manageButton = (Button)view.findViewById(R.id.manage_button);
		addWorkButton = (Button)view.findViewById(R.id.add_work_button);
		addEduButton = (Button)view.findViewById(R.id.add_edu_button);
		honorLayout = (LinearLayout)view.findViewById(R.id.honor_layout);
		
		editProfileButton.setOnClickListener(this);
		addWorkButton.setOnClickListener(this);
		addEduButton.setOnClickListener(this);
		honorLayout.setOnClickListener(this);
		// The manage button uses its own listener object; the other three buttons and the honor
		// layout all go through onClick below.
		manageButton.setOnClickListener(new MainManageListener(this));
		
		workList = (NoScrollListview)view.findViewById(R.id.work_list);
		eduList = (NoScrollListview)view.findViewById(R.id.edu_list);
		workList.setAdapter(workAdapter);
		eduList.setAdapter(eduAdapter);
		workList.setOnItemClickListener(new WorkExpItemClickListener(this));
		eduList.setOnItemClickListener(new EduExpItemClickListener(this));
		
		// Loading starts as soon as the view is built, and results arrive later from the threads.
		refreshAll();
		
		return view;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Only becoming visible reloads; being hidden, which every editor transaction does, starts
		// no thread.
		if(hidden == false) {
			refreshAll();
		}
		super.onHiddenChanged(hidden);
		
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Starts five independent threads in this order; the order they are started in does not fix
	 * the order they finish in, so parts of the page may fill in any order.
	 */
	public void refreshAll() {
		loadProfile();
		loadHonors();
		loadWorks();
		loadEducations();
		loadSummary();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		refreshAll();
	}

	public void loadProfile() {
		new InfoDetailThread(this).start();
	}
	
	public void loadHonors() {
		new ProfileThread(this).start();
	}
	
	public void loadWorks() {
		new HonorListThread(this).start();
	}
	
	public void loadEducations() {
		new WorkListThread(this).start();
	}
	
	public void loadSummary() {
		new EduListThread(this).start();
	}
	
	public void refreshProfile() {
		loadHonors();
	}
	
	public void refreshHonors() {
		loadWorks();
	}
	
	public void refreshWorkExperience() {
		loadEducations();
	}

	@Override
	public void onClick(View v) {
		// One transaction per click: add the editor to the container, hide this fragment, push the
		// change onto the back stack, then commit.
		FragmentManager fragmentManager = this.getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		switch(v.getId()) {
			case R.id.edit_profile_button:
				fragmentTransaction.add(R.id.container, new EditProfileFragment(nameText.getText().toString(), signature, this));
				fragmentTransaction.hide(this);
				break;
			case R.id.honor_layout:
				// Only the honor screen is added with a tag, honor, so it is the only editor
				// findFragmentByTag can locate.
				fragmentTransaction.add(R.id.container, new SetHonorFragment(this), "honor");
				fragmentTransaction.hide(this);
				break;
			case R.id.add_work_button:
				fragmentTransaction.add(R.id.container, new AddWorkExpFragment(this));
				fragmentTransaction.hide(this);
				break;
			case R.id.add_edu_button:
				fragmentTransaction.add(R.id.container, new AddEduExpFragment(this));
				fragmentTransaction.hide(this);
				break;
		}
		// Popping this back-stack entry reverses both the add and the hide, so Back removes the
		// editor and shows this fragment again, which then refreshes through onHiddenChanged.
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}
}
