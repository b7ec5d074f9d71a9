/*
 * Shows the detail of one image-text order and lets the user act on it. onCreateView fills every
 * detail view with a loading text, and onStart sends orderID and orderType from the arguments to a
 * detail thread that is given this fragment. Other classes set orderInfo through the static setter
 * and then call refreshData, which writes it into the views. Unlike the family-doctor screen there
 * is one member, read from orderInfo, and the case button depends on the caseViewed flag. The
 * finish button is hidden, though its click path still builds a completion request.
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

import java.util.HashMap;
import java.util.Map;

import unnamed.ImageOptions;
import unnamed.ImageTextCancelThread;
import unnamed.ImageTextCompleteThread;
import unnamed.ToBeExecuteImageTextDetailThread;
import unnamed.ToBeExecuteImageTextHandler;
import unnamed.NetworkClient;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageTextFragment extends Fragment implements
		View.OnClickListener {
	private TextView nickNameView;
	private TextView placeholderView;
	private ImageView avatarView;

	private TextView orderIdView;
	private TextView orderTypeView;
	private TextView spareView;
	private TextView cureMethodView;
	private TextView extraView;
	private TextView notesView;

	private Button acceptButton;
	private Button finishButton;
	private Button viewCaseButton;

	private Bundle arguments;

	private TextView amountTimesView;
	private TextView questionView;
	private TextView conditionView;

	/**
	 * Starts empty; bindData calls toString on every key it reads except caseViewed, so the loaded
	 * detail must be set first.
	 */
	private Map<String, Object> orderInfo = new HashMap<String, Object>();

	/**
	 * Created with the fragment and handed out only through getUiHandler.
	 */
	private Handler uiHandler = new ToBeExecuteImageTextHandler(this);

	/**
	 * Assigns the private field and returns the same object it was given.
	 */
	public static Map setOrderInfo(ImageTextFragment fragment, Map info) {
		fragment.orderInfo = info;
		return info;
	}

	public static void refreshData(ImageTextFragment fragment) {
		fragment.bindData();
	}

	public static Handler getUiHandler(ImageTextFragment fragment) {
		return fragment.uiHandler;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		arguments = getArguments();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Some views are found by ids whose names differ from the fields; bindData writes by
		// field, e.g. the id detail_member_names_content shows amount and count.
		View root = inflater.inflate(R.layout.fragment_to_be_execute_image_text, container, false);
		avatarView = (ImageView) root.findViewById(R.id.visit_member_avatar);
		nickNameView = (TextView) root.findViewById(R.id.visit_member_nickname_content);
		nickNameView.setText(getString(R.string.getting_data));
		placeholderView = (TextView) root.findViewById(R.id.visit_member_date_content);
		placeholderView.setVisibility(View.GONE);
		// get views
		orderIdView = (TextView) root.findViewById(R.id.detail_order_id_content);
		orderTypeView = (TextView) root.findViewById(R.id.detail_order_type_content);
		amountTimesView = (TextView) root.findViewById(R.id.detail_member_names_content);
		questionView = (TextView) root.findViewById(R.id.detail_member_times_content);
		conditionView = (TextView) root.findViewById(R.id.detail_member_amount_content);
		extraView = (TextView) root.findViewById(R.id.detail_state_notes_content);
		cureMethodView = (TextView) root.findViewById(R.id.amount_times_content_view);
		spareView = (TextView) root.findViewById(R.id.question_content_view);
		notesView = (TextView) root.findViewById(R.id.condition_content_view);

		orderIdView.setText(getString(R.string.getting_data));
		orderTypeView.setText(getString(R.string.getting_data));
		spareView.setText(getString(R.string.getting_data));
		cureMethodView.setText(getString(R.string.getting_data));
		extraView.setText(getString(R.string.getting_data));
		conditionView.setText(getString(R.string.getting_data));
		amountTimesView.setText(getString(R.string.getting_data));
		questionView.setText(getString(R.string.getting_data));
		notesView.setText(getString(R.string.getting_data));

		// register listener for buttons
		viewCaseButton = (Button) root
				.findViewById(R.id.button_check_case);
		acceptButton = (Button) root
				.findViewById(R.id.button_accpet_order);
		finishButton = (Button) root
				.findViewById(R.id.button_finish_order);
		// viewCaseFlag defaults to true, so the button is hidden only when the caller passes false
		// explicitly.
		if (!arguments.getBoolean("viewCaseFlag", true)) {
			viewCaseButton.setVisibility(View.GONE);
		}
		viewCaseButton.setOnClickListener(this);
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
		orderRequest.put("orderType",arguments.getInt("orderType") + "");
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
		orderTypeView.setText(orderInfo.get("orderTypeName").toString());
		// Amount and count share one view, e.g. 30 and 2 give "30元2次".
		amountTimesView.setText(orderInfo.get("amount").toString()
				+ "元"
				+ orderInfo.get("times").toString() + "次");
		questionView.setText(orderInfo.get("question").toString());
		conditionView.setText(orderInfo.get("conditionDes").toString());
		cureMethodView.setText(orderInfo.get("cureMethodDes").toString());
		notesView.setText(orderInfo.get("notes").toString());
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
	}

	public boolean onContextItemSelected(MenuItem item) {
		// Only logs the item and defers to the base class.
		System.out.println("clicked " + item.getTitle() + item.getItemId()
				+ " " + getId());
		return super.onContextItemSelected(item);
	}

	private void loadOrderDetail(HashMap<String, String> orderRequest) {
		ToBeExecuteImageTextDetailThread thread = new ToBeExecuteImageTextDetailThread(this, orderRequest);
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

	/**
	 * Starts a thread given this fragment and the orderID and orderType request.
	 */
	private void finishOrder(HashMap<String, String> request) {
		ImageTextCompleteThread finishOrderThread = new ImageTextCompleteThread(this,
				request);
		finishOrderThread.start();
	}

	/**
	 * Starts a thread given this fragment and the accept request.
	 */
	private void acceptOrder(HashMap<String, String> request) {
		ImageTextCancelThread finishOrderThread = new ImageTextCancelThread(this,
				request);
		finishOrderThread.start();
	}
}
