/*
 * Shows a paged, pull-to-refresh list of gift items and lets the user delete rows. onCreateView
 * builds the list, binds a RegardGiftAdapter to the shared items list, and registers one
 * RegardGiftRefreshListener for both pull directions. onResume starts a first-page load on a
 * background thread each time the fragment comes to the front. Loader threads, the handler and the
 * listeners reach the private state only through the public static accessors, which read or
 * replace items, params, pageIndex, isLoading, isStopped and the views. Tapping a row's action
 * view for an order in state 2, 3 or 4 starts a delete thread for that row.
 */
package com.brarevik.yimi.doctor.ui.mine.regardgift;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ImageLoaderHelper;
import unnamed.CallerInfo;
import unnamed.FileUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import unnamed.RegardGiftHandler;
import unnamed.RegardGiftRefreshListener;
import unnamed.RegardGiftNoOpCallback;
import unnamed.RegardGiftFirstPageThread;
import unnamed.RegardGiftNextPageThread;
import unnamed.RegardGiftDeleteThread;
import unnamed.RegardGiftAdapter;

public class RegardGiftMainFragment extends Fragment  implements OnClickListener{
	/**
	 * Log tag, handed out through getLogTag.
	 */
	private final String tag = CallerInfo.getCurrentClassName();
	private final int pageSize = 13;
	/**
	 * The what value that sendLoadedMessage puts on messages it posts to handler.
	 */
	private final int loadedCode = 12;	
	private PullToRefreshListView refreshListView;//刷新视图
	private ListView listView;//列表视图
	private RegardGiftAdapter adapter;//适配器
	private TextView emptyText;//空视图
	private List<Map<String,Object>> items = new ArrayList<Map<String,Object>>();//列表项集合
	private Map<String,Object> params = new HashMap<String,Object>();//查询条件
	private ImageLoaderHelper imageLoader;//图片加载器
	private boolean isLoading = false;//是否正在加载标志
	/**
	 * Checked by loadNextPage; it is changed only from outside, through setLastPage.
	 */
	private boolean isStopped = false;//是否没有更多数据标志
	/**
	 * Page counter starting at 1, read and written by helpers through getPageNumber and
	 * setPageNumber.
	 */
	private int pageIndex = 1;
	private String sortOrder = "";
	/**
	 * Page size as text, returned by getPageSize; the int field pageSize is not what that accessor
	 * returns.
	 */
	private String pageCount="20";	

	// 供回调类访问内部状态的静态方法
	public static int setPageNumber(RegardGiftMainFragment fragment, int pageIndex) {
		fragment.pageIndex = pageIndex;
		return pageIndex;
	}

	public static ImageLoaderHelper setImageLoader(RegardGiftMainFragment fragment, ImageLoaderHelper imageLoader) {
		fragment.imageLoader = imageLoader;
		return imageLoader;
	}

	public static PullToRefreshListView getRefreshView(RegardGiftMainFragment fragment) {
		return fragment.refreshListView;
	}

	/**
	 * Replaces the list reference, not its contents; the adapter keeps the list that items pointed
	 * to when onCreateView ran.
	 */
	public static List setGiftList(RegardGiftMainFragment fragment, List items) {
		fragment.items = items;
		return items;
	}

	public static Map setPageData(RegardGiftMainFragment fragment, Map params) {
		fragment.params = params;
		return params;
	}

	/**
	 * Bridges outside callers to the private loader; every call starts a new thread.
	 */
	public static void loadFirstPage(RegardGiftMainFragment fragment, HashMap params) {
		fragment.loadFirstPage(params);
	}

	/**
	 * Writes isLoading, despite the accessor's name.
	 */
	public static boolean setFirstPage(RegardGiftMainFragment fragment, boolean isLoading) {
		fragment.isLoading = isLoading;
		return isLoading;
	}

	public static Map getPageData(RegardGiftMainFragment fragment) {
		return fragment.params;
	}

	public static void loadNextPage(RegardGiftMainFragment fragment, HashMap params) {
		fragment.loadNextPage(params);
	}

	/**
	 * Once this sets isStopped to true, loadNextPage shows a toast instead of starting a thread.
	 */
	public static boolean setLastPage(RegardGiftMainFragment fragment, boolean isStopped) {
		fragment.isStopped = isStopped;
		return isStopped;
	}

	public static List getGiftList(RegardGiftMainFragment fragment) {
		return fragment.items;
	}

	public static RegardGiftAdapter getAdapter(RegardGiftMainFragment fragment) {
		return fragment.adapter;
	}

	public static ListView getListView(RegardGiftMainFragment fragment) {
		return fragment.listView;
	}

	public static String getLogTag(RegardGiftMainFragment fragment) {
		return fragment.tag;
	}

	public static TextView getEmptyView(RegardGiftMainFragment fragment) {
		return fragment.emptyText;
	}

