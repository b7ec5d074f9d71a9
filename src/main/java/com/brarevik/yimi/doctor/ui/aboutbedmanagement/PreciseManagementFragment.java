/*
 * Shows a date picker row and a query button for bed arrangement on a chosen day, and starts a
 * load thread when its view is created. The date shown starts at today. Clicks on the date, on the
 * previous-day control and on the query button go to listener classes that receive this fragment.
 * Results come back through the handler. The fragment can hold a PreciseManagementListFragment
 * supplied by its constructor, and other classes reach it through getListFragment.
 */
package com.brarevik.yimi.doctor.ui.aboutbedmanagement;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.PreciseDateClickListener;
import unnamed.PreciseDatePrevClickListener;
import unnamed.PreciseHandler;
import unnamed.PreciseLoadThread;
import unnamed.PreciseQueryClickListener;

/**
 * The lint suppression is needed because of the constructor that takes a list fragment; after
 * re-creation through the empty constructor, listFragment is null.
 */
@SuppressLint("ValidFragment")
public class PreciseManagementFragment extends Fragment {

	public final int loadWhat = 10000, errorWhat = 10001;
    public TextView dateView;
    TextView prevView;
	/**
	 * bedNames and roomCode are public working state for the load thread and the listeners;
	 * roomCode starts empty rather than null.
	 */
	public List<String> bedNames = new ArrayList<String>();
	public String roomCode = "";
	Button queryButton;
	
	private Handler handler = new PreciseHandler(this);
	public static Handler getHandler(PreciseManagementFragment f) {
		return f.handler;
	}
	
	PreciseManagementListFragment listFragment;
	public static PreciseManagementListFragment getListFragment(PreciseManagementFragment f) {
		return f.listFragment;
	}
	public PreciseManagementFragment() {
	}
	public PreciseManagementFragment(PreciseManagementListFragment f) {
		listFragment = f;
	}
	String date;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_accurate_management, container, false);
		dateView = (TextView) layout.findViewById(R.id.apply_date);
		prevView = (TextView) layout.findViewById(R.id.apply_date_prev);
        // format(long) autoboxes the value to a Long, which Format accepts as a Number and prints
        // as a Date. The pattern gives a four-digit year, then a two-digit month and day joined by
        // hyphens, in the device's default time zone.
        date = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis());
		dateView.setText(date);
		dateView.setOnClickListener(new PreciseDateClickListener(this));
		prevView.setOnClickListener(new PreciseDatePrevClickListener(this));
		queryButton = (Button) layout.findViewById(R.id.move_query);
		queryButton.setOnClickListener(new PreciseQueryClickListener(this));
		
		// Data loads once per view creation, using the initial date and roomCode.
		loadData();
		
		return layout;
	}
	
	public void loadData() {
		new PreciseLoadThread(this).start();
	}
	
}
