/*
 * Gives a time-slot editor: two 24-hour TimePickers for start and end, seven weekday check boxes,
 * and save and delete buttons. Built with a map, it reads timeId from "calltimeID". It then sets
 * the pickers from "H:mm" strings and checks boxes from a comma-separated weekday list, and shows
 * delete. Without a map, the pickers and boxes keep their layout defaults. A null callback marks a
 * framework re-creation, and the fragment then pops itself.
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
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.brarevik.yimi.doctor.R;

import java.util.Map;

import unnamed.ServerSettingTabFactory;
import unnamed.TelSetTimeBackListener;
import unnamed.TelSetTimeHandler;
import unnamed.TimeCheckedChangeListener;
import unnamed.TimeDeleteListener;
import unnamed.TimeSaveListener;

@SuppressLint("ValidFragment")
public class TelSetTimeFragment extends Fragment {
	RelativeLayout titleBar;
	ImageButton backButton;
	ImageButton rightButton;
	TextView titleText;
	public CheckBox mondayBox;
	public CheckBox tuesdayBox;
	public CheckBox wednesdayBox;
	public CheckBox thursdayBox;
	public CheckBox fridayBox;
	public CheckBox saturdayBox;
	public CheckBox sundayBox;
	public TimePicker startPicker;
	public TimePicker endPicker;
	/**
	 * Created at construction with this fragment, before any view exists.
	 */
	public Handler handler = new TelSetTimeHandler(this);
	public ServerSettingTabFactory callback;
	Button saveButton;
	Button deleteButton;
	/**
	 * Null for a new slot; onCreateView prefills only when it is set.
	 */
	Map<String, Object> data;
	public String timeId;

	/**
	 * Used by the system when it re-creates the fragment.
	 */
	public TelSetTimeFragment() {
	}

	/**
	 * The map must hold a non-null "calltimeID", or construction throws NullPointerException.
	 */
	public TelSetTimeFragment(ServerSettingTabFactory callback,
			Map<String, Object> map) {
		this.data = map;
		this.callback = callback;
		timeId = data.get("calltimeID").toString();
	}

	public TelSetTimeFragment(ServerSettingTabFactory callback) {
		this.callback = callback;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_get_time, container, false);
		// popBackStack is asynchronous, so the form is still built and returned.
		if (callback == null) {
			// Re-created by the framework without its opener: this editor closes.
			getFragmentManager().popBackStack();
		}
		titleBar = (RelativeLayout) view.findViewById(R.id.title_bar);
		backButton = (ImageButton) titleBar.findViewById(R.id.ib_back);
		rightButton = (ImageButton) titleBar.findViewById(R.id.ib_right);
		titleText = (TextView) titleBar.findViewById(R.id.tv_title);
		titleText.setText("时间设置");
		backButton.setImageResource(R.drawable.icon_back_pre);
		backButton.setOnClickListener(new TelSetTimeBackListener(this));

		startPicker = (TimePicker) view.findViewById(R.id.start_time_picker);
		// The 24-hour view lets hours 0 to 23 from the data be shown as they are, with no AM/PM
		// conversion.
		startPicker.setIs24HourView(true);
		endPicker = (TimePicker) view.findViewById(R.id.end_time_picker);
		endPicker.setIs24HourView(true);

		mondayBox = (CheckBox) view.findViewById(R.id.checkBox_mon);
		tuesdayBox = (CheckBox) view.findViewById(R.id.checkBox_tues);
		wednesdayBox = (CheckBox) view.findViewById(R.id.checkBox_wed);
		thursdayBox = (CheckBox) view.findViewById(R.id.checkBox_thurs);
		fridayBox = (CheckBox) view.findViewById(R.id.checkBox_friday);
		saturdayBox = (CheckBox) view.findViewById(R.id.checkBox_satur);
		sundayBox = (CheckBox) view.findViewById(R.id.checkBox_sunday);
		// The Monday listener is attached before the prefill below, so checking Monday from data
		// fires it.
		mondayBox.setOnCheckedChangeListener(new TimeCheckedChangeListener(this));
		deleteButton = (Button) view.findViewById(R.id.rightBt);
		deleteButton.setVisibility(Button.GONE);
		deleteButton.setOnClickListener(new TimeDeleteListener(this));

		saveButton = (Button) view.findViewById(R.id.backBt);
		saveButton.setOnClickListener(new TimeSaveListener(this));
		// Delete is shown only when editing an existing slot.
		if (data != null) {
			deleteButton.setVisibility(Button.VISIBLE);
			String startTime = data.get("startTime").toString();
			// For example, "09:30" splits to ["09", "30"], giving hour 9 and minute 30, since
			// Integer.valueOf accepts leading zeros. A value without ":" throws
			// ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
			String[] split_start = startTime.split(":");
			startPicker.setCurrentHour(Integer.valueOf(split_start[0]));
			startPicker.setCurrentMinute(Integer.valueOf(split_start[1]));

			// The end time is parsed the same way and has the same format requirements.
			String endTime = data.get("endTime").toString();
			String[] split_end = endTime.split(":");
			endPicker.setCurrentHour(Integer.valueOf(split_end[0]));
			endPicker.setCurrentMinute(Integer.valueOf(split_end[1]));

			// For example, "周一,周三" splits into two tokens, which check the Monday and Wednesday
			// boxes.
			String weekString = data.get("week").toString();
			String[] weekSplit = weekString.split(",");
			// Unknown tokens, including ones with spaces such as " 周三", match no branch and are
			// skipped. Boxes are only ever set, never cleared, so days not listed keep their
			// layout default.
			for (int i = 0; i < weekSplit.length; i++) {
				String string = weekSplit[i];
				if (string.equals("周一")) {
					mondayBox.setChecked(true);
				} else if (string.equals("周二")) {
					tuesdayBox.setChecked(true);
				} else if (string.equals("周三")) {
					wednesdayBox.setChecked(true);
				} else if (string.equals("周四")) {
					thursdayBox.setChecked(true);
				} else if (string.equals("周五")) {
					fridayBox.setChecked(true);
				} else if (string.equals("周六")) {
					saturdayBox.setChecked(true);
				} else if (string.equals("周日")) {
					sundayBox.setChecked(true);
				}
			}
		}
		return view;
	}

}
