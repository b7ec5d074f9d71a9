/*
 * Builds the operation-log tab: a list that can be pulled from both ends, its header and footer
 * labels, an adapter, and an immediate first load. Each load runs on a new worker thread that
 * shares pageNumber with this factory and posts its result to handler, which updates listView and
 * adapter. The package-private fields are the state those helpers read and write, so
 * createTabContent must have run before any result arrives.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.AboutBedManagementMainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 操作日志tab
 *
 */
public class OperateLogTabFactory implements TabHost.TabContentFactory {
	AboutBedManagementMainActivity activity;
	PullToRefreshListView listView;
	OperateLogAdapter adapter;
	/**
	 * Page counter shared with the worker threads: refresh resets it to 1, and load-more
	 * increments it before each request.
	 */
	int pageNumber = 1;
	private final int loadMoreWhat = 10000;
	private final int refreshWhat = 10001;
	Handler handler;

	public OperateLogTabFactory(
			AboutBedManagementMainActivity aboutBedManagementMainActivity) {
		this.activity = aboutBedManagementMainActivity;
		// The handler is created here, so it is bound to the looper of the thread that constructs
		// the factory.
		handler = new OperateLogHandler(this);
	}

	@Override
	public View createTabContent(String tag) {
		//设置构造各个tab内容的layout
		View view = LayoutInflater.from(activity).inflate(
				R.layout.aboutbedmanagement_operatelog_main, null);
		listView = (PullToRefreshListView) view.findViewById(R.id.lv_op_log);
		// BOTH enables pull-down to refresh at the top and pull-up to load more at the bottom.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// getLoadingLayoutProxy(true, false) addresses the top header, and (false, true) below
		// addresses the bottom footer.
		listView.getLoadingLayoutProxy(true, false).setPullLabel(
				activity.getString(R.string.myliveroom_pulltorefresh_text1));
		listView.getLoadingLayoutProxy(true, false).setRefreshingLabel(
				activity.getString(R.string.myliveroom_pulltorefresh_text2));
		listView.getLoadingLayoutProxy(true, false).setReleaseLabel(
				activity.getString(R.string.myliveroom_pulltorefresh_text3));

		listView.getLoadingLayoutProxy(false, true).setPullLabel(
				activity.getString(R.string.myliveroom_pulltorefresh_text4));
		listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				activity.getString(R.string.main_loading));
		listView.getLoadingLayoutProxy(false, true).setReleaseLabel(
				activity.getString(R.string.myliveroom_pulltorefresh_text5));
		OperateLogRefreshListener listener = new OperateLogRefreshListener(this);
		listView.setOnRefreshListener(listener);
		// A fresh mutable list, because appendLogs adds into it.
		List<Map<String, Object>> logs = new ArrayList<Map<String, Object>>();
		adapter = new OperateLogAdapter(this, activity, logs);
		listView.setAdapter(adapter);
		// The first page is requested as soon as the tab is built.
		refreshLogs();
		return view;
	}

	/**
	 * 加载更多
	 */
	public void loadMoreLogs() {
		LoadMoreLogThread thread = new LoadMoreLogThread(this);
		thread.start();
	}
	/***
	 * 刷新日志
	 */
	public void refreshLogs() {
		RefreshLogThread thread = new RefreshLogThread(this);
		thread.start();
	}

	public void showMoreLogs(List<Map<String, Object>> logs) {
		if (logs.isEmpty()) {
			FileUtils.showToast(activity,
					"无更多日志信息");
		} else {
			adapter.appendLogs(logs);
			// appendLogs does not notify the view itself, so the notification happens here.
			adapter.notifyDataSetChanged();
		}
	}
}
