/*
 * Shows the detail of one phone-call order and lets the user act on it. onCreateView fills every
 * detail view with a loading text, and onStart sends orderID and orderType from the arguments to a
 * detail thread that is given this fragment. Other classes set orderInfo and callTimeOptions
 * through the static setters and then call refreshViews, which writes orderInfo into the views. A
 * context menu built from callTimeOptions writes the picked entry into the call-date view, and the
 * finish request sends the texts of the call-date and call-time views. The finish button is
 * hidden, though its click path is kept.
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

import unnamed.ImageOptions;
import unnamed.NetworkClient;
import unnamed.PhoneCallCancelThread;
import unnamed.PhoneCallCompleteThread;
import unnamed.ToBeExecutePhoneCallDetailThread;
import unnamed.ToBeExecutePhoneCallHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PhoneCallFragment extends Fragment implements View.OnClickListener {
	private TextView nickNameView;
	private TextView placeholderView;
	private ImageView avatarView;

	private TextView orderIdView;
	private TextView orderTypeView;
	private TextView spareView;
	private TextView cureMethodView;
	private TextView extraView;
	private TextView notesView;
	private TextView preCallView;

	private TextView amountDurationView;
	private TextView questionView;
	private TextView conditionView;

	private Button acceptButton;
	private Button finishButton;
	private TextView callDateView;
	private TextView callTimeView;
	private Bundle arguments;

	/**
	 * The menu item ids are positions in this list, so it must not change between showing the menu
	 * and handling the choice.
	 */
	private List<Object> callTimeOptions = new ArrayList<Object>();
	private Button viewCaseButton;

	/**
	 * Starts empty; bindData calls toString on every key it reads except caseViewed, so the loaded
	 * detail must be set first.
	 */
	private Map<String, Object> orderInfo = new HashMap<String, Object>();
	/**
	 * Created with the fragment and handed out only through getUiHandler.
	 */
	private Handler uiHandler = new ToBeExecutePhoneCallHandler(this);

	/**
	 * Each static setter assigns the private field and returns the same object it was given.
	 */
	public static List setCallTimeOptions(PhoneCallFragment fragment, List options) {
		fragment.callTimeOptions = options;
		return options;
	}

	public static Map getOrderInfo(PhoneCallFragment fragment) {
		return fragment.orderInfo;
	}

	public static Map setOrderInfo(PhoneCallFragment fragment, Map info) {
		fragment.orderInfo = info;
		return info;
	}

	public static void refreshViews(PhoneCallFragment fragment) {
		fragment.bindData();
	}

	public static Handler getUiHandler(PhoneCallFragment fragment) {
		return fragment.uiHandler;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		arguments = getArguments();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_to_be_execute_phone_call,
				container, false);
		avatarView = (ImageView) root.findViewById(R.id.visit_member_avatar);
		nickNameView = (TextView) root
				.findViewById(R.id.visit_member_nickname_content);
		nickNameView.setText(getString(R.string.getting_data));
		placeholderView = (TextView) root
				.findViewById(R.id.visit_member_date_content);
		placeholderView.setVisibility(View.GONE);
		// get views
		orderIdView = (TextView) root.findViewById(R.id.detail_order_id_content);
		orderTypeView = (TextView) root
				.findViewById(R.id.detail_order_type_content);
		// Some views are found by ids whose names differ from the fields; bindData writes by
		// field, e.g. the id detail_member_names_content shows amount and duration.
		amountDurationView = (TextView) root
				.findViewById(R.id.detail_member_names_content);
		questionView = (TextView) root
				.findViewById(R.id.detail_member_times_content);
		conditionView = (TextView) root
				.findViewById(R.id.detail_member_amount_content);
		extraView = (TextView) root.findViewById(R.id.detail_state_notes_content);
		cureMethodView = (TextView) root
				.findViewById(R.id.amount_times_content_view);
		spareView = (TextView) root.findViewById(R.id.question_content_view);
		notesView = (TextView) root.findViewById(R.id.condition_content_view);
		preCallView = (TextView) root
				.findViewById(R.id.bespeaked_date_content_view);
		callDateView = (TextView) root
				.findViewById(R.id.call_date_content_view);
		callTimeView = (TextView) root
				.findViewById(R.id.call_time_content_view);

		orderIdView.setText(getString(R.string.getting_data));
		orderTypeView.setText(getString(R.string.getting_data));
		spareView.setText(getString(R.string.getting_data));
		cureMethodView.setText(getString(R.string.getting_data));
		extraView.setText(getString(R.string.getting_data));
		conditionView.setText(getString(R.string.getting_data));
		amountDurationView.setText(getString(R.string.getting_data));
		questionView.setText(getString(R.string.getting_data));
		notesView.setText(getString(R.string.getting_data));
		preCallView.setText(getString(R.string.getting_data));
		callDateView.setText(getString(R.string.getting_data));
		callTimeView.setText(getString(R.string.getting_data));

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
		// Clears any drawables the layout puts around the call date and time views.
		callDateView.setCompoundDrawables(null, null, null, null);
		callTimeView.setCompoundDrawables(null, null, null, null);
		acceptButton.setOnClickListener(this);
		// Hidden but still registered, so onClick keeps its finish case.
		finishButton.setVisibility(View.GONE);
		finishButton.setOnClickListener(this);
		return root;
	}

	@Override
	public void onStart() {
		arguments = getArguments();
		HashMap<String, String> orderRequest = new HashMap<String, String>();
		orderRequest.put("orderID", arguments.getString("orderID"));
		// orderType is held as an int in the arguments and sent as its decimal text.
		orderRequest.put("orderType", arguments.getInt("orderType") + "");
		loadOrderDetail(orderRequest);
		super.onStart();
	}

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

		// Amount and duration share one view, e.g. 50 and 15 give "50元15分钟".
		amountDurationView.setText(orderInfo.get("amount").toString() + "元"
				+ orderInfo.get("duration").toString() + "分钟");
		questionView.setText(orderInfo.get("question").toString());
		conditionView.setText(orderInfo.get("conditionDes").toString());
		cureMethodView.setText(orderInfo.get("cureMethodDes").toString());
		notesView.setText(orderInfo.get("notes").toString());

		// The booked date and time are joined with one space.
		preCallView.setText(orderInfo.get("preCallDate").toString() + " "
				+ orderInfo.get("preCallTime").toString());
		callDateView.setText(orderInfo.get("callDate").toString());
		callTimeView.setText(orderInfo.get("callTime").toString());
		// Only the exact text "1" enables the case button; a missing key, "0" or any other value
		// disables it.
		if (orderInfo.get("caseViewed") != null && orderInfo.get("caseViewed").toString().equals("1")){
			viewCaseButton.setEnabled(true);
		}else{
			viewCaseButton.setEnabled(false);
		}
	}

	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle("电话咨询时间");
		for (int i = 0; i < callTimeOptions.size(); i++) {
			// Each option gets its list position as item id, e.g. options A and B become items 0
			// and 1.
			menu.add(0, i, 0, callTimeOptions.get(i).toString());
		}
	}

	public boolean onContextItemSelected(MenuItem item) {
		System.out.println("clicked " + item.getTitle() + item.getItemId()
				+ " " + getId());
		// Uses the item id as an index into callTimeOptions, so picking item 1 writes option B
		// into the call-date view, which the finish request later sends.
		this.callDateView
				.setText(callTimeOptions.get(item.getItemId()).toString());
		return super.onContextItemSelected(item);
	}

	private void loadOrderDetail(HashMap<String, String> orderRequest) {
		ToBeExecutePhoneCallDetailThread thread = new ToBeExecutePhoneCallDetailThread(this, orderRequest);
		thread.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_check_case:
			openCaseHistory();
			break;
		case R.id.button_accpet_order:
			HashMap<String, String> acceptRequest = new HashMap<String, String>();
			acceptRequest.put("orderID", arguments.getString("orderID"));
			// The accept request carries orderState "1" and no orderType or call times.
			acceptRequest.put("orderState", "1");
			acceptOrder(acceptRequest);
			break;
		case R.id.button_finish_order:
			HashMap<String, String> completeRequest = new HashMap<String, String>();
			completeRequest.put("orderID", arguments.getString("orderID"));
			completeRequest.put("orderType", arguments.getInt("orderType") + "");
			// Sends the views' current texts, so a picked menu option replaces the loaded callDate
			// in the request.
			completeRequest.put("callDate", callDateView.getText().toString());
			completeRequest.put("callTime", callTimeView.getText().toString());
			finishOrder(completeRequest);
			break;
		}
	}
	
	/**
	 * Reads memberID and orderID from orderInfo, so it needs the loaded detail; orderType still
	 * comes from the arguments.
	 */
	private void openCaseHistory(){
		Bundle bundle = new Bundle();
		bundle.putString("otherMemberID", this.orderInfo.get("memberID").toString());
		bundle.putString("orderID", this.orderInfo.get("orderID").toString());
		bundle.putString("orderType", arguments.getInt("orderType") + "");
		Intent intent = new Intent(this.getActivity(), CaseHistoryActivity.class).putExtras(bundle);
		this.startActivity(intent);
	}
	// 完成订单
	private void finishOrder(HashMap<String, String> request) {
		PhoneCallCompleteThread finishOrderThread = new PhoneCallCompleteThread(this,
				request);
		finishOrderThread.start();
	}

	/**
	 * Starts a thread given this fragment and the accept request.
	 */
	private void acceptOrder(HashMap<String, String> request) {
		PhoneCallCancelThread finishOrderThread = new PhoneCallCancelThread(this,
				request);
		finishOrderThread.start();
	}
}
