/*
 * Shows one family-doctor order that is waiting for the doctor, and lets the doctor open a
 * member's case history, cancel the order or confirm it. onCreateView puts a "getting data"
 * placeholder in every detail field. Each onStart builds an orderID/orderType map from the
 * fragment arguments and starts FamilyDoctorWorkDetailThread with this fragment. The order map and
 * the two member lists are private, and code outside the class reads or replaces them only through
 * the static accessors at the end of the class. refreshOrderViews then redraws the screen from
 * them via bindOrderViews, and the button dialogs hand this fragment to their listeners.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevik.yimi.doctor.ui.casehistory.CaseHistoryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FamilyDoctorCancelOrderThread;
import unnamed.FamilyDoctorConfirmClickListener;
import unnamed.FamilyDoctorConfirmThread;
import unnamed.FamilyDoctorConfirmWithTypeClickListener;
import unnamed.FamilyDoctorHandler;
import unnamed.FamilyDoctorIndexListener;
import unnamed.FamilyDoctorWorkDetailThread;
import unnamed.TitledConfirmDialog;
import unnamed.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.NetworkClient;
import unnamed.ObjectListDialog;

public class FamilyDoctorFragment extends Fragment implements View.OnClickListener {

	private ImageView mHeadView;
	private TextView mNickNameView;
	private TextView mSectionsView;
	private TextView mOrderIdView;
	private TextView mOrderTypeView;
	private TextView mUserNamesView;
	private TextView mOtherNamesView;
	private TextView mTimesView;
	private TextView mAmountView;
	private TextView mNotesView;

	private RelativeLayout mContentLayout;

	private Button mConfirmButton;
	private Button mCancelButton;
	private Button mRefuseButton;

	/**
	 * Built with a reference to this fragment; getHandler is the only way code outside the class
	 * gets it.
	 */
	private Handler mHandler = new FamilyDoctorHandler(this);
	/**
	 * Assigned from getArguments() in onStart, so it stays null until the first onStart;
	 * openCaseHistory reads orderType from it again.
	 */
	private Bundle mArguments;

	/**
	 * Each entry's userName becomes one line of mUserNamesView. setFamilyMembers replaces the
	 * whole list, so the initial empty list only matters before the first load.
	 */
	private List<Map<String, Object>> mFamilyMembers = new ArrayList<Map<String, Object>>();
	/**
	 * Entries with a null userName are left out of both the shown names and mSelectedNames.
	 * Whether this list is empty decides if mConfirmButton is enabled.
	 */
	private List<Map<String, Object>> mOtherMembers = new ArrayList<Map<String, Object>>();
	/**
	 * Rebuilt in bindOrderViews. Position n here is the n-th entry of mOtherMembers that has a
	 * non-null userName, and openCaseHistory relies on that mapping.
	 */
	private List<Object> mSelectedNames = new ArrayList<Object>();

	/**
	 * bindOrderViews calls toString on most keys here (pictureUrl, nickName, orderID,
	 * orderTypeName, times, amount, notes), so those keys must be present before it runs.
	 */
	private Map<String, Object> mOrderDetails = new HashMap<String, Object>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching to the container, as Fragment.onCreateView expects; the
		// fragment manager adds the returned view.
		View contentView = inflater.inflate(R.layout.fragment_to_be_confirm_family_doctor,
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
		mUserNamesView = (TextView) contentView
				.findViewById(R.id.detail_member_names_content);
		mOtherNamesView = (TextView) contentView
				.findViewById(R.id.detail_doctor_names_content);
		mTimesView = (TextView) contentView.findViewById(R.id.detail_member_times_content);
		mAmountView = (TextView) contentView
				.findViewById(R.id.detail_member_amount_content);

		// These two fields are declared further down, next to onStart.
		mStartTimeView = (TextView) contentView
				.findViewById(R.id.detail_order_start_time_content);
		mEndTimeView = (TextView) contentView
				.findViewById(R.id.detail_order_end_time_content);
		mNotesView = (TextView) contentView.findViewById(R.id.detail_state_notes_content);

		mContentLayout = (RelativeLayout) contentView
				.findViewById(R.id.detail_content_layout);
		mContentLayout.setVisibility(View.VISIBLE);

		mOrderIdView.setText(getString(R.string.getting_data));
		mOrderTypeView.setText(getString(R.string.getting_data));
		mUserNamesView.setText(getString(R.string.getting_data));
		mOtherNamesView.setText(getString(R.string.getting_data));
		mTimesView.setText(getString(R.string.getting_data));
		mAmountView.setText(getString(R.string.getting_data));
		mStartTimeView.setText(getString(R.string.getting_data));
		mEndTimeView.setText(getString(R.string.getting_data));
		mNotesView.setText(getString(R.string.getting_data));

		// The ids do not follow the field names: mConfirmButton is the case-history button, and
		// mRefuseButton carries R.id.btn_confirm. onClick dispatches on the id, so the id is what
		// counts.
		mConfirmButton = (Button) contentView.findViewById(R.id.button_check_case);
		mCancelButton = (Button) contentView
				.findViewById(R.id.btn_cancel);
		mRefuseButton = (Button) contentView
				.findViewById(R.id.btn_confirm);

		mConfirmButton.setOnClickListener(this);
		mCancelButton.setOnClickListener(this);
		mRefuseButton.setOnClickListener(this);
		return contentView;
	}

	@Override
	public void onStart() {
		// The arguments are read again on every start, so a fresh detail load begins each time the
		// fragment comes back to the foreground. orderType is turned into a decimal string, for
		// example 2 becomes "2".
		mArguments = getArguments();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("orderID", mArguments.getString("orderID"));
		params.put("orderType", "" + mArguments.getInt("orderType"));
		startLoadTask(params);
		super.onStart();
	}

	private TextView mStartTimeView;
	private TextView mEndTimeView;

	private void bindOrderViews() {
		// The order's picture path is appended to NetworkClient.baseUrl, and the image loader
		// fills mHeadView asynchronously.
		ImageLoader.getInstance().displayImage(
				NetworkClient.baseUrl
						+ mOrderDetails.get("pictureUrl").toString(), mHeadView,
				ImageOptions.photoOptions, ImageOptions.listener);
		mNickNameView.setText(mOrderDetails.get("nickName").toString());
		mOrderIdView.setText(mOrderDetails.get("orderID").toString());
		mOrderTypeView
				.setText(mOrderDetails.get("orderTypeName").toString());
		// Each name is added after a newline, and the first character is then cut off. Members A
		// and B give "\nA\nB", which becomes "A\nB"; with no members the text stays empty.
		String userNames = "";
		for (int i = 0; i < mFamilyMembers.size(); i++) {
			userNames = userNames + "\n"
					+ mFamilyMembers.get(i).get("userName").toString();
		}
		if (mFamilyMembers.size() > 0) {
			userNames = userNames.substring(1);
		}

		// Cleared first so that repeated refreshes do not add the same names again.
		mSelectedNames.clear();
		for (int i = 0; i < mOtherMembers.size(); i++) {
			if (mOtherMembers.get(i).get("userName") != null) {
				mSelectedNames
						.add(mOtherMembers.get(i).get("userName").toString());
			}
		}
		String otherNames = "";
		for (int i = 0; i < mOtherMembers.size(); i++) {
			if (mOtherMembers.get(i).get("userName") != null) {
				otherNames = otherNames
						+ "\n"
						+ mOtherMembers.get(i).get("userName").toString();
			}
		}
		// strip the leading line break, if any name was added
		if (otherNames.length() > 0) {
			otherNames = otherNames.substring(1);
		}
		// The case-history picker is offered only when at least one other member was loaded.
		if (mOtherMembers == null || mOtherMembers.isEmpty()) {
			mConfirmButton.setEnabled(false);
		} else {
			mConfirmButton.setEnabled(true);
		}
		mUserNamesView.setText(userNames);
		mOtherNamesView.setText(otherNames);
		// Unit suffixes are appended to the raw values; for example, times 3 shows as "3个月".
		mTimesView.setText(mOrderDetails.get("times").toString() + "个月");
		mAmountView.setText(mOrderDetails.get("amount").toString() + "元");
		// The start and end dates may be missing from the order; they then show as empty text
		// instead of causing a null dereference.
		mStartTimeView
				.setText(mOrderDetails.get("famdocStartTime") == null ? ""
						: mOrderDetails.get("famdocStartTime").toString());
		mEndTimeView
				.setText(mOrderDetails.get("famdocEndTime") == null ? ""
						: mOrderDetails.get("famdocEndTime").toString());
		mNotesView.setText(mOrderDetails.get("notes").toString());
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		System.out.println("clicked " + item.getTitle() + item.getItemId()
				+ " " + this.getId());
		return super.onContextItemSelected(item);
	}

	private void startLoadTask(HashMap<String, String> params) {
		new FamilyDoctorWorkDetailThread(this, params).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_check_case:
			// Shows mSelectedNames as built by the last bindOrderViews; before the first load the
			// list is empty.
			new ObjectListDialog(getActivity(),
					getString(R.string.pick_up_doctor),
					mSelectedNames, new FamilyDoctorIndexListener(this))
					.show();
			break;
		case R.id.btn_cancel:
			// The cancel action first asks for confirmation. The dialog's listener is given this
			// fragment, and no request is started here.
			new TitledConfirmDialog(
					getActivity(),
					getString(R.string.dialog_title),
					getString(R.string.doctor_cancel_order),
					true, true, new FamilyDoctorConfirmClickListener(this))
					.show();
			break;
		case R.id.btn_confirm:
			new TitledConfirmDialog(
					getActivity(),
					getString(R.string.dialog_title),
					getString(R.string.doctor_confirm_order),
					true, true, new FamilyDoctorConfirmWithTypeClickListener(
							this)).show();
			break;
		}
	}

	/**
	 * selectedIndex must be a valid position in mSelectedNames. The order type is passed on as a
	 * string, matching the load request.
	 */
	private void openCaseHistory(int selectedIndex) {
		// Walks mOtherMembers and counts only named entries, because n++ runs only when userName
		// is non-null. For members [no name, Li, Wang] and selectedIndex 1, i=0 is skipped, i=1
		// compares n=0, and i=2 matches n=1, so Wang is chosen.
		Map<String, Object> member = null;
		for (int i = 0, n = 0; i < mOtherMembers.size(); i++) {
			if (mOtherMembers.get(i).get("userName") != null && n++ == selectedIndex) {
				member = mOtherMembers.get(i);
				break;
			}
		}
		Bundle data = new Bundle();
		data.putString("otherMemberID",
				member.get("memberID").toString());
		// orderID comes from the loaded order map, not from the arguments.
		data.putString("orderID", mOrderDetails.get("orderID").toString());
		data.putString("orderType", "" + mArguments.getInt("orderType"));
		startActivity(new Intent(getActivity(), CaseHistoryActivity.class)
				.putExtras(data));
	}

	/**
	 * The caller builds the request map; the thread starts and this method returns at once.
	 */
	private void startConfirmTask(HashMap<String, String> params) {
		new FamilyDoctorConfirmThread(this, params).start();
	}

	private void startRefuseTask(HashMap<String, String> params) {
		new FamilyDoctorCancelOrderThread(this, params).start();
	}

	/**
	 * These static accessors give code outside the class access to the private state. The setters
	 * store the given list or map by reference, without copying it.
	 */
	public static Handler getHandler(FamilyDoctorFragment f) { return f.mHandler; }
	public static Bundle getArgs(FamilyDoctorFragment f) { return f.mArguments; }
	public static Map<String, Object> getOrderDetails(FamilyDoctorFragment f) { return f.mOrderDetails; }
	public static void setOrderDetails(FamilyDoctorFragment f, Map<String, Object> details) { f.mOrderDetails = details; }
	public static void setFamilyMembers(FamilyDoctorFragment f, List<Map<String, Object>> members) { f.mFamilyMembers = members; }
	public static void setOtherMembers(FamilyDoctorFragment f, List<Map<String, Object>> members) { f.mOtherMembers = members; }
	/**
	 * bindOrderViews writes to views, so this must be called on the UI thread.
	 */
	public static void refreshOrderViews(FamilyDoctorFragment f) { f.bindOrderViews(); }
	public static void openCaseHistoryFor(FamilyDoctorFragment f, int index) { f.openCaseHistory(index); }
	public static void startConfirmTaskFor(FamilyDoctorFragment f, HashMap<String, String> params) { f.startConfirmTask(params); }
	public static void startRefuseTaskFor(FamilyDoctorFragment f, HashMap<String, String> params) { f.startRefuseTask(params); }
}
