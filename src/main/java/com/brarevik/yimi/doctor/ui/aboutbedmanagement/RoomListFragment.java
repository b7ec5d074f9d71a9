/*
 * Shows the room-management list, with a back button and an action button in the title bar, and
 * loads rooms on a background thread each time the view is created. The adapter is created when
 * the object is built and shares the fragment with the load thread and the handler. The action
 * button is made visible and wired to AddRoomClickListener. loadRooms is public so other classes
 * can start a reload.
 */
package com.brarevik.yimi.doctor.ui.aboutbedmanagement;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.widget.NoScrollListview;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AddRoomClickListener;
import unnamed.RoomListBackClickListener;
import unnamed.RoomListAdapter;
import unnamed.RoomListHandler;
import unnamed.RoomsThread;

public class RoomListFragment extends Fragment {

	RelativeLayout rootLayout;
	ImageButton backButton;
	ImageButton actionButton;
	TextView titleView;
	NoScrollListview roomList;
	
	/**
	 * The adapter is created at field-initialisation time with null data, so it exists before any
	 * view is created and is reattached each time onCreateView runs.
	 */
	public RoomListAdapter adapter = new RoomListAdapter(this,null);
	/**
	 * The rooms list is public working state for the handler and the load thread.
	 */
	public List<Map<String,Object>> rooms = new ArrayList<Map<String,Object>>();
	public final int loadWhat = 10000, errorWhat = 10001;
	
	private Handler handler = new RoomListHandler(this);
	public static Handler getHandler(RoomListFragment f) {
		return f.handler;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.activity_room_manage, container, false);
		rootLayout = (RelativeLayout) layout.findViewById(R.id.add_room_layout);
        backButton = (ImageButton) rootLayout.findViewById(R.id.backBtn);   //标题栏的backButton
        actionButton = (ImageButton) rootLayout.findViewById(R.id.actionBtn);
        titleView = (TextView) rootLayout.findViewById(R.id.titleView);
        titleView.setText("房间管理");
        backButton.setImageResource(R.drawable.back_button);
        backButton.setOnClickListener(new RoomListBackClickListener(this));
        // The action button gets a background drawable and is explicitly made visible, because the
        // shared title-bar layout may not show it by default.
        actionButton.setBackgroundResource(R.drawable.intent_refresh);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setOnClickListener(new AddRoomClickListener(this));
        roomList = (NoScrollListview) layout.findViewById(R.id.bed_room_list);
        roomList.setAdapter(adapter);
        // Rooms are fetched every time the view is created, including when returning from the back
        // stack.
        loadRooms();
		return layout;
	}
	
	//刷新房间
	public void loadRooms() {
		// Each call starts a separate thread; nothing here stops two reloads from overlapping.
		new RoomsThread(this).start();
	}
}
