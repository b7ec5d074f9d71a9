/*
 * Shows one order's details on a screen that is built from the fragment arguments "orderID",
 * "orderType" (int) and optionally "viewCaseFlag" (boolean). onCreateView binds the views and
 * fills them with a loading placeholder. onStart then hands a request built from those arguments
 * to a detail-loading thread, passing this fragment. The static accessors let code outside the
 * instance store the fetched maps and the visit-time options, and call refreshViews, which redraws
 * every field from orderDetail. Clicks and the context menu read the same shared fields, so they
 * rely on the detail having been loaded first.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.casehistory.CaseHistoryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.ImageOptions;
import unnamed.ListPickerDialog;
import unnamed.NetworkClient;
import unnamed.RegisteredJiaseCancelThread;
import unnamed.RegisteredJiaseCompleteThread;
import unnamed.ToBeExecuteRegisteredJiaseDetailThread;
import unnamed.ToBeExecuteRegisteredJiaseHandler;
import unnamed.ToBeExecuteRegisteredJiaseItemSelectListener;

/**
 * Registered as the click listener for its own buttons; onClick dispatches on the clicked view's
 * id.
 */
public class RegisteredJiaseFragment extends Fragment implements View.OnClickListener{
	
	private ImageView avatarView; 
	private TextView nickNameView;
	
	private TextView placeholderView;
	
	private TextView orderIdView;
	private TextView orderTypeView;
	private TextView phone1View;	
	private TextView phone2View;
	private TextView nameDesView;
	private TextView conditionView;
	private TextView visitTimeView;
	private EditText visitPlaceView;
	private TextView createTimeView;
	
	private Button acceptButton;
	private Button changeTimeButton;
	private Button viewCaseButton;
	
	/**
	 * Read with getArguments in onCreate and again in onStart; the keys used are orderID,
	 * orderType and viewCaseFlag.
	 */
	private Bundle arguments;
	
	/**
	 * Each entry is expected to hold a "value" key, which is shown both in the context menu and in
	 * the picker dialog.
	 */
	private List<Map<String,Object>> timeOptions = new ArrayList<Map<String,Object>>();
	
	/**
	 * Only stored and returned through the static accessors; nothing in this class reads it.
	 */
	private Map<String,Object> orderInfo = new HashMap<String, Object>();
	/**
	 * Starts empty, and showDetail calls toString on every key it reads, so all of those keys must
	 * be present before refreshViews runs.
	 */
	private Map<String,Object> orderDetail = new HashMap<String, Object>();
	
	/**
	 * Created together with the fragment and bound to it; outside code reaches it through
	 * getUiHandler.
	 */
	private Handler uiHandler = new ToBeExecuteRegisteredJiaseHandler(this);
	
	/**
	 * Replaces the list reference itself and returns the same list, so later changes to that list
	 * appear in the menu and the picker.
	 */
	public static List setPlusDayList(RegisteredJiaseFragment fragment, List timeOptions) {
		fragment.timeOptions = timeOptions;
		return timeOptions;
	}
	
	public static Map getOrderInfo(RegisteredJiaseFragment fragment) {
		return fragment.orderInfo;
	}
	
	public static Map setOrderInfo(RegisteredJiaseFragment fragment, Map orderInfo) {
		fragment.orderInfo = orderInfo;
		return orderInfo;
	}
	
	public static Map setOrderDetail(RegisteredJiaseFragment fragment, Map orderDetail) {
		fragment.orderDetail = orderDetail;
		return orderDetail;
	}
	
	/**
	 * Sets view text, so it must run on the main thread and only after onCreateView has bound the
	 * views.
	 */
	public static void refreshViews(RegisteredJiaseFragment fragment) {
		fragment.showDetail();
	}
	
	public static Handler getUiHandler(RegisteredJiaseFragment fragment) {
		return fragment.uiHandler;
	}
	
	public static List getDayList(RegisteredJiaseFragment fragment) {
		return fragment.timeOptions;
	}
	
	public static TextView getDayView(RegisteredJiaseFragment fragment) {
		return fragment.visitTimeView;
	}
	
