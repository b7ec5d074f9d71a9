/*
 * Shows one phone-consultation order that is waiting for the doctor. It lets the doctor pick a
 * call date and time slot, view the case history, cancel the order or confirm it. Placeholders are
 * set in onCreateView, and each onStart starts PhoneCallDetailThread with the orderID and
 * orderType from the arguments. The order map, the call records, the date and time option lists
 * and the selected date index are private, and static accessors at the end of the class read and
 * replace them. Tapping the date or time text opens a list dialog; the time list comes from the
 * call record at the selected date index, so the records and the date options must line up by
 * position.
 */
package com.brarevik.yimi.doctor.ui.work.tobeconfirm;

import com.brarevik.yimi.doctor.R;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevik.yimi.doctor.ui.casehistory.CaseHistoryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.PhoneCallHandler;
import unnamed.PhoneCallDetailThread;
import unnamed.PhoneCallDaySelectListener;
import unnamed.PhoneCallTimeSelectListener;
import unnamed.PhoneCallStateClickListener;
import unnamed.PhoneCallConfirmClickListener;
import unnamed.PhoneCallConfirmThread;
import unnamed.PhoneCallCancelOrderThread;
import unnamed.ObjectListDialog;
import unnamed.TitledConfirmDialog;
import unnamed.NetworkClient;
import unnamed.JsonUtils;
import unnamed.ImageOptions;
import unnamed.FileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PhoneCallFragment extends Fragment implements View.OnClickListener {

	private ImageView mHeadView;
	private TextView mNickNameView;
	private TextView mSectionsView;
	private TextView mOrderIdView;
	private TextView mOrderTypeView;
	private TextView mAmountDurationView;
	private TextView mQuestionView;
	private TextView mConditionView;
	private TextView mCureMethodView;
	private TextView mExtraView;
	private TextView mNotesView;
	private TextView mPreCallDateView;
	private TextView mPreCallTimeView;
	private TextView mPreCallView;
	private TextView mDescriptionView;

	private LinearLayout mTimesLayout;

	private RelativeLayout mContentLayout;

	private Button mConfirmButton;
	private Button mCancelButton;
	private Button mRefuseButton;

	private Bundle mArguments;

	private Map<String, Object> mOrderDetails = new HashMap<String, Object>();

	private Map<String, Object> mExtraDetails = new HashMap<String, Object>();

	/**
	 * One map per offered date, at the same position as that date in mDateOptions.
	 * JsonUtils.parseStringList turns the value stored under the date into that date's list of
	 * slots.
	 */
	private List<Map<String, Object>> mCallRecords = new ArrayList<Map<String, Object>>();

	/**
	 * The dates shown in the date dialog and in the context menu; index i here pairs with
	 * mCallRecords.get(i).
	 */
	private List<Object> mDateOptions = new ArrayList<Object>();
	/**
	 * Rebuilt from the selected date's record each time the time text is tapped, which replaces
	 * anything setTimeOptions stored.
	 */
	private List<Object> mTimeOptions = new ArrayList<Object>();
	/**
	 * Position of the chosen date in mDateOptions. It starts at 0, so the first date's slots are
	 * used until setSelectedIndex changes it.
	 */
	private int mSelectedIndex = 0;

	/**
	 * Built with this fragment and handed out only through getHandler.
	 */
	private Handler mHandler = new PhoneCallHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_to_be_confirm_phone_call,
				container, false);
		mHeadView = (ImageView) contentView.findViewById(R.id.visit_member_avatar);
		mNickNameView = (TextView) contentView
				.findViewById(R.id.visit_member_nickname_content);
		mNickNameView.setText(getString(R.string.getting_data));
		mSectionsView = (TextView) contentView
				.findViewById(R.id.visit_member_date_content);
		mSectionsView.setVisibility(View.GONE);
		mOrderIdView = (TextView) contentView
				.findViewById(R.id.detail_order_id_content);
		mOrderTypeView = (TextView) contentView
				.findViewById(R.id.detail_order_type_content);
		mAmountDurationView = (TextView) contentView
				.findViewById(R.id.detail_member_names_content);
		mCureMethodView = (TextView) contentView
				.findViewById(R.id.amount_times_content_view);
		mExtraView = (TextView) contentView.findViewById(R.id.question_content_view);
		mNotesView = (TextView) contentView
				.findViewById(R.id.condition_content_view);

		mQuestionView = (TextView) contentView
				.findViewById(R.id.detail_member_times_content);
		mConditionView = (TextView) contentView
				.findViewById(R.id.detail_member_amount_content);
		mDescriptionView = (TextView) contentView
				.findViewById(R.id.detail_state_notes_content);
		// mPreCallView shows the booked date and time together. The two views below show them
		// separately and also act as tap targets for the pickers.
		mPreCallView = (TextView) contentView
				.findViewById(R.id.bespeaked_date_content_view);
		mPreCallDateView  = (TextView) contentView
				.findViewById(R.id.call_date_content_view);
		mPreCallTimeView = (TextView) contentView
                .findViewById(R.id.call_time_content_view);

		mTimesLayout = (LinearLayout) contentView
				.findViewById(R.id.call_times_layout);
		mTimesLayout.setVisibility(View.VISIBLE);

		mContentLayout = (RelativeLayout) contentView
				.findViewById(R.id.detail_content_layout);
		mContentLayout.setVisibility(View.VISIBLE);

		mOrderIdView.setText(getString(R.string.getting_data));
		mOrderTypeView.setText(getString(R.string.getting_data));
		mAmountDurationView.setText(getString(R.string.getting_data));
		mQuestionView.setText(getString(R.string.getting_data));
		mConditionView.setText(getString(R.string.getting_data));
		mDescriptionView.setText(getString(R.string.getting_data));
		mCureMethodView.setText(getString(R.string.getting_data));
		mExtraView.setText(getString(R.string.getting_data));
		mNotesView.setText(getString(R.string.getting_data));
		mPreCallView.setText(getString(R.string.getting_data));
		mPreCallDateView.setText(getString(R.string.getting_data));
		mPreCallTimeView.setText(getString(R.string.getting_data));

		mConfirmButton = (Button) contentView.findViewById(R.id.button_check_case);
		mCancelButton = (Button) contentView
				.findViewById(R.id.btn_cancel);
		mRefuseButton = (Button) contentView
				.findViewById(R.id.btn_confirm);

		mConfirmButton.setOnClickListener(this);
		// The date and time texts work as pickers; onClick handles their ids alongside the
		// buttons.
		mPreCallDateView.setOnClickListener(this);
		mPreCallTimeView.setOnClickListener(this);
		mCancelButton.setOnClickListener(this);
		// The btn_confirm button gets a new label here and opens the confirm dialog in onClick.
		mRefuseButton.setText(getString(R.string.doctor_button_confirm));
		mRefuseButton.setOnClickListener(this);
		return contentView;
	
	}

	@Override
	public void onStart() {
		// A new detail load starts on every onStart, using orderType as its decimal string.
		mArguments = getArguments();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("orderID", mArguments.getString("orderID"));
		params.put("orderType", "" + mArguments.getInt("orderType"));
		startLoadTask(params);
		super.onStart();
	}

	private void bindOrderViews() {
		ImageLoader.getInstance().displayImage(
				NetworkClient.baseUrl
						+ mOrderDetails.get("pictureUrl").toString(), mHeadView,
				ImageOptions.photoOptions, ImageOptions.listener);
		mNickNameView.setText(mOrderDetails.get("nickName").toString());
		mOrderIdView.setText(mOrderDetails.get("orderID").toString());
		mOrderTypeView
				.setText(mOrderDetails.get("orderTypeName").toString());
		// Price and call length share one view; amount 30 with duration 15 shows as "30元15分钟".
		mAmountDurationView.setText(mOrderDetails.get("amount").toString()
				+ "元" + mOrderDetails.get("duration").toString() + "分钟");
		mQuestionView.setText(mOrderDetails.get("question").toString());
		mConditionView.setText(mOrderDetails.get("conditionDes").toString());
		mCureMethodView.setText(mOrderDetails.get("cureMethodDes")
				.toString());
		mNotesView.setText(mOrderDetails.get("notes").toString());
		// Only caseViewed text "1" enables case history; a missing key disables the button instead
		// of throwing.
		if(mOrderDetails.get("caseViewed") != null && mOrderDetails.get("caseViewed").toString().equals("1")) {
			mConfirmButton.setEnabled(true);
		} else {
			mConfirmButton.setEnabled(false);
		}
		// The date and time are joined with one space, so date D and time T show as "D T". Both
		// keys must be present, because toString is called on each.
		mPreCallView.setText(mOrderDetails.get("preCallDate").toString() + " "
				+ mOrderDetails.get("preCallTime").toString());
		mPreCallDateView.setText(mOrderDetails.get("preCallDate").toString());
		mPreCallTimeView.setText(mOrderDetails.get("preCallTime").toString());
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// Each item gets id i, equal to its position in mDateOptions at the moment the menu is
		// built; onContextItemSelected uses that id to look the date up again.
		menu.setHeaderTitle("电话咨询时间");
		for (int i = 0; i < mDateOptions.size(); i++) {
			menu.add(0, i, 0, mDateOptions.get(i).toString());
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		System.out.println("clicked " + item.getTitle() + item.getItemId()
				+ " " + this.getId());
		// The item id is used as an index into mDateOptions. The choice only changes the text; it
		// does not update mSelectedIndex.
		mPreCallDateView.setText(mDateOptions.get(item.getItemId()).toString());
		return super.onContextItemSelected(item);
	}

	private void startLoadTask(HashMap<String, String> params) {
		new PhoneCallDetailThread(this, params).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_check_case:
			openCaseHistory();
			break;
		case R.id.btn_cancel:
			new TitledConfirmDialog(
					getActivity(),
					getString(R.string.dialog_title),
					getString(R.string.doctor_cancel_order),
					true, true, new PhoneCallStateClickListener(this)).show();
			break;
		case R.id.btn_confirm:
			new TitledConfirmDialog(
					getActivity(),
					getString(R.string.dialog_title),
					getString(R.string.doctor_confirm_order),
					true, true, new PhoneCallConfirmClickListener(this)).show();
			break;
		case R.id.call_date_content_view:
			// With no dates loaded, a toast is shown and no dialog opens.
			if (mDateOptions == null || mDateOptions.isEmpty()) {
				FileUtils.showToast(getActivity(),
						getString(R.string.no_call_time));
				return;
			}
			// The listener is given this fragment; the date picked in this dialog is reported to
			// that listener, not handled here.
			new ObjectListDialog(getActivity(), "通话日期", mDateOptions,
					new PhoneCallDaySelectListener(this)).show();
			break;
		case R.id.call_time_content_view:
			if (mDateOptions == null || mDateOptions.isEmpty()) {
				FileUtils.showToast(getActivity(),
						getString(R.string.no_call_time));
				return;
			}
			// the time slots of the selected date are stored under the date key
			String selectedDate = mDateOptions.get(mSelectedIndex).toString();
			// The same index selects both the date and its record; for example, index 1 takes the
			// second date and looks it up in the second record. The record must hold that date as
			// a key, because toString is called on the looked-up value.
			mTimeOptions = JsonUtils.parseStringList(mCallRecords.get(mSelectedIndex)
					.get(selectedDate).toString());
			// A null or empty slot list shows the same toast instead of an empty dialog.
			if (mTimeOptions == null || mTimeOptions.isEmpty()) {
				FileUtils.showToast(getActivity(),
						getString(R.string.no_call_time));
				return;
			}
			new ObjectListDialog(getActivity(), "通话时间", mTimeOptions,
					new PhoneCallTimeSelectListener(this)).show();
			break;
			
		}
	}

	private void openCaseHistory() {
		// memberID and orderID come from the loaded order map, and orderType comes from the
		// arguments as a decimal string.
		Bundle data = new Bundle();
		data.putString("otherMemberID",
				mOrderDetails.get("memberID").toString());
		data.putString("orderID", mOrderDetails.get("orderID").toString());
		data.putString("orderType", "" + mArguments.getInt("orderType"));
		startActivity(new Intent(getActivity(), CaseHistoryActivity.class)
				.putExtras(data));
	}

	private void startConfirmTask(HashMap<String, String> params) {
		// The confirm and cancel threads start with the caller's parameter map and return at once.
		new PhoneCallConfirmThread(this, params).start();
	}

	private void startRefuseTask(HashMap<String, String> params) {
		new PhoneCallCancelOrderThread(this, params).start();
	}

	/**
	 * These static accessors let code outside the class read and replace the private lists, map
	 * and index. Setters store references without copying, and the two view getters expose the
	 * picker texts so their values can be set from outside.
	 */
	public static Handler getHandler(PhoneCallFragment f) { return f.mHandler; }
	public static Bundle getArgs(PhoneCallFragment f) { return f.mArguments; }
	public static Map<String, Object> getOrderDetails(PhoneCallFragment f) { return f.mOrderDetails; }
	public static void setOrderDetails(PhoneCallFragment f, Map<String, Object> details) { f.mOrderDetails = details; }
	public static List<Map<String, Object>> getCallRecords(PhoneCallFragment f) { return f.mCallRecords; }
	public static void setCallRecords(PhoneCallFragment f, List<Map<String, Object>> records) { f.mCallRecords = records; }
	public static List<Object> getDateOptions(PhoneCallFragment f) { return f.mDateOptions; }
	public static void setDateOptions(PhoneCallFragment f, List<Object> options) { f.mDateOptions = options; }
	public static List<Object> getTimeOptions(PhoneCallFragment f) { return f.mTimeOptions; }
	public static void setTimeOptions(PhoneCallFragment f, List<Object> options) { f.mTimeOptions = options; }
	public static void setSelectedIndex(PhoneCallFragment f, int index) { f.mSelectedIndex = index; }
	public static TextView getPreCallDateView(PhoneCallFragment f) { return f.mPreCallDateView; }
	public static TextView getPreCallTimeView(PhoneCallFragment f) { return f.mPreCallTimeView; }
	public static void refreshOrderViews(PhoneCallFragment f) { f.bindOrderViews(); }
	public static void startConfirmTaskFor(PhoneCallFragment f, HashMap<String, String> params) { f.startConfirmTask(params); }
	public static void startRefuseTaskFor(PhoneCallFragment f, HashMap<String, String> params) { f.startRefuseTask(params); }
}