	public static ImageLoaderHelper getImageLoader(RegardGiftMainFragment fragment) {
		return fragment.imageLoader;
	}

	public static String getPageSize(RegardGiftMainFragment fragment) {
		return fragment.pageCount;
	}

	public static Handler getHandler(RegardGiftMainFragment fragment) {
		return fragment.handler;
	}

	public static int getPageNumber(RegardGiftMainFragment fragment) {
		return fragment.pageIndex;
	}

    /**
     * This runs on every resume, including the first show and each return from another screen, so
     * the list always restarts from page one. The empty map is local and is not the params field.
     */
    @Override
    public void onResume() {
        HashMap<String,String> params = new HashMap<String,String>();
        loadFirstPage(params);
        super.onResume();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_order_patients, container, false);
        emptyText = (TextView) view.findViewById(R.id.order_patients_text_empty);
        // The adapter receives the fragment, which implements OnClickListener, together with the
        // current items list.
        adapter = new RegardGiftAdapter(this, getActivity(),R.layout.listitem_regardgift,items);		
		refreshListView = (PullToRefreshListView)view.findViewById(R.id.order_patients_auto_listview);		
		// BOTH enables pull-down and pull-up, which is why two label groups are set below: proxy
		// (true,false) for the header and (false,true) for the footer.
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);		
		// 下拉刷新文本
		refreshListView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.pull_label_reflash));//设置下拉刷新提示文本
		refreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.pull_reflash));//设置刷新的时候的提示文本
		refreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.pull_release_reflash));//设置释放刷新的时候的提示文本
		
		// 加载更多文本
		refreshListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_label_load));//设置下拉刷新提示文本
		refreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_loading));//设置刷新的时候的提示文本
		refreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.pull_release_load));//设置释放刷新的时候的提示文本
		
		// A single listener serves both the refresh and load-more gestures.
		refreshListView.setOnRefreshListener(new RegardGiftRefreshListener(this));
		refreshListView.setOnLastItemVisibleListener(new RegardGiftNoOpCallback(this));
		// The inner ListView is the one that actually shows rows, so the adapter is set on it
		// rather than on the wrapper.
		listView = refreshListView.getRefreshableView();	
		listView.setAdapter(adapter);        

        return view;
    }
	
	private void loadFirstPage(HashMap<String, String> params) {
		new RegardGiftFirstPageThread(this,params).start();
	}
	/**
	 * When isStopped is set, no thread is started. The loaded message is still posted, so whatever
	 * handler does for loadedCode happens anyway, and a "no more data" toast is shown.
	 */
	private void loadNextPage(HashMap<String, String> params) {
		if(isStopped){
			sendLoadedMessage();
			FileUtils.showToast(getActivity(), getString(R.string.order_reg_refresh_no_more_data));
		}else {
			new RegardGiftNextPageThread(this,params).start();//加载下一页数据
		}
		
	}
	/**
	 * obtainMessage takes a pooled Message already targeted at handler.
	 */
	private void sendLoadedMessage(){
		Message msg = handler.obtainMessage();
		msg.what = loadedCode;
		handler.sendMessage(msg);
	}
	/**
	 * Created along with the fragment, so it exists before any thread started from onResume can
	 * fetch it through getHandler.
	 */
	private Handler handler = new RegardGiftHandler(this);
	/**
	 * The type argument carries the row position, as passed in by onClick.
	 */
	private void deleteItem(int type,HashMap<String, String> params) {
		new RegardGiftDeleteThread(this, params, type).start();
		
	}
	@Override
	public void onClick(View v) {
		switch( v.getId() ) {
			case R.id.action: {
				
				// The row position is read from the view's tag as text; a missing tag or
				// non-numeric text throws.
				int position = Integer.valueOf(v.getTag().toString());
				// orderState and orderID come from the row's map; if either key is missing,
				// toString throws NullPointerException.
				int orderState = Integer.valueOf(items.get(position).get("orderState").toString());
				String orderId = items.get(position).get("orderID").toString();
				System.out.println("click btn_listitem_style_del position="+position+". orderState="+orderState);
				// States 2, 3 and 4 all start the same delete with only orderID; any other state
				// does nothing. For example, orderState 3 at position 5 calls deleteItem(5,
				// {orderID: that row's id}).
				switch(orderState){
					case 2 :{
						HashMap<String,String> params = new HashMap<String,String>();
						params.put("orderID", orderId);
						deleteItem(position,params);
						break;
					}
					case 3 :{
						HashMap<String,String> params = new HashMap<String,String>();
						params.put("orderID", orderId);
						deleteItem(position,params);
						break;
					}
					case 4 :{
						
						HashMap<String,String> params = new HashMap<String,String>();
						params.put("orderID", orderId);
						deleteItem(position,params);
						break;
					}
				}
				break;
			}
		}
		
	}
	

}
