/*
 * Lists referral-award entries in a pull-to-refresh list that loads data page by page.
 * onCreateView relabels the header row, builds the adapter over awardsList and sets the refresh,
 * last-item and item-click listeners. onResume starts a first-page request thread every time the
 * fragment resumes. The paging state, data map and list are private. Outside code reads or
 * replaces them through static accessors and can start first-page or next-page requests. Once
 * noMoreData is set, next-page requests are not started; a refresh message goes to the handler
 * instead.
 */
package com.brarevik.yimi.doctor.ui.mine.recommendedawards;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CallerInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import unnamed.RecommendedAwardsAdapter;
import unnamed.RecommendedAwardsFirstPageThread;
import unnamed.RecommendedAwardsFragmentCallback;
import unnamed.RecommendedAwardsHandler;
import unnamed.RecommendedAwardsItemClickListener;
import unnamed.RecommendedAwardsNextPageThread;
import unnamed.RecommendedAwardsRefreshListener;
import unnamed.FileUtils;

public class RecommendedAwardsMainFragment extends Fragment {
	
	private final int errorMessageWhat = 13;
	//刷新
	private final int refreshMessageWhat = 12;
	//当前类名
	private final String sessionKey = CallerInfo.getCurrentClassName();
	
	private RecommendedAwardsAdapter adapter;
	private PullToRefreshListView pullToRefreshList;
	private ListView listView;
	//列表标题布局
	private LinearLayout headerLayout;
	
	/**
	 * setAwardsData and setAwardsList replace these fields whole. The adapter is built in
	 * onCreateView with whichever list instance is present at that moment.
	 */
	private Map<String, Object> awardsData = new HashMap<String, Object>();
    private List<Map<String, Object>> awardsList = new ArrayList<Map<String, Object>>();
	
	private boolean loading = false;
	//是否已没有更多数据
	private boolean noMoreData = false;
	
	//待请求页号,默认为1
	private int pageNumber = 1;
	//待请求关键字
	private String keyword = "";
	//待请求页面容量
	private String pageSize = "20";
	
	//进行请求时使用的Handler
	private Handler handler = new RecommendedAwardsHandler(this);
	
	/**
	 * Like the other setters here, it returns the value it has just stored.
	 */
	public static int setPageNumber(RecommendedAwardsMainFragment fragment, int pageNumber) {
		fragment.pageNumber = pageNumber;
		return pageNumber;
	}
	
	public static PullToRefreshListView getPullToRefreshList(RecommendedAwardsMainFragment fragment) {
		return fragment.pullToRefreshList;
	}
	
	public static List setAwardsList(RecommendedAwardsMainFragment fragment, List awardsList) {
		fragment.awardsList = awardsList;
		return awardsList;
	}
	
	public static Map setAwardsData(RecommendedAwardsMainFragment fragment, Map awardsData) {
		fragment.awardsData = awardsData;
		return awardsData;
	}
	
	/**
	 * Lets outside code start a new first-page request thread with its own parameters.
	 */
	public static void requestFirstPage(RecommendedAwardsMainFragment fragment, HashMap params) {
		fragment.requestAwards(params);
	}
	
	public static boolean setLoading(RecommendedAwardsMainFragment fragment, boolean loading) {
		fragment.loading = loading;
		return loading;
	}
	
	public static Map getAwardsData(RecommendedAwardsMainFragment fragment) {
		return fragment.awardsData;
	}
	
	/**
	 * Passes through the noMoreData check in loadNextPage, so the result may be a refresh message
	 * and a toast instead of a request.
	 */
	public static void requestNextPage(RecommendedAwardsMainFragment fragment, HashMap params) {
		fragment.loadNextPage(params);
	}
	
	public static boolean setNoMoreData(RecommendedAwardsMainFragment fragment, boolean noMoreData) {
		fragment.noMoreData = noMoreData;
		return noMoreData;
	}
	
	public static List getAwardsList(RecommendedAwardsMainFragment fragment) {
		return fragment.awardsList;
	}
	
	public static RecommendedAwardsAdapter getAdapter(RecommendedAwardsMainFragment fragment) {
		return fragment.adapter;
	}
	
