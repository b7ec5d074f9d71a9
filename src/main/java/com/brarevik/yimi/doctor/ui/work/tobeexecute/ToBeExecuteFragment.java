/*
 * Shows a pull-to-refresh list of orders that are bound from the items list through
 * ToBeExecuteAdapter. The refresh listener, the item-click listener and the per-row confirm and
 * cancel dialogs each get this fragment. They reach back into its private methods and fields
 * through the static get/set methods at the end. Those methods share items, params, pageIndex,
 * uiHandler and the two Boolean flags with outside code. Each private action method hands this
 * fragment and its params to a thread object and starts it, and openServeDetail launches
 * ServeDetailActivity for one order.
 */
package com.brarevik.yimi.doctor.ui.work.tobeexecute;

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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CallerInfo;
import unnamed.TitledConfirmDialog;
import unnamed.ToBeExecuteFadeInImageListener;
import unnamed.OrderCancelClickListener;
import unnamed.OrderConfirmClickListener;
import unnamed.ToBeExecuteAdapter;
import unnamed.ToBeExecuteCancelThread;
import unnamed.ToBeExecuteConfirmThread;
import unnamed.ToBeExecuteHandler;
import unnamed.ToBeExecuteIndexThread;
import unnamed.ToBeExecuteItemClickListener;
import unnamed.ToBeExecuteNoOpListener;
import unnamed.ToBeExecutePullListener;
import unnamed.WorkIndexThread;

/**
 * 待处理服务列表界面
 */
public class ToBeExecuteFragment extends Fragment implements View.OnClickListener
{
	/**
	 * Captured once for the class and returned by getLogTag.
	 */
	private static final String className = CallerInfo.getCurrentClassName();
	
	/**
	 * 刷新列表的消息常量
	 */
	private final int refreshWhat = 14;
	
	/**
	 * Stays null until setFirstPage is called.
	 */
	private Boolean isInitialized;
	/**
	 * 当前要有服务 ListView 拉动刷新
	 */
	private PullToRefreshListView pullListView;
	/**
	 * 当前要有服务的 listview
	 */
	private ListView listView;
	/**
	 * 待处理 服务的 Adapter
	 */
	private ToBeExecuteAdapter adapter;
	
	/**
	 * 列表数据
	 */
	private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	
	/**
	 * Only stored and returned through getResultMap and setResultMap; nothing in this class reads
	 * it.
	 */
	private Map<String, Object> params = new HashMap<String, Object>();
	
	/**
	 * 分页列表的页码
	 */
	private Integer pageIndex = 0;
	
	/**
	 * 查询为空时要显示的提示文本
	 */
	private TextView emptyView;
	
	/**
	 * 用于从子线程返回 数据 ，修改 ui 的 handler
	 */
	private Handler uiHandler = new ToBeExecuteHandler(this);
	
	/**
	 * 显示 标题的 TextView
	 */
	private TextView titleView;
	
	/**
	 * 加载列表项图片时的回调类
	 */
	private ToBeExecuteFadeInImageListener imageListener = new ToBeExecuteFadeInImageListener();
	
