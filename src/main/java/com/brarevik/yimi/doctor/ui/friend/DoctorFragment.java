/*
 * Shows the doctor contacts as a pull-to-refresh list whose rows are maps in items, loads and
 * changes them on background threads, and offers per-row actions through a full-screen popup menu.
 * The popup is built in onCreate, which runs before onCreateView builds the list, and onPause
 * closes the popup if it is open. Every popup action works on the row whose index is in position
 * and reads the keys friendsID, friendsName, pictureUrl and phone from that row's map. Loading,
 * removing, renaming and messaging each run on a thread that is given this fragment. The static
 * helpers return private fields and start private tasks for code outside the class.
 */
package com.brarevik.yimi.doctor.ui.friend;

import android.content.Intent;
import android.net.Uri;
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

import unnamed.AppConstants;
import unnamed.CallerInfo;
import unnamed.ChildClickListener;
import unnamed.DoctorFragmentHandler;
import unnamed.DoctorItemClickListener;
import unnamed.DoctorItemLongClickListener;
import unnamed.DoctorConfirmCallback;
import unnamed.DoctorListAdapter;
import unnamed.DoctorPullRefreshListener;
import unnamed.LoadDoctorsThread;
import unnamed.LoadMoreDoctorsThread;
import unnamed.LogUtil;
import unnamed.MessageDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import unnamed.RemoveDoctorThread;
import unnamed.SendMessageInputCallback;
import unnamed.SendMessageThread;
import unnamed.SetNickNameThread;

public class DoctorFragment extends Fragment implements ChildClickListener, View.OnClickListener
{
	private static final String tag = CallerInfo.getCurrentClassName();
	/**
	 * Index into items of the row that the popup actions use. It starts at 0 and nothing in this
	 * class changes it, so it has to be set to the chosen row before the popup opens, or the first
	 * row is used. With items empty, any popup action throws IndexOutOfBoundsException.
	 */
	public int position = 0;
	public DoctorListAdapter adapter;
	private View rootView;
	private PullToRefreshListView pullToRefreshListView;
	private ListView listView;
	private final int pageSize = 10;
	/**
	 * Passed to the adapter in onCreateView. The actions call toString on each row's friendsID,
	 * friendsName, pictureUrl and phone values, so a missing or null value throws
	 * NullPointerException.
	 */
	public List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	private final int requestCode  = 10000;
	/**
	 * Built with this fragment when the fragment is constructed; it is given to the nickname
	 * dialog and returned by getHandler.
	 */
	private Handler handler = new DoctorFragmentHandler(this);
	// 弹窗
	private PopupWindow popupWindow = null;
	private LinearLayout popupLayout;
	private TextView popupTitle;

