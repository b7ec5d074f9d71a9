/*
 * Shows a paged operation log in a pull-to-refresh list that can be pulled at both ends. The first
 * page is requested through refresh() when the view is created. Pulling is routed through
 * LogRefreshListener to refresh() or loadMore(), and each of those starts its own thread. The
 * threads and the handler work on the page counter, the list and the adapter through static
 * accessors, and results reach the screen through showLogs. The host activity must be a
 * BedManagerActivity.
 */
package com.brarevik.yimi.doctor.ui.aboutbedmanagement;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarevik.yimi.doctor.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.FileUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import unnamed.LogAdapter;
import unnamed.LogHandler;
import unnamed.LogLoadMoreThread;
import unnamed.LogRefreshListener;
import unnamed.LogRefreshThread;

public class LogFragment extends Fragment {
	private PullToRefreshListView listView;
	/**
	 * Set in onCreateView by casting getActivity(); attaching this fragment to any other activity
	 * type throws ClassCastException.
	 */
	private BedManagerActivity activity;
    private LogAdapter adapter;
    private final int loadWhat = 10000, errorWhat = 10001;
    /**
     * The page counter starts at 1 for the first load; setPage and nextPage are the only members
     * shown that change it.
     */
    private int page = 1;

    private Handler handler = new LogHandler(this);
    /**
     * Returns the value it stores, so a caller can reset the page and use the number in the same
     * expression.
     */
    public static int setPage(LogFragment f, int val) { // 设置页码次数
    	f.page = val;
    	return val;
    }
    public static PullToRefreshListView getListView(LogFragment f) { // 获取listView
    	return f.listView;
    }
    public static BedManagerActivity getHostActivity(LogFragment f) { // 获取活动引用
    	return f.activity;
    }
    public static LogAdapter getAdapter(LogFragment f) { // 获取适配器
    	return f.adapter;
    }
    /**
     * Pre-increments: with page at 1 this stores 2 and returns 2, so the caller gets the page to
     * request next.
     */
    public static int nextPage(LogFragment f) { // 获取下一页
    	return ++f.page;
    }
    public static Handler getHandler(LogFragment f) { // 获取消息处理句柄
        return f.handler;
    }

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = View.inflate(getActivity(), R.layout.fragment_doctor_dynamic, null);
        activity = (BedManagerActivity) getActivity();
		listView = (PullToRefreshListView) layout.findViewById(R.id.doctor_dynamic_list);
		// BOTH enables pulling down at the top and pulling up at the bottom; the proxy calls below
		// label the two ends separately.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// getLoadingLayoutProxy(true, false) targets only the top header, and (false, true) below
		// targets only the bottom footer.
		listView.getLoadingLayoutProxy(true, false).setPullLabel(activity.getString(R.string.down_reload));
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel(activity.getString(R.string.refreshing));
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel(activity.getString(R.string.up_release));
        listView.getLoadingLayoutProxy(false, true).setPullLabel(activity.getString(R.string.up_reload));
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(activity.getString(R.string.loading));
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel(activity.getString(R.string.down_release));
        listView.setOnRefreshListener(new LogRefreshListener(this));
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		// The adapter starts with an empty list, so the list stays blank until showLogs adds the
		// first items.
		adapter = new LogAdapter(this, activity, list);
		listView.setAdapter(adapter);
		// First page is fetched through refresh.
		refresh();
		return layout;
	}
	
	public void refresh() {
		new LogRefreshThread(this).start();
	}
	
	public void loadMore() {
		new LogLoadMoreThread(this).start();
	}
	
	/**
	 * An empty result counts as the end of the log: a toast is shown and the adapter is not
	 * touched.
	 */
	public void showLogs(List<Map<String, Object>> items) {
		if (items.isEmpty()) {
			FileUtils.showToast(activity, "无更多日志信息");
			return;
		}
		// New items are handed to addItems and are not replaced here; notifyDataSetChanged is then
		// needed for the list to redraw.
		adapter.addItems(items);
		adapter.notifyDataSetChanged();
	}
}