	/**
	 * 用于判断是否正在刷新待处理试图中的数据
	 */
	private Boolean isRefreshing;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_to_be_executed, container, false);
		
		emptyView = (TextView) view.findViewById(R.id.empty_view);
		
		// 列表的标题
		this.titleView = (TextView) view.findViewById(R.id.subtitle_view);
		titleView.setVisibility(View.VISIBLE);
		
		// 列表的 adapter
		adapter = new ToBeExecuteAdapter(this, getActivity(), R.layout.fragment_list_item_to_be_executed, items);
		// 当前要有服务 ListView 拉动刷新
		pullListView = (PullToRefreshListView) view.findViewById(R.id.order_list_view);
		// BOTH turns on pulling at both the start and the end. The (true, false) proxies below
		// label the start gesture and the (false, true) proxies label the end gesture.
		pullListView.setMode(PullToRefreshBase.Mode.BOTH);
		// 下拉刷新的各种提示文字
		pullListView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.pull_to_refresh_pull_label));
		pullListView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
		pullListView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.pull_to_refresh_release_label));
		// 上拉刷新的各种提示文字
		pullListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_each_refresh_pull_label));
		pullListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_each_refresh_refreshing_label));
		pullListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.pull_each_refresh_release_label));
		
		pullListView.setOnRefreshListener(new ToBeExecutePullListener(this));
		pullListView.setOnLastItemVisibleListener(new ToBeExecuteNoOpListener(this));
		
		// 当前要做服务的 listview
		listView = pullListView.getRefreshableView();
		// The adapter got the list object that items held when this ran, so setOrders replacing
		// the field later does not change what it was given here.
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ToBeExecuteItemClickListener(this));
		
		return view;
	}

	/**
	 * 请求待处理服务列表信息
	 * 
	 * @param param 请求参数
	 */
	public void loadIndex(HashMap<String, String> param) {
		// Public entry point that starts the index request with the given parameters and this
		// fragment.
		ToBeExecuteIndexThread thread = new ToBeExecuteIndexThread(this, param);
		thread.start();
	}
	
	/**
	 * 刷新待处理列表
	 * 
	 * @param params 查询待处理服务列表的参数
	 */
	private void refreshList(HashMap<String, String> params)
	{
		// isRefreshing is a Boolean object, so setLastPage must be called before this or
		// unboxing null throws. While it is true, a refresh message replaces the network request.
		if (isRefreshing) {
			// Instead of starting a request, posts a message with what set to refreshWhat through
			// uiHandler.
			sendRefreshMessage();
		} else {
			
			// 请求待处理列表数据
			WorkIndexThread thread = new WorkIndexThread(this, params);
			thread.start();
		}
	}
	
	private void sendRefreshMessage()
	{
		// obtainMessage takes a Message from the shared pool and targets it at uiHandler.
		Message msg = uiHandler.obtainMessage();
		msg.what = refreshWhat;
		uiHandler.sendMessage(msg);
	}
	
	/**
	 * 打开服务号对应的服务详情页面
	 * 
	 * @param orderID 服务订单ID
	 * @param orderType 服务订单类型
	 */
	private void openServeDetail(String orderID, int orderType)
	{
		// The keys orderID (String) and orderType (int) are the ones ServeDetailActivity and
		// RegisteredJiaseFragment read back.
		Bundle bundle = new Bundle();
		bundle.putString("orderID", orderID);
		bundle.putInt("orderType", orderType);
		
		Intent thisIntent = new Intent(getActivity(), ServeDetailActivity.class);
		thisIntent.putExtras(bundle);
		startActivity(thisIntent);
	}
	
	// 响应列表项的按钮点击事件
	@Override
	public void onClick(View v)
	{
		// The clicked button's tag must hold the row position. A null tag throws
		// NullPointerException, and text that is not an integer throws NumberFormatException.
		int position = Integer.valueOf(v.getTag().toString());
		switch (v.getId())
		{
		case R.id.ip_custom_btn_confirm:
			// Only opens a confirmation dialog; the listener gets this fragment and the position
			// and acts if the user agrees.
			new TitledConfirmDialog(getActivity(), getString(R.string.text_tips), getString(R.string.text_confirm_order),
					true, true, new OrderConfirmClickListener(this, position)).show();
			break;
		case R.id.ip_custom_btn_cancel:
			new TitledConfirmDialog(getActivity(), getString(R.string.text_tips), getString(R.string.text_cancel_order),
					true, true, new OrderCancelClickListener(this, position)).show();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 确认服务
	 * 
	 * @param position 列表项位置
	 * @param params 请求参数
	 */
	@Deprecated
	private void confirmOrder(int position, HashMap<String, String> params)
	{
		// Reached from outside through invokeConfirmOrder; the thread gets the row position along
		// with the params.
		ToBeExecuteConfirmThread thread = new ToBeExecuteConfirmThread(this, params, position);
		thread.start();
	}
	
	/**
	 * 取消服务
	 * 
	 * @param position 列表项位置
	 * @param params 请求参数
	 */
	private void cancelOrder(int position, HashMap<String, String> params)
	{
		// Reached from outside through invokeCancelOrder, following the same pattern as
		// confirmOrder.
		ToBeExecuteCancelThread thread = new ToBeExecuteCancelThread(this, params, position);
		thread.start();
	}
	
	/** 以下的 get/set 方法与本类相关 */
	
	public static String getLogTag() { return className; }
	public static ToBeExecuteAdapter getAdapter(ToBeExecuteFragment fragment) { return fragment.adapter; }
	public static ListView getListView(ToBeExecuteFragment fragment) { return fragment.listView; }
	public static List<Map<String, Object>> getOrders(ToBeExecuteFragment fragment) { return fragment.items; }
	/**
	 * Replaces the list reference without copying it; see the note on the adapter in onCreateView.
	 */
	public static List<Map<String, Object>> setOrders(ToBeExecuteFragment fragment, List<Map<String, Object>> items) { fragment.items = items; return items; }
	public static Map<String, Object> getResultMap(ToBeExecuteFragment fragment) { return fragment.params; }
	public static Map<String, Object> setResultMap(ToBeExecuteFragment fragment, Map<String, Object> params) { fragment.params = params; return params; }
	public static Integer getPageNumber(ToBeExecuteFragment fragment) { return fragment.pageIndex; }
	/**
	 * pageIndex starts at 0, and paging state is kept only through these two methods.
	 */
	public static Integer setPageNumber(ToBeExecuteFragment fragment, Integer pageIndex) { fragment.pageIndex = pageIndex; return pageIndex; }
	public static Handler getUiHandler(ToBeExecuteFragment fragment) { return fragment.uiHandler; }
	public static TextView getEmptyView(ToBeExecuteFragment fragment) { return fragment.emptyView; }
	public static ToBeExecuteFadeInImageListener getImageListener(ToBeExecuteFragment fragment) { return fragment.imageListener; }
	public static PullToRefreshListView getPullView(ToBeExecuteFragment fragment) { return fragment.pullListView; }
	/**
	 * Writes isRefreshing, the flag refreshList branches on to either post the refresh message or
	 * start a WorkIndexThread.
	 */
	public static Boolean setLastPage(ToBeExecuteFragment fragment, Boolean refreshing) { fragment.isRefreshing = refreshing; return refreshing; }
	/**
	 * Writes isInitialized; nothing in this class reads it.
	 */
	public static Boolean setFirstPage(ToBeExecuteFragment fragment, Boolean initialized) { fragment.isInitialized = initialized; return initialized; }
	public static void invokeConfirmOrder(ToBeExecuteFragment fragment, int position, HashMap<String, String> params) { fragment.confirmOrder(position, params); }
	public static void openOrder(ToBeExecuteFragment fragment, String orderID, int orderType) { fragment.openServeDetail(orderID, orderType); }
	/**
	 * Goes through refreshList, so it depends on isRefreshing having been set.
	 */
	public static void loadMoreOrders(ToBeExecuteFragment fragment, HashMap<String, String> params) { fragment.refreshList(params); }
	public static void invokeCancelOrder(ToBeExecuteFragment fragment, int position, HashMap<String, String> params) { fragment.cancelOrder(position, params); }
}