	public static String getSessionKey(RecommendedAwardsMainFragment fragment) {
		return fragment.sessionKey;
	}
	
	public static String getKeyword(RecommendedAwardsMainFragment fragment) {
		return fragment.keyword;
	}
	
	public static String getPageSize(RecommendedAwardsMainFragment fragment) {
		return fragment.pageSize;
	}
	
	public static Handler getHandler(RecommendedAwardsMainFragment fragment) {
		return fragment.handler;
	}
	
	public static int getPageNumber(RecommendedAwardsMainFragment fragment) {
		return fragment.pageNumber;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onResume() {
		// Runs before super.onResume on every resume, so the first page is requested again, with
		// an empty parameter map, each time the fragment comes back to the foreground.
		requestAwards(new HashMap<String, String>());
		super.onResume();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstantState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		View fragment = inflater.inflate(R.layout.fragment_recommend_awards, container, false);
		
		// 调整字段, 设置标题		
		headerLayout = (LinearLayout) fragment.findViewById(R.id.recommend_header);
		// 列表项
		((TextView) headerLayout.findViewById(R.id.list_name)).setText("姓名");
		((TextView) headerLayout.findViewById(R.id.time)).setText("提成");
		//聊天隐藏
		TextView hidden = (TextView) headerLayout.findViewById(R.id.task_type);
		// INVISIBLE keeps the column's space in the header row. The text is still set, though it
		// is not seen.
		hidden.setVisibility(View.INVISIBLE);
		hidden.setText("聊天");
		
		// 设置列表适配器
		adapter = new RecommendedAwardsAdapter(this, getActivity(), 
				R.layout.item_coupons_valid, awardsList);
		
        //设置PullToRefresh的listview
        pullToRefreshList = (PullToRefreshListView) fragment.findViewById(R.id.recommend_listview);
        // Mode.BOTH enables both pull-down and pull-up. The next six calls label the start and end
        // loading layouts separately through the two booleans of getLoadingLayoutProxy.
        pullToRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshList.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.pull_to_refresh));
        pullToRefreshList.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.loading));
        pullToRefreshList.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.release_to_refresh));
        pullToRefreshList.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_up_to_load_more));
        pullToRefreshList.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_to_loading));
		pullToRefreshList.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_load));
		// The refresh listener and the last-item listener both receive this fragment.
		pullToRefreshList.setOnRefreshListener(new RecommendedAwardsRefreshListener(this));
		//在最后项可见时触发回调
		pullToRefreshList.setOnLastItemVisibleListener(new RecommendedAwardsFragmentCallback(this));
        // 获得其中的ListView对象
        listView = pullToRefreshList.getRefreshableView();
        //设置适配器
        listView.setAdapter(adapter);
        // 设置项目选择监听器
        listView.setOnItemClickListener(new RecommendedAwardsItemClickListener(this));
		
		return fragment;
	}
	
	/**
	 * 请求第一页数据
	 * @param params 请求参数
	 */
	private void requestAwards(HashMap<String, String> params) {
		// Each call starts a separate thread that receives this fragment and the given parameters.
		new RecommendedAwardsFirstPageThread(this, params).start();
	}
	
	/**
	 * 没有更多数据时放弃本次请求并朝handler发送刷新消息,否则开始请求下一页
	 * @param params 请求参数
	 */
	private void loadNextPage(HashMap<String, String> params) {
		// In the shown code, noMoreData is changed only through setNoMoreData.
		if (noMoreData) {
			sendRefreshMessage();
			FileUtils.showToast(getActivity(), getString(R.string.no_more_data));
		} else {
			//noMoreData为false说明还有数据尚未读取,此时发送获得数据请求
			new RecommendedAwardsNextPageThread(this, params).start();
		}
	}
	
	/**
	 * 放弃因各种原因进行的Loading
	 */
	private void sendRefreshMessage() {
		// obtainMessage takes a Message from the shared pool with this handler already set as its
		// target.
		Message refreshMessage = handler.obtainMessage();
		// The message carries refreshMessageWhat (12) and no data.
		refreshMessage.what = refreshMessageWhat;
		handler.sendMessage(refreshMessage);
	}
}