	/**
	 * Keeps the argument bundle for onCreateView, which reads viewCaseFlag from it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		arguments = getArguments();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_registered_jiase, container, false);

		avatarView = (ImageView) view.findViewById(R.id.avatar);
		nickNameView = (TextView) view.findViewById(R.id.nick_name);
		// Each text view shows the loading string until showDetail overwrites it.
		nickNameView.setText(getString(R.string.placeholder_loading));
		placeholderView = (TextView) view.findViewById(R.id.placeholder);
		placeholderView.setVisibility(View.GONE);
		
		
		orderIdView = (TextView) view.findViewById(R.id.order_id);
		orderTypeView = (TextView) view.findViewById(R.id.order_type);
		phone1View = (TextView) view.findViewById(R.id.phone1);
		phone2View= (TextView) view.findViewById(R.id.phone2);
		nameDesView= (TextView) view.findViewById(R.id.name_des);
		conditionView = (TextView) view.findViewById(R.id.condition);
		visitTimeView = (TextView) view.findViewById(R.id.visit_time);
		visitPlaceView = (EditText) view.findViewById(R.id.visit_place);
		createTimeView = (TextView) view.findViewById(R.id.create_time);
		
		orderIdView.setText(getString(R.string.placeholder_loading));
		orderTypeView.setText(getString(R.string.placeholder_loading));
		phone1View.setText(getString(R.string.placeholder_loading));
		phone2View.setText(getString(R.string.placeholder_loading));
		nameDesView.setText(getString(R.string.placeholder_loading));
		conditionView.setText(getString(R.string.placeholder_loading));
		visitTimeView.setText(getString(R.string.placeholder_loading));
		visitPlaceView.setText(getString(R.string.placeholder_loading));
		createTimeView.setText(getString(R.string.placeholder_loading));		
		
		// The visit place is shown in an EditText but cannot be edited on this screen.
		visitPlaceView.setEnabled(false);
		
		viewCaseButton = (Button) view.findViewById(R.id.view_case);
		acceptButton = (Button) view.findViewById(R.id.accept);
		changeTimeButton = (Button) view.findViewById(R.id.change_time);

		// Defaults to true, so the case button is hidden only when the caller passes false
		// explicitly; its listener is attached either way.
		boolean viewCaseFlag = arguments.getBoolean("viewCaseFlag",true);
		
		if(!viewCaseFlag){				
			viewCaseButton.setVisibility(View.GONE);
		}
		viewCaseButton.setOnClickListener(this);
		
		// Removes every compound drawable from the visit-time text, for example an indicator icon.
		visitTimeView.setCompoundDrawables(null, null, null, null);		
		acceptButton.setOnClickListener(this);
		
		// Hidden from the start, but it still gets a listener, so the change_time branch of
		// onClick runs only if something else shows the button.
		changeTimeButton.setVisibility(View.GONE);
		changeTimeButton.setOnClickListener(this);

		return view;
	}
	
	
	@Override
	public void onStart() {
		// Runs on every start, so returning to the fragment reloads the detail. The orderType int
		// becomes a string, for example 1 becomes "1".
		arguments = getArguments();
		HashMap<String, String> params = new HashMap<String, String>();		
		params.put("orderID", arguments.getString("orderID"));
		params.put("orderType", "" + arguments.getInt("orderType"));
		this.loadDetail(params);		
		super.onStart();
	}
	
   private void showDetail(){
		
		// The image URL is the client's base URL followed by the order's pictureUrl value.
		ImageLoader.getInstance().displayImage(NetworkClient.baseUrl + orderDetail.get("pictureUrl").toString(), this.avatarView, 
				ImageOptions.photoOptions, ImageOptions.listener);
		nickNameView.setText(orderDetail.get("nickName").toString());
		
		orderIdView.setText(orderDetail.get("orderID").toString());
		
		// Parses the orderType string; a value that is not numeric throws NumberFormatException.
		int orderTypeID = Integer.valueOf(orderDetail.get("orderType").toString());
		switch (orderTypeID) {
        case 1:
            orderTypeView.setText(this.getString(R.string.order_type_registered_jiase));
            break;
        case 2:
            orderTypeView.setText(this.getString(R.string.order_type_image_text));
            break;
        case 3:
            orderTypeView.setText(this.getString(R.string.order_type_phone_call));
            break;
        case 4:
            orderTypeView.setText(this.getString(R.string.order_type_family_doctor));
            break;
        // Types other than 1 to 4 show a fixed prefix followed by the raw number, for example the
        // prefix and then "7".
        default:
            orderTypeView.setText("未知类型：" + orderTypeID);
    }

		phone1View.setText(orderDetail.get("phone1").toString());
		phone2View.setText(orderDetail.get("phone2").toString());
		nameDesView.setText(orderDetail.get("nameDes").toString());
		conditionView.setText(orderDetail.get("conditiondes").toString());
		visitTimeView.setText(orderDetail.get("visitTime").toString());
		visitPlaceView.setText(orderDetail.get("visitPlace").toString());
		createTimeView.setText(orderDetail.get("createTime").toString());
		
		// Enabled only when caseViewed is present and its text is exactly "1"; a missing value or
		// any other value disables the button.
		if(orderDetail.get("caseViewed") != null
				&& orderDetail.get("caseViewed").toString().equals("1")){
			this.viewCaseButton.setEnabled(true);
		}else{
			this.viewCaseButton.setEnabled(false);
		}
		
	}
	
	
	
	private void loadDetail(HashMap<String, String> params) {
		ToBeExecuteRegisteredJiaseDetailThread thread = new ToBeExecuteRegisteredJiaseDetailThread(this, params);
		thread.start();
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		Map<String, Object> timeOption;
		menu.setHeaderTitle("就诊时间");
		
		// The item id is the list index i, which lets onContextItemSelected read
		// timeOptions.get(itemId) directly.
		for (int i = 0; i < timeOptions.size(); i ++) {
			timeOption = timeOptions.get(i);
			menu.add(0, i, 0, timeOption.get("value").toString());
		}
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		System.out.println("clicked " + item.getTitle() + item.getItemId() + " " + this.getId());
		// Uses the menu item id as the index into timeOptions, so the list should not change while
		// the menu is open.
		visitTimeView.setText(timeOptions.get(item.getItemId()).get("value").toString());
		return super.onContextItemSelected(item);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_case:
			openCaseHistory();
			break;
		case R.id.visit_time:
			// The dialog lists timeOptions by their "value" key, and the selection is passed to a
			// listener that holds this fragment.
			ListPickerDialog createTimeDlg = new ListPickerDialog(getActivity(), "就诊时间", timeOptions,"value",new ToBeExecuteRegisteredJiaseItemSelectListener(this));
            createTimeDlg.show();
			break;
		case R.id.accept:
			HashMap<String,String> acceptParams = new HashMap<String,String>();
			acceptParams.put("orderID", arguments.getString("orderID") );
			// Sends the orderID argument with orderState "1" through updateOrderState.
			acceptParams.put("orderState", "1" );
			updateOrderState(acceptParams);
			break;
		case R.id.change_time:
			HashMap<String,String> changeParams = new HashMap<String,String>();
			changeParams.put("orderID", arguments.getString("orderID") );
			changeParams.put("orderType", "" + arguments.getInt("orderType") );
			// The old time comes from the loaded detail and the new one from the view's current
			// text; if no detail has been loaded, the get returns null and toString throws.
			changeParams.put("oldVisitTime", orderDetail.get("visitTime").toString() );
			changeParams.put("newVisitTime", this.visitTimeView.getText().toString() );
			updateVisitTime(changeParams);
			break;

		default:
			break;
		}
	}
	
	private void openCaseHistory() {
		Bundle bundle = new Bundle();
		// Passes the order's memberID to CaseHistoryActivity under the key "otherMemberID", with
		// orderType as a string.
		bundle.putString("otherMemberID", orderDetail.get("memberID").toString());
		bundle.putString("orderID", orderDetail.get("orderID").toString());
		bundle.putString("orderType", "" + arguments.getInt("orderType"));
		startActivity(new Intent(this.getActivity(), CaseHistoryActivity.class).putExtras(bundle));
	}
	
	/**
	 * Builds a thread with this fragment and the given params, and starts it.
	 */
	private void updateVisitTime(HashMap<String, String> params) {
		RegisteredJiaseCompleteThread thread = new RegisteredJiaseCompleteThread(this, params);
		thread.start();
	}
	
	/**
	 * Same pattern as updateVisitTime, but with the thread class for state updates.
	 */
	private void updateOrderState(HashMap<String, String> params) {
		RegisteredJiaseCancelThread thread = new RegisteredJiaseCancelThread(this, params);
		thread.start();
	}

}
