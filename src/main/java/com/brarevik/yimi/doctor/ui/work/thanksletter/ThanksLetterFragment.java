/*
 * Lists thanks letters in a pull-to-refresh list that refreshes from the top and loads more from
 * the bottom. Each row can be opened, deleted, published or withdrawn. The refresh, last-item and
 * item-click listeners, the list threads and ThanksLetterHandler reach the fragment's private
 * state only through the static get and set helpers at the end. Paging uses pageIndex, hasMore and
 * endReached, which start null and are filled through those setters. loadLetters either starts a
 * DoctorThanksListThread for the next page or, once the end is reached, only posts a message to
 * the handler.
 */
package com.brarevik.yimi.doctor.ui.work.thanksletter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.util.CustomParcelable1;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ThanksLetterHandler;
import unnamed.PublishMessageThread;
import unnamed.ThanksLetterRefreshListener;
import unnamed.ThanksLetterActionListener;
import unnamed.ThanksLetterItemClickListener;
import unnamed.ThanksListThread;
import unnamed.DoctorThanksListThread;
import unnamed.ThanksLetterButtonClickListener;
import unnamed.DeleteMessageThread;
import unnamed.CancelPublishThread;
import unnamed.ThanksLetterAdapter;
import unnamed.CallerInfo;
import unnamed.TitledConfirmDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * @category 感谢信Fragment
 */
