/*
 * Shows one image-and-text consultation order that is waiting for the doctor, with buttons to view
 * the patient's case history, cancel the order or confirm it. onCreateView fills the fields with
 * placeholders. Each onStart starts ImageTextDetailThread with the orderID and orderType from the
 * fragment arguments. Code outside the class stores the loaded order through setOrderDetails and
 * redraws through refreshOrderViews. Cancel and confirm each open a confirmation dialog whose
 * listener receives this fragment, and startConfirmTaskFor and startRefuseTaskFor start the
 * matching threads.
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

import java.util.HashMap;
import java.util.Map;

import unnamed.ImageTextCancelOrderThread;
import unnamed.ImageTextConfirmThread;
import unnamed.ImageTextDetailThread;
import unnamed.ImageTextHandler;
import unnamed.ImageTextStateClickListener;
import unnamed.ImageTextTypeClickListener;
import unnamed.TitledConfirmDialog;
import unnamed.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.NetworkClient;

public class ImageTextFragment extends Fragment implements View.OnClickListener {

	private ImageView mHeadView;
	private TextView mNickNameView;
	private TextView mSectionsView;
	private TextView mQuestionView;
	private TextView mConditionView;
	private TextView mCureMethodView;
	private TextView mOrderTypeView;
	private TextView mAmountView;
	private TextView mExtraView;
	private TextView mNotesView;
	private TextView mOrderIdView;
	private TextView mDescriptionView;

	private RelativeLayout mContentLayout;

	private Button mConfirmButton;
	private Button mCancelButton;
	private Button mRefuseButton;

	/**
	 * Built with this fragment and handed out only through getHandler.
	 */
	private Handler mHandler = new ImageTextHandler(this);
	private Bundle mArguments;

	/**
	 * setOrderDetails replaces this map as a whole. bindOrderViews and openCaseHistory read it, so
	 * keys such as memberID, orderID, amount and times must be present before either runs.
	 */
	private Map<String, Object> mOrderDetails = new HashMap<String, Object>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_to_be_confirm_image_text,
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
		// Several views sit on ids named for other data: mAmountView uses
		// detail_member_names_content, and mQuestionView uses detail_member_times_content.
		// bindOrderViews writes by field, so the position in the layout decides where each value
		// appears.
		mAmountView = (TextView) contentView
				.findViewById(R.id.detail_member_names_content);
		mCureMethodView = (TextView) contentView
				.findViewById(R.id.amount_times_content_view);
		mExtraView = (TextView) contentView.findViewById(R.id.question_content_view);

		mDescriptionView = (TextView) contentView
				.findViewById(R.id.detail_state_notes_content);
		mQuestionView = (TextView) contentView
				.findViewById(R.id.detail_member_times_content);
		mConditionView = (TextView) contentView
				.findViewById(R.id.detail_member_amount_content);

		mNotesView = (TextView) contentView.findViewById(R.id.condition_content_view);

		mContentLayout = (RelativeLayout) contentView
				.findViewById(R.id.detail_content_layout);
		mContentLayout.setVisibility(View.VISIBLE);

		mOrderIdView.setText(getString(R.string.getting_data));
		mOrderTypeView.setText(getString(R.string.getting_data));
		mAmountView.setText(getString(R.string.getting_data));
		mCureMethodView.setText(getString(R.string.getting_data));
		mExtraView.setText(getString(R.string.getting_data));
		mDescriptionView.setText(getString(R.string.getting_data));
		mQuestionView.setText(getString(R.string.getting_data));
		mConditionView.setText(getString(R.string.getting_data));
		mNotesView.setText(getString(R.string.getting_data));

		mConfirmButton = (Button) contentView.findViewById(R.id.button_check_case);
		mCancelButton = (Button) contentView
				.findViewById(R.id.btn_cancel);
		mRefuseButton = (Button) contentView
				.findViewById(R.id.btn_confirm);

		mConfirmButton.setOnClickListener(this);
		mCancelButton.setOnClickListener(this);
		// The btn_confirm button gets a new label here; in onClick it opens the confirm dialog.
		mRefuseButton.setText(getString(R.string.doctor_button_confirm));
		mRefuseButton.setOnClickListener(this);
		return contentView;
	}

	@Override
	public void onStart() {
		// The arguments are re-read on each start, so a new load begins whenever the fragment
		// becomes visible again. orderType is sent as its decimal string.
		mArguments = getArguments();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("orderID", mArguments.getString("orderID"));
		params.put("orderType", "" + mArguments.getInt("orderType"));
		startLoadTask(params);
		super.onStart();
	}

	private void bindOrderViews() {
		// The avatar path is appended to NetworkClient.baseUrl and loaded into mHeadView
		// asynchronously.
		ImageLoader.getInstance().displayImage(
				NetworkClient.baseUrl
						+ mOrderDetails.get("pictureUrl").toString(), mHeadView,
				ImageOptions.photoOptions, ImageOptions.listener);
		mNickNameView.setText(mOrderDetails.get("nickName").toString());
		mOrderIdView.setText(mOrderDetails.get("orderID").toString());
		mOrderTypeView
				.setText(mOrderDetails.get("orderTypeName").toString());
		// Amount and count share one view; amount 20 with times 3 shows as "20元3次".
		mAmountView.setText(mOrderDetails.get("amount").toString() + "元"
				+ mOrderDetails.get("times").toString() + "次");
		mQuestionView.setText(mOrderDetails.get("question").toString());
		mConditionView.setText(mOrderDetails.get("conditionDes").toString());
		mCureMethodView.setText(mOrderDetails.get("cureMethodDes")
				.toString());
		mNotesView.setText(mOrderDetails.get("notes").toString());
		// Case history is enabled only when caseViewed is present and its text is exactly "1". A
		// missing key, "0" or any other value disables the button.
		if(mOrderDetails.get("caseViewed") != null && mOrderDetails.get("caseViewed").toString().equals("1")) {
			mConfirmButton.setEnabled(true);
		} else {
			mConfirmButton.setEnabled(false);
		}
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
		// Runs the detail load on a new thread; this method returns at once.
		new ImageTextDetailThread(this, params).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_check_case:
			// There is no member picker on this screen; the order's own memberID is used.
			openCaseHistory();
			break;
		case R.id.btn_cancel:
			// The dialog's listener is given this fragment; no request is started until the dialog
			// is answered.
			new TitledConfirmDialog(
					getActivity(),
					getString(R.string.dialog_title),
					getString(R.string.doctor_cancel_order),
					true, true, new ImageTextStateClickListener(this)).show();
			break;
		case R.id.btn_confirm:
			new TitledConfirmDialog(
					getActivity(),
					getString(R.string.dialog_title),
					getString(R.string.doctor_confirm_order),
					true, true, new ImageTextTypeClickListener(this)).show();
			break;
		}
	}

	private void openCaseHistory() {
		// memberID and orderID come from the loaded order map, and orderType comes from the
		// arguments as a decimal string, as in onStart.
		Bundle data = new Bundle();
		data.putString("otherMemberID",
				mOrderDetails.get("memberID").toString());
		data.putString("orderID", mOrderDetails.get("orderID").toString());
		data.putString("orderType", "" + mArguments.getInt("orderType"));
		startActivity(new Intent(getActivity(), CaseHistoryActivity.class)
				.putExtras(data));
	}

	private void startConfirmTask(HashMap<String, String> params) {
		// The caller builds the parameters; the thread starts and this method returns at once.
		new ImageTextConfirmThread(this, params).start();
	}

	private void startRefuseTask(HashMap<String, String> params) {
		new ImageTextCancelOrderThread(this, params).start();
	}

	/**
	 * These static accessors let code outside the class reach the private handler, arguments and
	 * order map. setOrderDetails stores the map by reference, and refreshOrderViews must run on
	 * the UI thread because it writes to views.
	 */
	public static Handler getHandler(ImageTextFragment f) { return f.mHandler; }
	public static Bundle getArgs(ImageTextFragment f) { return f.mArguments; }
	public static void setOrderDetails(ImageTextFragment f, Map<String, Object> details) { f.mOrderDetails = details; }
	public static void refreshOrderViews(ImageTextFragment f) { f.bindOrderViews(); }
	public static void startConfirmTaskFor(ImageTextFragment f, HashMap<String, String> params) { f.startConfirmTask(params); }
	public static void startRefuseTaskFor(ImageTextFragment f, HashMap<String, String> params) { f.startRefuseTask(params); }
}
