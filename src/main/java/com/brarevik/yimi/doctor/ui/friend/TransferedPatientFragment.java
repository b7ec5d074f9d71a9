/*
 * Shows a pull-to-refresh list of patients, each row a map of string keys to values, plus a
 * full-screen popup of actions for one chosen row. Row clicks, long clicks, the pull gesture and
 * the last-item event go to helper listener classes that are given this fragment. Those helpers
 * reach its private views, handler and loading methods through the static accessors at the end.
 * Each loading or sending step starts a separate task object built with this fragment. The popup
 * is built once in onCreate, and all its actions read selectedPosition, so that index must point
 * into patients when an action is clicked.
 */
package com.brarevik.yimi.doctor.ui.friend;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.chat.ChatActivity;
import com.brarevik.yimi.doctor.util.CustomDialogFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.PatientListAdapter;
import unnamed.ItemClickCallback;
import unnamed.TransferredPatientHandler;
import unnamed.MessageInputCallback;
import unnamed.SendMessageTask;
import unnamed.CallPatientTask;
import unnamed.TransferredPatientRefreshListener;
import unnamed.TransferredPatientEmptyListener;
import unnamed.TransferredPatientItemClickListener;
import unnamed.TransferredPatientItemLongClickListener;
import unnamed.RefreshPatientsTask;
import unnamed.ReloadPatientsTask;
import unnamed.FetchPatientPageTask;
import unnamed.FetchPatientsTask;
import unnamed.CallerInfo;
import unnamed.MessageDialog;
import unnamed.LogUtil;
import unnamed.AppConstants;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class TransferedPatientFragment extends Fragment implements
		ItemClickCallback, View.OnClickListener {

	/**
	 * Created in onCreateView around the patients list and told to report child-view clicks back
	 * to onChildClick.
	 */
	public PatientListAdapter adapter;
	/**
	 * Row index read by every popup action (chat, remark, delete, sync, transfer); this class only
	 * sets its start value of 0.
	 */
	public int selectedPosition = 0;
	/**
	 * Each row map must hold non-null friendsID and friendsName, and pictureUrl for chat, because
	 * the action methods call toString on them and would throw a NullPointerException otherwise.
	 */
	public List<Map<String, Object>> patients = new ArrayList<Map<String, Object>>();
	public static final String LOG_TAG = CallerInfo.getCurrentClassName();

	/**
	 * Stays null from the constructor until onCreate builds it; onPause dereferences it, so it
	 * must be built before the fragment can pause.
	 */
	private PopupWindow popupWindow;
	private TextView popupTitle;
	private LinearLayout popupLayout;

	private final int refreshCode = 10000;
	protected final int syncCode = 10004;

	private PullToRefreshListView pullRefreshListView;
	private ListView listView;
	private View rootView;
	private Handler handler = new TransferredPatientHandler(this);

	public TransferedPatientFragment() {
		popupWindow = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initPopupWindow needs getActivity and getResources, which are available here because
		// onCreate runs after the fragment is attached.
		this.initPopupWindow();

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.fragment_transfered_patient, container, false);
		adapter = new PatientListAdapter(this.getActivity(), patients);
		pullRefreshListView = (PullToRefreshListView) rootView
				.findViewById(R.id.patients_list);
		// Only the pull from the top of the list is enabled, and that pull fires the refresh
		// listener.
		pullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// The (true, false) proxy is the header loading layout and (false, true) is the footer, so
		// the first three calls label the top pull and the last three label the bottom.
		pullRefreshListView.getLoadingLayoutProxy(true, false)
				.setPullLabel(getString(R.string.pull_label_pulldown));
		pullRefreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel(
				getString(R.string.pull_label_refreshing));
		pullRefreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel(
				getString(R.string.pull_label_release));
		pullRefreshListView.getLoadingLayoutProxy(false, true)
				.setPullLabel(getString(R.string.pull_label_pullup));
		pullRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				getString(R.string.pull_label_loading));
		pullRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel(
				getString(R.string.pull_label_pushup));
		pullRefreshListView
				.setOnRefreshListener(new TransferredPatientRefreshListener(
						this));
		// Fires when the last row scrolls into view; a helper given this fragment handles it.
		pullRefreshListView.setOnLastItemVisibleListener(new TransferredPatientEmptyListener(
				this));

		// getRefreshableView returns the inner ListView that holds the rows, so the adapter and
		// item listeners are set on it.
		listView = (ListView) pullRefreshListView.getRefreshableView();
		listView.setAdapter(adapter);
		listView.setAdapter(adapter);
		adapter.setItemClickListener(this);
		listView.setOnItemClickListener(new TransferredPatientItemClickListener(this));
		listView.setOnItemLongClickListener(new TransferredPatientItemLongClickListener(this));
		LogUtil.log("", "onCreateView();");
		return rootView;
	}

	/**
	 * Opens ChatActivity for one row, passing the friend's id, name and picture url as string
	 * extras; position must be a valid index in patients, or get throws IndexOutOfBoundsException.
	 */
	private void openChat(int position) {
		Bundle bundle = new Bundle();
		bundle.putString("receiveMemberID", patients.get(position)
				.get("friendsID").toString());
		bundle.putString("receiveMemberName", patients.get(position)
				.get("friendsName").toString());
		bundle.putString("receiveMemberAvator", patients.get(position)
				.get("pictureUrl").toString());
		startActivity(new Intent(this.getActivity(),
				ChatActivity.class).putExtras(bundle));
		
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		getActivity().getMenuInflater().inflate(R.menu.patient_context_menu,
				menu);
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		System.out.println("clicked " + item.getTitle()+item.getItemId()+" " + getId());
	    // No item ids are handled, so every choice goes to the superclass, which returns false by
	    // default.
	    switch (item.getItemId()) {
	        default:
	            return super.onContextItemSelected(item);
	    }
	}

	public void refreshPatients() {
		// Each call starts a fresh task built with this fragment.
		new RefreshPatientsTask(this).start();
	}

	private void reloadPatients() {
		new ReloadPatientsTask(this).start();
	}

	private void fetchPatientPage(int pageIndex, String firstId) {
		// The task constructor takes the id before the page index, which is the reverse of this
		// method's parameter order.
		new FetchPatientPageTask(this, firstId, pageIndex).start();
	}

	@Override
	public void onResume() {

		super.onResume();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Only logs the new visibility after the superclass records it.
		super.setUserVisibleHint(isVisibleToUser);

		LogUtil.log(CallerInfo.getCurrentMethodName(), isVisibleToUser ? "true"
				: "false");
	}

	@Override
	public void onPause() {
		// Dismissing here keeps the popup from staying on screen while the fragment is paused.
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		super.onPause();
	}

	@Override
	public void onChildClick(View v) {
		
		// Only the message icon's id is handled; clicks on any other child view are ignored.
		switch (v.getId()) {
		case R.id.contact_msg_status_imgview:
			// The message icon's tag must hold an Integer row position. Any other type makes this
			// cast throw.
			openChat((Integer)(v.getTag()));
			break;
		}
		
	}

	private void initPopupWindow() {
		// MATCH_PARENT width and height make the translucent background cover the whole window.
		popupWindow = new PopupWindow(getActivity());

		LayoutInflater inflater = this.getActivity().getLayoutInflater();
		View view = inflater.inflate(R.layout.popup_window, null);

		popupLayout = (LinearLayout) view
				.findViewById(R.id.transfered_pop_window_layout);

		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.translucent));
		// Being focusable and outside-touchable with a background set lets a touch outside the
		// content or the back key dismiss the popup.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);

		popupWindow.setContentView(view);
		popupTitle = (TextView) view.findViewById(R.id.popup_title);
		RelativeLayout layoutCancel = (RelativeLayout) view
				.findViewById(R.id.pop_layout_cancel);
		LinearLayout layoutProperty = (LinearLayout) view
				.findViewById(R.id.pop_layout_property);
		RelativeLayout layoutTransfer = (RelativeLayout) view
				.findViewById(R.id.pop_layout_transfer);
		RelativeLayout layoutReamrk = (RelativeLayout) view
				.findViewById(R.id.pop_layout_remark);
		RelativeLayout layoutDelete = (RelativeLayout) view
				.findViewById(R.id.pop_layout_delete);
		RelativeLayout layoutSync = (RelativeLayout) view
				.findViewById(R.id.pop_layout_sync);
		RelativeLayout layoutPrivateLetter = (RelativeLayout) view
				.findViewById(R.id.pop_layout_private_letter);

		layoutCancel.setOnClickListener(this);
		// The property row is hidden, so it is never offered; the remaining rows send their clicks
		// to onClick.
		layoutProperty.setVisibility(View.GONE);
		layoutTransfer.setOnClickListener(this);
		layoutReamrk.setOnClickListener(this);
		layoutDelete.setOnClickListener(this);
		layoutSync.setOnClickListener(this);
		layoutPrivateLetter.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each action first dismisses the popup and clears any animation on its layout, then acts
		// on selectedPosition; cancel stops after the dismissal.
		switch (v.getId()) {
		case R.id.pop_layout_cancel:
			popupWindow.dismiss();
			popupLayout.clearAnimation();
			break;

		case R.id.pop_layout_private_letter:
			popupWindow.dismiss();
			popupLayout.clearAnimation();
			openChat(selectedPosition);
			break;

		case R.id.pop_layout_remark:
			popupWindow.dismiss();
			popupLayout.clearAnimation();

			showRemarkDialog(selectedPosition);

			break;
		case R.id.pop_layout_delete:
			popupWindow.dismiss();
			popupLayout.clearAnimation();

			showDeleteConfirm(selectedPosition);

			break;
		case R.id.pop_layout_sync:
			popupWindow.dismiss();
			popupLayout.clearAnimation();

			syncPatient(selectedPosition);

			break;
		case R.id.pop_layout_transfer:
			popupWindow.dismiss();
			popupLayout.clearAnimation();

			transferPatient(selectedPosition);

			break;
		default:
			break;
		}
	}

	/**
	 * Passes the row index as "position" and the current friendsName as "job" to the dialog,
	 * together with the handler, and shows it on the activity's getFragmentManager under a fixed
	 * tag.
	 */
	private void showRemarkDialog(int position) {
		Bundle bundle = new Bundle();

		bundle.putInt("position", position);
		bundle.putString("job", patients.get(position).get("friendsName")
				.toString());

		new CustomDialogFragment(this, bundle, handler)
				.show(getActivity().getFragmentManager(),
						"changeNicknameDialog");
	}

	private void fetchPatients(int groupId, String type) {
		new FetchPatientsTask(this, groupId, type).start();
	}

	/**
	 * Starts the transfer screen with the row's friendsID as otherMemberID and its friendsName.
	 */
	private void transferPatient(int position) {
		Bundle bundle = new Bundle();
		bundle.putString("otherMemberID", patients.get(position)
				.get("friendsID").toString());
		bundle.putString("friendsName",
				patients.get(position).get("friendsName").toString());
		startActivity(new Intent(this.getActivity(), TranferPatientActivity.class)
				.putExtras(bundle));
	}

	/**
	 * The dialog gets AppConstants.docName, and its callback keeps only friendsID.
	 */
	private void showDeleteConfirm(int position) {
			String friendsID = patients.get(position).get("friendsID").toString();
			String phone = AppConstants.docName;
			String friendsName = patients.get(position).get("friendsName")
					.toString();
			new MessageDialog(this.getActivity(), phone,
					new MessageInputCallback(this, friendsID)).show();

	}

	private void submitRemark(String newName, String friendsMemberID) {
		new SendMessageTask(this, newName, friendsMemberID).start();
	}

	/**
	 * Hands CallPatientTask the row index, not the row data.
	 */
	private void syncPatient(int position) {
		new CallPatientTask(this, position).start();
	}

	/**
	 * Static accessors for the helper classes in another package.
	 */
	public static Handler getHandler(TransferedPatientFragment fragment) {
		return fragment.handler;
	}

	public static PullToRefreshListView getPullRefreshListView(TransferedPatientFragment fragment) {
		return fragment.pullRefreshListView;
	}

	public static ListView getListView(TransferedPatientFragment fragment) {
		return fragment.listView;
	}

	public static PopupWindow getPopupWindow(TransferedPatientFragment fragment) {
		return fragment.popupWindow;
	}

	public static TextView getPopupTitle(TransferedPatientFragment fragment) {
		return fragment.popupTitle;
	}

	public static void callReloadPatients(TransferedPatientFragment fragment) {
		fragment.reloadPatients();
	}

	/**
	 * Passes its int and string unchanged to fetchPatients, whose parameters are named groupId and
	 * type.
	 */
	public static void callFetchPage(TransferedPatientFragment fragment, int friendId, String nickName) {
		fragment.fetchPatients(friendId, nickName);
	}

	/**
	 * Passes its first string as submitRemark's newName and its second as friendsMemberID.
	 */
	public static void callSubmitRemark(TransferedPatientFragment fragment, String otherMemberId, String message) {
		fragment.submitRemark(otherMemberId, message);
	}

	/**
	 * Runs fetchPatientPage, using position as the page index and friendsID as the first id.
	 */
	public static void startTask(TransferedPatientFragment fragment, int position, String friendsID) {
		fragment.fetchPatientPage(position, friendsID);
	}
}
