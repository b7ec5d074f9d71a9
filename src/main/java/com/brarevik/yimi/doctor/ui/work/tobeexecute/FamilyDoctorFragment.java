/*
 * Shows the detail of one family-doctor order and lets the user act on it. onCreateView inflates
 * the layout and fills every detail view with a loading text. onStart then builds a request from
 * the fragment arguments (orderID, orderType) and starts a detail-loading thread that is given
 * this fragment. The static helpers let other classes replace orderInfo, visitMembers and
 * doctorMembers and then call bindData, which copies them into the views. The case button opens a
 * picker over the doctor members' names, and openCaseHistory, reached through its static helper,
 * maps a picked position back to a member; the accept and finish buttons each start a thread with
 * a request map.
 */
package com.brarevik.yimi.doctor.ui.work.tobeexecute;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.casehistory.CaseHistoryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CancelFamilyOrderThread;
import unnamed.CompleteOrderThread;
import unnamed.ToBeExecuteFamilyDoctorHandler;
import unnamed.FamilyDoctorPageListener;
import unnamed.ImageOptions;
import unnamed.LoadDetailThread;
import unnamed.NetworkClient;
import unnamed.ObjectListDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FamilyDoctorFragment extends Fragment implements View.OnClickListener {
	private TextView nickNameView;
	private TextView placeholderView;
	private ImageView avatarView;

	private TextView orderIdView;
	private TextView orderTypeView;
	private TextView memberNamesView;
	private TextView timesView;
	private TextView amountView;
	private TextView startTimeView;
	private TextView endTimeView;
	private TextView notesView;

	private Button acceptButton;
	private Button finishButton;
	private Button viewCaseButton;

	private Bundle arguments;
	/**
	 * Both member lists start empty so that bindData can run before any setter has replaced them.
	 */
	private List<Map<String, Object>> visitMembers = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> doctorMembers = new ArrayList<Map<String, Object>>();
	/**
	 * Rebuilt on every bindData from the doctor members that have a userName; the picker dialog
	 * receives this list, so its order is the order openCaseHistory counts in.
	 */
	private List<Object> userNames = new ArrayList<Object>();
	private TextView memberNames2View;

	/**
	 * Starts empty; bindData calls toString on most keys, so the loaded detail must be set here
	 * before bindData runs.
	 */
	private Map<String, Object> orderInfo = new HashMap<String, Object>();

	/**
	 * Created together with the fragment and given a reference to it; other classes reach it only
	 * through getUiHandler.
	 */
	private Handler uiHandler = new ToBeExecuteFamilyDoctorHandler(this);

	/**
	 * Each static setter assigns the private field and returns the same object it was given.
	 */
	public static List setVisitMembers(FamilyDoctorFragment fragment, List members) {
		fragment.visitMembers = members;
		return members;
	}

	public static Map getOrderInfo(FamilyDoctorFragment fragment) {
		return fragment.orderInfo;
	}

	public static Map setOrderInfo(FamilyDoctorFragment fragment, Map info) {
		fragment.orderInfo = info;
		return info;
	}

	public static void openCaseHistory(FamilyDoctorFragment fragment, int index) {
		fragment.openCaseHistory(index);
	}

	public static List setDoctorMembers(FamilyDoctorFragment fragment, List members) {
		fragment.doctorMembers = members;
		return members;
	}

	public static void refreshViews(FamilyDoctorFragment fragment) {
		fragment.bindData();
	}

	public static Handler getUiHandler(FamilyDoctorFragment fragment) {
		return fragment.uiHandler;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read again in onStart, so both the views and the request use the current arguments.
		arguments = getArguments();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_to_be_execute_family_doctor,
				container, false);
		avatarView = (ImageView) root.findViewById(R.id.visit_member_avatar);
		nickNameView = (TextView) root
				.findViewById(R.id.visit_member_nickname_content);
		// Every detail view shows the loading text until bindData overwrites it.
		nickNameView.setText(getString(R.string.getting_data));
		placeholderView = (TextView) root
				.findViewById(R.id.visit_member_date_content);
		placeholderView.setVisibility(View.GONE);
		
		// get views
		orderIdView = (TextView) root.findViewById(R.id.detail_order_id_content);
		orderTypeView = (TextView) root.findViewById(R.id.detail_order_type_content);
		memberNamesView = (TextView) root
				.findViewById(R.id.detail_member_names_content);
		memberNames2View = (TextView) root
				.findViewById(R.id.detail_doctor_names_content);
		timesView = (TextView) root.findViewById(R.id.detail_member_times_content);
		amountView = (TextView) root
				.findViewById(R.id.detail_member_amount_content);
		startTimeView = (TextView) root
				.findViewById(R.id.detail_order_start_time_content);
		endTimeView = (TextView) root
				.findViewById(R.id.detail_order_end_time_content);
		notesView = (TextView) root.findViewById(R.id.detail_state_notes_content);

		orderIdView.setText(getString(R.string.getting_data));
		orderTypeView.setText(getString(R.string.getting_data));
		memberNamesView.setText(getString(R.string.getting_data));
		memberNames2View.setText(getString(R.string.getting_data));
		timesView.setText(getString(R.string.getting_data));
		amountView.setText(getString(R.string.getting_data));
		startTimeView.setText(getString(R.string.getting_data));
		endTimeView.setText(getString(R.string.getting_data));
		notesView.setText(getString(R.string.getting_data));

		// register listener for buttons
		viewCaseButton = (Button) root.findViewById(R.id.button_check_case);
		acceptButton = (Button) root.findViewById(R.id.button_accpet_order);
		finishButton = (Button) root.findViewById(R.id.button_finish_order);
		// viewCaseFlag defaults to true, so the button is hidden only when the caller passes false
		// explicitly.
		if (!arguments.getBoolean("viewCaseFlag", true)) {
			viewCaseButton.setVisibility(View.GONE);
		}
		viewCaseButton.setOnClickListener(this);
		acceptButton.setOnClickListener(this);
		finishButton.setOnClickListener(this);
		return root;
	}

	@Override
	public void onStart() {
		arguments = getArguments();
		HashMap<String, String> orderRequest = new HashMap<String, String>();
		orderRequest.put("orderID", arguments.getString("orderID"));
		// orderType is held as an int in the arguments and sent as its decimal text, e.g. 3
		// becomes "3".
		orderRequest.put("orderType", arguments.getInt("orderType") + "");
		loadOrderDetail(orderRequest);
		super.onStart();
	}

	/**
	 * Assumes orderInfo holds pictureUrl, nickName, orderID, orderTypeName, times, amount and
	 * notes; of the order keys, only the start and end times are checked for null.
	 */
	private void bindData() {
		// The avatar address is the base URL with pictureUrl appended as is.
		ImageLoader.getInstance().displayImage(
				NetworkClient.baseUrl
						+ orderInfo.get("pictureUrl").toString(),
				avatarView, ImageOptions.photoOptions,
				ImageOptions.listener);

		nickNameView.setText(orderInfo.get("nickName").toString());

		orderIdView.setText(orderInfo.get("orderID").toString());
		orderTypeView.setText(orderInfo.get("orderTypeName")
				.toString());

		String formerNames = "";
		// Each name gets a leading newline and the first one is cut off afterwards, e.g. names A
		// and B give "\nA\nB", then "A\nB".
		for (int i = 0; i < visitMembers.size(); i++) {
			formerNames += "\n"
					+ visitMembers.get(i).get("userName")
							.toString();
		}
		if (visitMembers.size() > 0)
			formerNames = formerNames.substring(1);
		userNames.clear();
		String brief = "";
		// Members without a userName are left out of both the picker list and the shown text, e.g.
		// A, null, C gives userNames [A, C] and the text "A\nC".
		for (int i = 0; i < doctorMembers.size(); i++) {
			if (doctorMembers.get(i).get("userName") != null)
				userNames.add(doctorMembers.get(i).get("userName").toString());
		}
		for (int i = 0; i < doctorMembers.size(); i++) {
			brief += (doctorMembers.get(i).get("userName") != null ? "\n"
					+ doctorMembers.get(i).get("userName").toString() : "");
		}
		if (!brief.isEmpty())
			brief = brief.substring(1);
		// The button follows the list size, not the names, so a list whose entries all lack
		// userName still enables it with an empty picker.
		if (doctorMembers == null || doctorMembers.isEmpty()){
			viewCaseButton.setEnabled(false);
		}else{
			viewCaseButton.setEnabled(true);
		}
		memberNamesView.setText(formerNames);
		memberNames2View.setText(brief);
		// The number is shown with a fixed unit suffix, e.g. 12 becomes "12个月".
		timesView.setText(orderInfo.get("times").toString() + "个月");
		amountView.setText(orderInfo.get("amount").toString() + "元");
		// A missing start or end time shows an empty field instead of the loading text.
		startTimeView.setText(orderInfo.get("famdocStartTime") == null? "": orderInfo.get("famdocStartTime").toString());
		endTimeView.setText(orderInfo.get("famdocEndTime") == null? "": orderInfo.get("famdocEndTime").toString());
		notesView.setText(orderInfo.get("notes").toString());
	}

	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	public boolean onContextItemSelected(MenuItem item) {
		// Only logs the item and defers to the base class.
		System.out.println("clicked " + item.getTitle() + item.getItemId() + " "
				+ getId());
		return super.onContextItemSelected(item);
	}

	private void loadOrderDetail(HashMap<String, String> orderRequest) {
		LoadDetailThread thread = new LoadDetailThread(this, orderRequest);
		thread.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_check_case:
			// The dialog gets userNames as of the last bindData; before the detail arrives it is
			// empty.
			new ObjectListDialog(getActivity(), getString(R.string.pick_up_doctor), userNames, new FamilyDoctorPageListener(this)).show();
			break;
		case R.id.button_accpet_order:
			HashMap<String, String> acceptRequest = new HashMap<String, String>();
			acceptRequest.put("orderID", arguments.getString("orderID"));
			// The accept request carries orderState "1" and no orderType, unlike the finish
			// request.
			acceptRequest.put("orderState", "1");
			acceptOrder(acceptRequest);
			break;
		case R.id.button_finish_order:
			HashMap<String, String> completeRequest = new HashMap<String, String>();
			completeRequest.put("orderID", arguments.getString("orderID"));
			completeRequest.put("orderType", arguments.getInt("orderType") + "");
			finishOrder(completeRequest);
			break;
		}
	}
	
	/**
	 * index selects an entry of doctorMembers, counting only those with a userName, as the dialog
	 * list does. orderID is read from the loaded orderInfo, so this
	 * needs the detail to have arrived.
	 */
	private void openCaseHistory(int index){
		Bundle bundle = new Bundle();
		Map<String, Object> member = null;
		// n counts only members with a userName and is not increased for skipped ones because of
		// the short-circuit, e.g. A, null, C with index 1 selects C, matching userNames.
		for (int i = 0, n = 0; i < doctorMembers.size(); i++) {
			if (doctorMembers.get(i).get("userName") != null && n++ == index) {
				member = doctorMembers.get(i);
				break;
			}
		}
		bundle.putString("otherMemberID", member.get("memberID").toString());
		// orderID comes from the loaded detail while orderType comes from the fragment arguments.
		bundle.putString("orderID", this.orderInfo.get("orderID").toString());
		bundle.putString("orderType", arguments.getInt("orderType") + "");
		Intent intent = new Intent(this.getActivity(), CaseHistoryActivity.class).putExtras(bundle);
		this.startActivity(intent);
	}

	// 完成订单
	private void finishOrder(HashMap<String, String> request) {
		CompleteOrderThread finishOrderThread = new CompleteOrderThread(this,
				request);
		finishOrderThread.start();
	}

	private void acceptOrder(HashMap<String, String> request) {
		CancelFamilyOrderThread finishOrderThread = new CancelFamilyOrderThread(this,
				request);
		finishOrderThread.start();
	}
}
