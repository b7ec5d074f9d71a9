/*
 * Edits or creates a room: its type, an effective option, a name, a bed count, a note and a list
 * of beds. The roomId passed to the constructor decides the mode. When roomId is null only one
 * load thread runs; when it is set, a second thread loads the existing room. Both threads get this
 * fragment and report through the handler. The click listeners for type, effective option, adding
 * a bed and saving all receive this fragment and work on its public fields and lists. The
 * RoomListFragment that opened the editor is kept in roomListFragment.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.widget.NoScrollListview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BedListAdapter;
import unnamed.DepartmentLoadThread;
import unnamed.EditRoomBackClickListener;
import unnamed.EditRoomHandler;
import unnamed.RoomAddBedClickListener;
import unnamed.RoomDepartmentClickListener;
import unnamed.RoomInfoLoadThread;
import unnamed.RoomOptionClickListener;
import unnamed.RoomSaveClickListener;

/**
 * The lint suppression is needed because the fragment declares constructors that take arguments;
 * the framework can only re-create it through the empty one.
 */
@SuppressLint("ValidFragment")
public class EditRoomMessage extends Fragment {
	
	RelativeLayout rootLayout;
	ImageButton backButton;
	ImageButton actionButton;
	TextView titleView;
	
	public TextView roomTypeView;
	TextView effectiveView;
	public EditText nameEdit,bedCountEdit,noteEdit;
	Button addBedButton,saveButton;
	NoScrollListview bedListView;
	public BedListAdapter bedAdapter;
	public String roomId,roomType,roomCode;
	/**
	 * The eight room-type labels are listed by occupancy, from one to eight people, so an index
	 * into this array is the type chosen in the selector.
	 */
	public String[] roomTypes = {"单人间","双人间","三人间","四人间","五人间","六人间","七人间","八人间"};
	public String[] yesNoOptions = {"是","否"}; 
	public List<String> selectedNames = new ArrayList<String>();
	public List<String> selectedCodes = new ArrayList<String>();
	/**
	 * The bed list, the selection map and roomInfo are public so the loader threads, the handler
	 * and the listeners can fill and read them; roomInfo stays null until something assigns it.
	 */
	public List<Map<String,Object>> bedItems = new ArrayList<Map<String,Object>>();
	public Map<String,String> selections = new HashMap<String,String>();
	public Map<String,Object> roomInfo;
	
	/**
	 * These are the message codes the handler distinguishes for load, save and delete results.
	 */
	public final int loadWhat = 10000, saveWhat = 10001, deleteWhat = 10002;
	
	private Handler handler = new EditRoomHandler(this);
	public static Handler getHandler(EditRoomMessage f) {
		return f.handler;
	}
	
	public RoomListFragment roomListFragment;
	
	/**
	 * Used by the framework when it re-instantiates this fragment.
	 */
	public EditRoomMessage() {
	}
	
	/**
	 * Constructor for a new room: roomId stays null, so onCreateView only starts the
	 * department/bed loader.
	 */
	public EditRoomMessage(RoomListFragment f) {
		roomListFragment = f;
	}
	
	/**
	 * Constructor for editing: a non-null roomId makes onCreateView also start RoomInfoLoadThread.
	 */
	public EditRoomMessage(String roomId, RoomListFragment f) {
		this.roomId = roomId;
		roomListFragment = f;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.activity_add_room, container, false);
		if (roomListFragment == null) {
			// Re-created by the framework without its opener: this editor closes.
			getFragmentManager().popBackStack();
		}
		rootLayout = (RelativeLayout) layout.findViewById(R.id.add_room_layout);
        backButton = (ImageButton) rootLayout.findViewById(R.id.backBtn);   //标题栏的backButton
        actionButton = (ImageButton) rootLayout.findViewById(R.id.actionBtn);
        titleView = (TextView) rootLayout.findViewById(R.id.titleView);
        // The title is the same fixed text in both add and edit mode.
        titleView.setText("增加床位");
        backButton.setImageResource(R.drawable.back_button);
        backButton.setOnClickListener(new EditRoomBackClickListener(this));
		
		roomTypeView = (TextView) layout.findViewById(R.id.new_room_type);
		effectiveView = (TextView) layout.findViewById(R.id.new_room_effective);
		nameEdit = (EditText) layout.findViewById(R.id.new_room_name);
		bedCountEdit = (EditText) layout.findViewById(R.id.new_room_bed_count);
		noteEdit = (EditText) layout.findViewById(R.id.new_room_remark);
		addBedButton = (Button) layout.findViewById(R.id.new_bed_add_bed);
		saveButton = (Button) layout.findViewById(R.id.intent_sign_save);
		bedListView = (NoScrollListview) layout.findViewById(R.id.bed_list);
		
        // The adapter starts with null data; the list gets its entries later, when the loaders or
        // the handler supply them.
        bedAdapter = new BedListAdapter(this,null);
		bedListView.setAdapter(bedAdapter);
		
		roomTypeView.setOnClickListener(new RoomOptionClickListener(this));
		effectiveView.setOnClickListener(new RoomDepartmentClickListener(this));
		addBedButton.setOnClickListener(new RoomAddBedClickListener(this));
		saveButton.setOnClickListener(new RoomSaveClickListener(this));
		
		// The two threads run at the same time, so the room data and the bed data can arrive in
		// either order.
		loadBeds();
		if (roomId != null) loadRoom();
		
		return layout;
	}
	
	private void loadRoom() {
		new RoomInfoLoadThread(this).start();
	}
	
	private void loadBeds() {
		new DepartmentLoadThread(this).start();
	}
	
}
