/*
 * Lists the beds of one selected item so the user can choose a bed, add one or confirm.
 * setSelectedItem stores the chosen item and replaces the bed list by parsing its "bedInfos" value
 * as a JSON object list. The list adapter and all three listeners receive this fragment and read
 * beds and selected from it.
 */
package com.brarevik.yimi.doctor.ui.aboutbedmanagement;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.brarevik.yimi.doctor.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.JsonUtils;
import unnamed.PreciseAddClickListener;
import unnamed.PreciseBedAdapter;
import unnamed.PreciseConfirmClickListener;
import unnamed.PreciseItemClickListener;
import unnamed.PreciseListHandler;

public class PreciseManagementListFragment extends Fragment {

	/**
	 * The bed list starts empty and is replaced as a whole, not merged, by setSelectedItem.
	 */
	public List<Map<String,Object>> beds = new ArrayList<Map<String,Object>>();
	public Map<String,Object> selected;
	public Button addButton;
	Button confirmButton;
	
	private Handler handler = new PreciseListHandler(this);
	public static Handler getHandler(PreciseManagementListFragment f) {
		return f.handler;
	}
	/**
	 * bed must be non-null and contain a non-null "bedInfos" value, or toString throws
	 * NullPointerException. The value is read as a JSON string and parsed into a fresh list.
	 */
	public void setSelectedItem(Map<String,Object> bed) {
		selected = bed;
		beds = JsonUtils.parseJsonObjectList(bed.get("bedInfos").toString());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_accurate_management_select, container, false);
		ListView listView = (ListView) layout.findViewById(R.id.free_bed_list);
		
		// The adapter receives the fragment itself rather than a list, so its contents depend on
		// what beds holds whenever it reads it.
		listView.setAdapter(new PreciseBedAdapter(this));
		listView.setOnItemClickListener(new PreciseItemClickListener(this));
		addButton = (Button) layout.findViewById(R.id.move_new_bed);
		addButton.setOnClickListener(new PreciseAddClickListener(this));
		confirmButton = (Button) layout.findViewById(R.id.move_query);
		confirmButton.setOnClickListener(new PreciseConfirmClickListener(this));
		
		return layout;
	}
}