	public DoctorFragment()
	{}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// initPopup runs before super.onCreate and before any view exists. Its calls to
		// getActivity() and getResources() work here because the fragment is already attached.
		this.initPopup();
		LogUtil.log(tag, CallerInfo.getCurrentMethodName());
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_friend_list, container, false);

		this.adapter = new DoctorListAdapter(getActivity(), items);
		pullToRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.friend_list);
		// Only the pull-down gesture is enabled. The pull-up labels set below take effect only if
		// the mode is changed to include the end.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// getLoadingLayoutProxy(true, false) targets only the top header, so these three labels
		// drive the pull-down refresh; the (false, true) proxy below targets the footer.
		pullToRefreshListView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.pull_down_refresh));
		pullToRefreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.flush_on_flush));
		pullToRefreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.flush_off_to_refresh));

		pullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_up_load));
		pullToRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.refreshing));
		pullToRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.flush_from_top));

		// A pull-down triggers the refresh listener, which is built with this fragment. The
		// last-item listener fires when the final row scrolls into view.
		pullToRefreshListView.setOnRefreshListener(new DoctorPullRefreshListener(this));
		pullToRefreshListView.setOnLastItemVisibleListener(new DoctorConfirmCallback(this));
		// getRefreshableView returns the ListView inside the pull-to-refresh wrapper, and the
		// adapter and row listeners are attached to that ListView.
		listView = (ListView) pullToRefreshListView.getRefreshableView();
		listView.setAdapter(adapter);

		listView.setAdapter(adapter);
		// The adapter reports clicks on views inside a row to onChildClick in this fragment.
		adapter.setOnChildClickListener(this);
		listView.setOnItemClickListener(new DoctorItemClickListener(this));
		listView.setOnItemLongClickListener(new DoctorItemLongClickListener(this));

		LogUtil.log(tag, CallerInfo.getCurrentMethodName());
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		LogUtil.log(tag, CallerInfo.getCurrentMethodName());
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart()
	{
		LogUtil.log(tag, CallerInfo.getCurrentMethodName());
		super.onStart();
	}

	private void openChat(int position)
	{
		Bundle extras = new Bundle();
		// Each key must be present and non-null, or toString throws before the chat starts.
		// ChatActivity receives the friend's id, name and picture URL.
		extras.putString("receiveMemberID", items.get(position).get("friendsID").toString());
		extras.putString("receiveMemberName", items.get(position).get("friendsName").toString());
		extras.putString("receiveMemberAvator", items.get(position).get("pictureUrl").toString());
		startActivity(new Intent(getActivity(), ChatActivity.class).putExtras(extras));
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, v, menuInfo);
		getActivity().getMenuInflater().inflate(R.menu.patient_others, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		// No case matches any item, so every selection is only printed and then passed to the
		// superclass.
		System.out.println("clicked " + item.getTitle() + item.getItemId() + " " + getId());
		switch (item.getItemId())
		{
		default:
			return super.onContextItemSelected(item);
		}
	}

	/**
	 * Each call starts a new load thread. refreshData below starts the load-more thread instead
	 * and is reached from outside through callRefreshData.
	 */
	public void refresh()
	{
		LoadDoctorsThread task = new LoadDoctorsThread(this);
		task.start();
	}

	private void refreshData()
	{
		LoadMoreDoctorsThread task = new LoadMoreDoctorsThread(this);
		task.start();
	}

	private void runTask(int id, String conentString)
	{
		// The arguments go to RemoveDoctorThread in the opposite order to this method's
		// parameters: the content string first, then the id.
		RemoveDoctorThread task = new RemoveDoctorThread(this, conentString, id);
		task.start();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		LogUtil.log(CallerInfo.getCurrentMethodName(), isVisibleToUser ? "true" : "false");
	}

	@Override
	public void onPause()
	{
		// popupWindow is created in onCreate, so it is non-null here. Dismissing it keeps the
		// full-screen popup from staying up while the fragment is paused.
		if (this.popupWindow.isShowing())
		{
			this.popupWindow.dismiss();
		}
		super.onPause();
	}

	@Override
	public void onChildClick(View view)
	{
		// Only the message-state view is handled, and its tag must hold the row index as an
		// Integer or the cast fails. Clicks on any other child view do nothing.
		switch (view.getId())
		{
		case R.id.message_state:
			openChat(((Integer) view.getTag()).intValue());
			break;
		}
	}

	// 初始化Popup
	private void initPopup()
	{
		// The popup fills the screen and is focusable and outside-touchable. Older PopupWindow
		// versions need a background drawable before outside touches and the back key can dismiss
		// the popup, which is why one is set.
		popupWindow = new PopupWindow(getActivity());
		View popupView = getActivity().getLayoutInflater().inflate(R.layout.popup_menu, null);
		popupLayout = (LinearLayout) popupView.findViewById(R.id.layout);
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent));
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(popupView);
		// This method leaves the title text as inflated; code outside the class fills it in
		// through getPopupTitle.
		this.popupTitle = (TextView) popupView.findViewById(R.id.tv_username);
		RelativeLayout btnTop = (RelativeLayout) popupView.findViewById(R.id.btnTop);
		LinearLayout layout2 = (LinearLayout) popupView.findViewById(R.id.layout2);
		LinearLayout layout3 = (LinearLayout) popupView.findViewById(R.id.layout3);
		RelativeLayout btnNickname = (RelativeLayout) popupView.findViewById(R.id.btnNickname);
		RelativeLayout btnUnSubscribe = (RelativeLayout) popupView.findViewById(R.id.btnUnSubscribe);
		RelativeLayout btnCall = (RelativeLayout) popupView.findViewById(R.id.btnCall);
		RelativeLayout btnAssignPatient = (RelativeLayout) popupView.findViewById(R.id.btnAssignPatient);
		RelativeLayout btnMessage = (RelativeLayout) popupView.findViewById(R.id.btnMessage);
		btnTop.setOnClickListener(this);
		// Sections layout2 and layout3 of the popup layout are hidden for the doctor list. Every
		// button that is wired here routes to onClick.
		layout2.setVisibility(View.GONE);
		layout3.setVisibility(View.GONE);
		btnNickname.setOnClickListener(this);
		btnUnSubscribe.setOnClickListener(this);
		btnCall.setOnClickListener(this);
		btnAssignPatient.setOnClickListener(this);
		btnMessage.setOnClickListener(this);
	}

	@Override
	public void onClick(View view)
	{
		// Each branch first dismisses the popup and clears popupLayout's animation, then acts on
		// the row at position. The btnTop branch stops after closing.
		switch (view.getId())
		{
		case R.id.btnTop: // 点击关闭
			popupWindow.dismiss();
			popupLayout.clearAnimation();
			break;
		case R.id.btnNickname: // 修改备注
			popupWindow.dismiss();
			popupLayout.clearAnimation();
			showNicknameDialog(this.position);
			break;
		// Unsubscribe does not remove the row directly; it opens a message dialog for the current
		// row's friend id.
		case R.id.btnUnSubscribe:
			popupWindow.dismiss();
			popupLayout.clearAnimation();
			showConfirmDialog(this.position);
			break;
		// dialPhone opens the dialer with the number filled in; no call is placed until the user
		// confirms in the dialer.
		case R.id.btnCall:
			popupWindow.dismiss();
			popupLayout.clearAnimation();
			dialPhone(this.position);
			break;
		case R.id.btnAssignPatient:
			popupWindow.dismiss();
			popupLayout.clearAnimation();
			transferPatient(this.position);
			break;
		case R.id.btnMessage:
			popupWindow.dismiss();
			popupLayout.clearAnimation();
			this.openChat(this.position);
			break;
		}
	}

	private void showNicknameDialog(int position)
	{
		// The dialog receives the row index under "position", the current name under "job", and
		// this fragment's handler.
		Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		bundle.putString("job", items.get(position).get("friendsName").toString());
		CustomDialogFragment dialog = new CustomDialogFragment(this, bundle, this.handler);
		// The dialog is shown with the activity's platform FragmentManager, not the support
		// manager that this support fragment is attached to.
		dialog.show(getActivity().getFragmentManager(), "changeNicknameDialog");
	}

	private void startUpdateTask(int position, String friendsName)
	{
		// The rename runs on its own thread; startFriendTask is the static way to start it.
		SetNickNameThread task = new SetNickNameThread(this, position, friendsName);
		task.start();
	}

	private void transferPatient(int position)
	{
		Bundle extras = new Bundle();
		// otherMemberID and friendsName are the two extras that TranferPatientActivity reads in
		// onCreate.
		extras.putString("otherMemberID", items.get(position).get("friendsID").toString());
		extras.putString("friendsName", items.get(position).get("friendsName").toString());
		startActivity(new Intent(getActivity(), TranferPatientActivity.class).putExtras(extras));
	}

	private void showConfirmDialog(int position)
	{
		// The dialog title comes from AppConstants.docName. startRequestTask below sends a message
		// for a friend id on its own thread, and code outside the class can start it through the
		// static overload.
		String friendId = items.get(position).get("friendsID").toString();
		String strtitle = AppConstants.docName;
		MessageDialog confirmDialog = new MessageDialog(getActivity(), strtitle, new SendMessageInputCallback(this, friendId));
		confirmDialog.show();
	}

	private void startRequestTask(String friendId, String message)
	{
		SendMessageThread task = new SendMessageThread(this, friendId, message);
		task.start();
	}

	private void dialPhone(int position)
	{
		// A missing or null phone value throws here. For example, phone 12345 gives the URI
		// tel:12345.
		String phoneString = items.get(position).get("phone").toString();
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneString));
		// FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * Each static helper below takes the fragment as an explicit argument and returns one of its
	 * private fields or runs one of its private methods, so classes outside this one can use them.
	 */
	public static PullToRefreshListView getPullToRefreshListView(DoctorFragment listView)
	{
		return listView.pullToRefreshListView;
	}

	public static void startFriendTask(DoctorFragment patientListFragment, int id, String conentString)
	{
		patientListFragment.startUpdateTask(id, conentString);
	}

	public static void startRequestTask(DoctorFragment patientListFragment, String id, String conentString)
	{
		patientListFragment.startRequestTask(id, conentString);
	}

	public static ListView getListView(DoctorFragment patientListFragment)
	{
		return patientListFragment.listView;
	}

	/**
	 * Returns the class-name tag from CallerInfo, which is fixed once when the class loads.
	 */
	public static String getLogTag()
	{
		return tag;
	}

	public static void startTask(DoctorFragment patientListFragment, int id, String conentString)
	{
		patientListFragment.runTask(id, conentString);
	}

	public static void callRefreshData(DoctorFragment patientListFragment)
	{
		patientListFragment.refreshData();
	}

	public static PopupWindow getPopupWindow(DoctorFragment friendListFragment)
	{
		return friendListFragment.popupWindow;
	}

	public static TextView getPopupTitle(DoctorFragment friendListFragment)
	{
		return friendListFragment.popupTitle;
	}

	public static Handler getHandler(DoctorFragment patientListFragment)
	{
		return patientListFragment.handler;
	}
}
