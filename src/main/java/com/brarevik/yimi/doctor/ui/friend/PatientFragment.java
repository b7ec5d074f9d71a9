/*
 * Shows the patient contacts as a pull-to-refresh list of row maps in items, loads and changes
 * them on background threads, and offers per-row actions through a full-screen popup. onCreate
 * builds the popup before onCreateView builds the list, and onPause closes the popup if it is
 * open. Every popup action reads the row at index position through the keys friendsID, friendsName
 * and pictureUrl. Calling a patient goes through a thread that is given the row index, not a
 * dialer intent. Static helpers let code outside the class reach the list, popup, handler and
 * private task starters.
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

import unnamed.AppConstants;
import unnamed.CallerInfo;
import unnamed.CallPatientThread;
import unnamed.ItemClickCallback;
import unnamed.LogUtil;
import unnamed.MessageDialog;
import unnamed.PatientEmptyListener;
import unnamed.PatientFragmentHandler;
import unnamed.PatientInputCallback;
import unnamed.PatientItemClickListener;
import unnamed.PatientItemLongClickListener;
import unnamed.PatientListAdapter;
import unnamed.PatientListLoader;
import unnamed.PatientListMoreLoader;
import unnamed.PatientPullRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import unnamed.RemovePatientTask;
import unnamed.SendPatientMessageThread;
import unnamed.SetNickNameTask;

public class PatientFragment extends Fragment implements ItemClickCallback, View.OnClickListener
{
	public static final String LOG_TAG = CallerInfo.getCurrentClassName();
	/**
	 * Row index that the popup actions use. It starts at 0 and is not changed in this class, so it
	 * has to be set to the chosen row before the popup opens. With items empty, any action throws
	 * IndexOutOfBoundsException.
	 */
	public int position = 0;
	public PatientListAdapter adapter;
	private View rootView;
	private PullToRefreshListView pullToRefreshListView;
	private ListView listView;
	/**
	 * Passed to the adapter in onCreateView. The chat, rename, transfer and message actions call
	 * toString on friendsID, friendsName and pictureUrl, so those values must be non-null.
	 */
	public List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	private final int requestCodeF = 10000;
	protected final int requestCodeA = 10002;
	protected final int requestCodeB = 1090;
	protected final int requestCodeC = 10003;
	protected final int requestCodeD = 1091;
	protected final int requestCodeE = 10004;
	/**
	 * Built with this fragment when the fragment is constructed; it is given to the nickname
	 * dialog and returned by getHandler.
	 */
	private Handler handler = new PatientFragmentHandler(this);
	// 弹窗
	private PopupWindow popupWindow = null;
	private LinearLayout popupLayout;
	private TextView popupTitle;

	public PatientFragment()
	{}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The popup is built before super.onCreate. getActivity() and getResources() work here
		// because the fragment is already attached.
		this.initPopup();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_friend_list, container, false);

		this.adapter = new PatientListAdapter(getActivity(), items);
		pullToRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.friend_list);
		// Only pull-down refresh is enabled. The end labels set below matter only if the mode is
		// changed to include the end.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// The (true, false) proxy targets the top header, and the (false, true) proxy targets the
		// bottom footer.
		pullToRefreshListView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.pull_down_refresh));
		pullToRefreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.flush_on_flush));
		pullToRefreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.flush_off_to_refresh));

		pullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_up_load));
		pullToRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.refreshing));
		pullToRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.flush_from_top));

		// The refresh listener handles the pull-down gesture. The last-item listener fires when
		// the final row scrolls into view.
		pullToRefreshListView.setOnRefreshListener(new PatientPullRefreshListener(this));
		pullToRefreshListView.setOnLastItemVisibleListener(new PatientEmptyListener(this));
		listView = (ListView) pullToRefreshListView.getRefreshableView();
		listView.setAdapter(adapter);

		listView.setAdapter(adapter);
		// The adapter reports child clicks inside rows to this fragment's onChildClick.
		adapter.setItemClickListener(this);
		listView.setOnItemClickListener(new PatientItemClickListener(this));
		listView.setOnItemLongClickListener(new PatientItemLongClickListener(this));

		LogUtil.log("", "onCreateView();");
		return rootView;
	}

	private void openChat(int position)
	{
		Bundle extras = new Bundle();
		// A missing or null value throws NullPointerException before ChatActivity starts with the
		// id, name and picture URL.
		extras.putString("receiveMemberID", items.get(position).get("friendsID").toString());
		extras.putString("receiveMemberName", items.get(position).get("friendsName").toString());
		extras.putString("receiveMemberAvator", items.get(position).get("pictureUrl").toString());
		startActivity(new Intent(getActivity(), ChatActivity.class).putExtras(extras));
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, v, menuInfo);
		this.getActivity().getMenuInflater().inflate(R.menu.patient_others, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		// No case matches any item, so the choice is printed and then passed to the superclass.
		System.out.println("clicked " + item.getTitle() + item.getItemId() + " " + getId());
		switch (item.getItemId())
		{
		default:
			return super.onContextItemSelected(item);
		}
	}

	public void refresh()
	{
		// Each call starts a new PatientListLoader thread. loadData starts the load-more thread
		// instead and is reached from outside through callLoadData.
		PatientListLoader task = new PatientListLoader(this);
		task.start();
	}

	private void loadData()
	{
		PatientListMoreLoader task = new PatientListMoreLoader(this);
		task.start();
	}

	private void runTask(int id, String conentString)
	{
		// RemovePatientTask takes the content string before the id, the reverse of runTask's
		// parameter order.
		RemovePatientTask task = new RemovePatientTask(this, conentString, id);
		task.start();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		LogUtil.log("", "onActivityCreated();");
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public boolean getUserVisibleHint()
	{
		return super.getUserVisibleHint();
	}

	@Override
	public void onHiddenChanged(boolean hidden)
	{
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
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
		// popupWindow exists from onCreate onward. Closing it here keeps the full-screen popup
		// from outliving the paused screen.
		if (this.popupWindow.isShowing())
		{
			this.popupWindow.dismiss();
		}
		super.onPause();

	}

	@Override
	public void onChildClick(View view)
	{
		// Only the message-status image view is handled, and its tag must be the row index as an
		// Integer. Other child ids do nothing.
		switch (view.getId())
		{
		case R.id.contact_msg_status_imgview:
			openChat(((Integer) view.getTag()).intValue());
			break;
		}
	}

	// 初始化Popup
	private void initPopup()
	{
		popupWindow = new PopupWindow(getActivity());
		View popupView = getActivity().getLayoutInflater().inflate(R.layout.popup_menu, null);
		popupLayout = (LinearLayout) popupView.findViewById(R.id.layout);
		// The popup is full-screen, focusable and outside-touchable. Unlike the doctor list, it
		// uses the rectangle background and leaves every section visible.
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.rectangle));
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(popupView);
		// The title view is kept so that getPopupTitle can return it; this method leaves its text
		// as inflated.
		this.popupTitle = (TextView) popupView.findViewById(R.id.tv_username);
		RelativeLayout btnTop = (RelativeLayout) popupView.findViewById(R.id.btnTop);
		RelativeLayout btnNickname = (RelativeLayout) popupView.findViewById(R.id.btnNickname);
		RelativeLayout btnUnSubscribe = (RelativeLayout) popupView.findViewById(R.id.btnUnSubscribe);
		RelativeLayout btnCall = (RelativeLayout) popupView.findViewById(R.id.btnCall);
		RelativeLayout btnAssignPatient = (RelativeLayout) popupView.findViewById(R.id.btnAssignPatient);
		RelativeLayout btnMessage = (RelativeLayout) popupView.findViewById(R.id.btnMessage);
		btnTop.setOnClickListener(this);
		btnNickname.setOnClickListener(this);
		btnUnSubscribe.setOnClickListener(this);
		btnCall.setOnClickListener(this);
		btnAssignPatient.setOnClickListener(this);
		btnMessage.setOnClickListener(this);
	}

	@Override
	public void onClick(View view)
	{
		// Each branch dismisses the popup and clears popupLayout's animation before running its
		// action on the row at position. The btnTop branch stops after closing.
		switch (view.getId())
		{
		case R.id.btnTop: // 点击关闭
			this.popupWindow.dismiss();
			popupLayout.clearAnimation();
			break;
		case R.id.btnNickname: // 修改备注
			this.popupWindow.dismiss();
			popupLayout.clearAnimation();
			this.showNicknameDialog(this.position);
			break;
		// Unsubscribe opens a message input dialog for the row's friend id instead of removing the
		// row directly.
		case R.id.btnUnSubscribe:
			this.popupWindow.dismiss();
			popupLayout.clearAnimation();
			this.showConfirmDialog(this.position);
			break;
		case R.id.btnCall:
			this.popupWindow.dismiss();
			popupLayout.clearAnimation();
			this.dialPhone(this.position);
			break;
		case R.id.btnAssignPatient:
			this.popupWindow.dismiss();
			popupLayout.clearAnimation();
			this.transferPatient(this.position);
			break;
		case R.id.btnMessage:
			this.popupWindow.dismiss();
			popupLayout.clearAnimation();
			this.openChat(this.position);
			break;
		}
	}

	private void showNicknameDialog(int position)
	{
		// The dialog receives the row index as "position", the current name as "job", and this
		// fragment's handler.
		Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		bundle.putString("job", items.get(position).get("friendsName").toString());
		CustomDialogFragment dialog = new CustomDialogFragment(this, bundle, this.handler);
		// The dialog is shown with the activity's platform FragmentManager rather than the support
		// one.
		dialog.show(getActivity().getFragmentManager(), "changeNicknameDialog");
	}

	private void startUpdateTask(int position, String friendsName)
	{
		// The rename runs on its own thread; startFriendTask is the static way to start it.
		SetNickNameTask task = new SetNickNameTask(this, position, friendsName);
		task.start();
	}

	private void transferPatient(int position)
	{
		Bundle extras = new Bundle();
		// These two extras are the ones TranferPatientActivity reads in onCreate.
		extras.putString("otherMemberID", items.get(position).get("friendsID").toString());
		extras.putString("friendsName", items.get(position).get("friendsName").toString());
		startActivity(new Intent(getActivity(), TranferPatientActivity.class).putExtras(extras));
	}

	private void showConfirmDialog(int position)
	{
		// The dialog title comes from AppConstants.docName. startRequestTask sends a message for a
		// friend id on its own thread, and code outside the class can start it through the static
		// overload.
		String friendId = items.get(position).get("friendsID").toString();
		String strtitle = AppConstants.docName;
		MessageDialog confirmDialog = new MessageDialog(getActivity(), strtitle, new PatientInputCallback(this, friendId));
		confirmDialog.show();
	}

	private void startRequestTask(String friendId, String message)
	{
		SendPatientMessageThread task = new SendPatientMessageThread(this, friendId, message);
		task.start();
	}

	private void dialPhone(int position)
	{
		// The call is started on a thread that receives only the row index; no dialer intent is
		// built here.
		CallPatientThread t = new CallPatientThread(this, position);
		t.start();
	}

	/**
	 * Each static helper below takes the fragment explicitly and returns a private field or runs a
	 * private task, so classes outside this one can use them.
	 */
	public static PullToRefreshListView getPullToRefreshListView(PatientFragment listView)
	{
		return listView.pullToRefreshListView;
	}

	public static void startFriendTask(PatientFragment patientListFragment, int id, String conentString)
	{
		patientListFragment.startUpdateTask(id, conentString);
	}

	public static void startRequestTask(PatientFragment patientListFragment, String id, String conentString)
	{
		patientListFragment.startRequestTask(id, conentString);
	}

	public static ListView getListView(PatientFragment patientListFragment)
	{
		return patientListFragment.listView;
	}

	public static void startTask(PatientFragment patientListFragment, int id, String conentString)
	{
		patientListFragment.runTask(id, conentString);
	}

	public static void callLoadData(PatientFragment patientListFragment)
	{
		patientListFragment.loadData();
	}

	public static PopupWindow getPopupWindow(PatientFragment friendListFragment)
	{
		return friendListFragment.popupWindow;
	}

	public static TextView getPopupTitle(PatientFragment friendListFragment)
	{
		return friendListFragment.popupTitle;
	}

	public static Handler getHandler(PatientFragment patientListFragment)
	{
		return patientListFragment.handler;
	}
}