public class ThanksLetterFragment extends Fragment implements View.OnClickListener {
	private ListView listView;
	private ThanksLetterAdapter adapter;
	private static final String tag = CallerInfo.getCurrentClassName();
	private TextView emptyView;
	private PullToRefreshListView pullToRefreshList;
	/**
	 * Boxed and null until setPageIndex is called, so getPageIndex can return null before then.
	 */
	private Integer pageIndex;
	private Boolean hasMore;
	/**
	 * Must be set through setEndReached before loadNextPage runs, because unboxing a null here
	 * throws.
	 */
	private Boolean endReached;
	private final int pageSize = 14;
	/**
	 * The adapter is given this same list object in onCreateView, and onClick indexes it by row
	 * position.
	 */
	private List<Map<String, Object>> letters = new ArrayList<>();
	private Map<String, Object> selectedLetter = new HashMap<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	// 加载布局文件
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.thanks_letter_fragment, container, false);

		emptyView = (TextView) view.findViewById(R.id.guide_text);
		adapter = new ThanksLetterAdapter(this, this.getActivity(), R.layout.thanks_letter_list_item, letters);

		pullToRefreshList = (PullToRefreshListView) view.findViewById(R.id.letter_list);
		// BOTH enables pulling down at the top and pulling up at the bottom; the label blocks
		// below set texts for the start layout (true, false) and the end layout (false, true).
		pullToRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
		pullToRefreshList.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.pull_to_refresh));
		pullToRefreshList.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.refreshing_wait));// 刷新时
		pullToRefreshList.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.release_to_refresh));// 下来达到一定距离时，显示松开刷新

		pullToRefreshList.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pulling_up_load_more));
		pullToRefreshList.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading_more));// 刷新时
		pullToRefreshList.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load_more));

		// Refresh gestures go to ThanksLetterRefreshListener, and reaching the last row goes to
		// ThanksLetterActionListener.
		pullToRefreshList.setOnRefreshListener(new ThanksLetterRefreshListener(this));
		pullToRefreshList.setOnLastItemVisibleListener(new ThanksLetterActionListener(this));
		// The adapter and item-click listener go on the inner ListView, not on the pull-to-refresh
		// wrapper.
		listView = pullToRefreshList.getRefreshableView();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ThanksLetterItemClickListener(this));
		return view;
	}

	public void fetchLetters(HashMap<String, String> paramsMap) {
		new ThanksListThread(this, paramsMap).start();
	}

	private void loadNextPage(HashMap params) {
		// Once the end is reached, no request thread starts; the handler gets a message with what
		// set to 14 in place of a fetch.
		if (endReached) {
			sendRefreshMessage();
		} else {
			new DoctorThanksListThread(this, params).start();
		}
	}

	private void sendRefreshMessage() {
		Message msg = handler.obtainMessage();
		msg.what = 14;
		handler.sendMessage(msg);
	}

	private void openDetail(Map<String, Object> item) {
		Bundle bundle = new Bundle();
		// ThanksLetterDetailFragment.onCreate unpacks the myParcelable key and the wrapped row map
		// after the activity hands these extras to setArgs.
		bundle.putParcelable("myParcelable", new CustomParcelable1(item));
		Intent intent = new Intent(getActivity(), ThanksLetterDetailActivity.class).putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_msg_delete: {

			// The button tag holds the row position as text, so "3" gives row 3; the delete
			// request starts only from the dialog's listener, which receives this position.
			int position = Integer.valueOf(v.getTag().toString());
			TitledConfirmDialog wid = new TitledConfirmDialog(getActivity(), getString(R.string.delete_letter),
					getString(R.string.status_delete_letter),
					true, true, new ThanksLetterButtonClickListener(this, position));
			wid.show();
			
			break;
		}
		case R.id.btn_msg_publish: {

			int position = Integer.valueOf(v.getTag().toString());
			// Both messageID and msgState must be present in the row map, or toString throws.
			String letterId = this.letters.get(position).get("messageID").toString();
			System.out.println("click publishMessage position=" + position);
			HashMap paramsMap = new HashMap<String, String>();
			paramsMap.put("id", letterId);
			String msgState = this.letters.get(position).get("msgState").toString();
			// An empty state counts as 0. State 1 withdraws the letter and any other number
			// publishes it, so "" or "2" publishes and "1" withdraws. A non-numeric state throws
			// in Integer.valueOf.
			msgState=msgState.isEmpty()?"0":msgState;
			Integer int_state = Integer.valueOf(msgState);
			if (int_state != null && int_state== 1) {
				withdrawLetter(position, paramsMap);
			}else{
				publishLetter(position, paramsMap);
			}
			break;
		}
		}
	}

	private void deleteMessage(int position, HashMap paramsMap) {
		new DeleteMessageThread(this, paramsMap, position).start();
	}

	private void withdrawLetter(int position, HashMap paramsMap) {
		new CancelPublishThread(this,paramsMap,position).start();
	}

	private void publishLetter(int position, HashMap paramsMap) {
		new PublishMessageThread(this,paramsMap,position).start();
	}

	/**
	 * Built at construction with this fragment, so it is ready before any request thread starts.
	 */
	private Handler handler = new ThanksLetterHandler(this);

	public static String getLogTag() {
		return tag;
	}

	public static TextView getEmptyView(ThanksLetterFragment parent) {
		return parent.emptyView;
	}

	public static PullToRefreshListView getRefreshList(ThanksLetterFragment parent) {
		return parent.pullToRefreshList;
	}

	public static Handler getHandler(ThanksLetterFragment parent) {
		return parent.handler;
	}

	public static Integer getPageIndex(ThanksLetterFragment parent) {
		return parent.pageIndex;
	}

	public static Boolean setHasMore(ThanksLetterFragment parent,
			Boolean hasMore) {
		return parent.hasMore = hasMore;
	}

	public static Integer setPageIndex(ThanksLetterFragment parent,
			Integer pageIndex) {
		return parent.pageIndex = pageIndex;
	}

	public static void loadLetters(ThanksLetterFragment parent, HashMap params) {
		parent.loadNextPage(params);
	}

	public static List getLetters(ThanksLetterFragment parent) {
		return parent.letters;
	}

	public static List setLetters(ThanksLetterFragment parent, List letters) {
		return parent.letters = letters;
	}

	public static ThanksLetterAdapter getAdapter(ThanksLetterFragment parent) {
		return parent.adapter;
	}

	public static Boolean setEndReached(ThanksLetterFragment parent,
			Boolean endReached) {
		return parent.endReached = endReached;
	}

	/**
	 * Starts a DeleteMessageThread for row arg0 with the given parameters, through deleteMessage.
	 */
	public static void loadPageFor(ThanksLetterFragment parent, int arg0,
			HashMap params) {
		parent.deleteMessage(arg0, params);
	}

	/**
	 * selectedLetter is read and written in this class only through this getter and the setter
	 * below.
	 */
	public static Map getSelectedLetter(ThanksLetterFragment parent) {
		return parent.selectedLetter;
	}

	public static Map setSelectedLetter(ThanksLetterFragment parent,
			Map selectedLetter) {
		return parent.selectedLetter = selectedLetter;
	}

	/**
	 * Opens ThanksLetterDetailActivity for the given row map through openDetail.
	 */
	public static void showDetail(ThanksLetterFragment parent, Map item) {
		parent.openDetail(item);
	}
}
