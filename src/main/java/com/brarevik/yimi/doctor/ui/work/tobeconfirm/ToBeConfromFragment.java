/*
 * Shows the orders waiting for confirmation in a pull-to-refresh list that can be pulled from
 * either end. ConfirmListRefreshListener, OrderItemClickListener, ConfirmListHandler and the
 * dialog listeners are each given this fragment. They reach its list, adapter, paging state and
 * actions through the static accessors at the end. The confirm and cancel buttons on each row
 * carry their list position in the view tag, and onClick turns it into a number and opens a
 * confirmation dialog whose listener receives that position. Page loads, confirms and cancels
 * start new worker threads, and openServeDetail opens ServeDetailActivity with an order's id and
 * type.
 */
package com.brarevik.yimi.doctor.ui.work.tobeconfirm;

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
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CallerInfo;
import unnamed.CancelButtonClickListener;
import unnamed.CancelOrderThread;
import unnamed.ConfirmButtonClickListener;
import unnamed.TitledConfirmDialog;
import unnamed.ConfirmListAdapter;
import unnamed.ConfirmListHandler;
import unnamed.ConfirmListRefreshListener;
import unnamed.ConfirmOrderThread;
import unnamed.ToBeConfirmFadeInImageListener;
import unnamed.LoadIndexThread;
import unnamed.LoadMoreIndexThread;
import unnamed.LogUtil;
import unnamed.NoOpCallback;
import unnamed.OrderItemClickListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class ToBeConfromFragment extends Fragment implements View.OnClickListener{
	
	/**
	 * Log tag used in onClick and shared through getLogTag.
	 */
	private static final String TAG = CallerInfo.getCurrentClassName();
	
	private ConfirmListAdapter adapter;
	private ListView listView;
	private TextView emptyText;
	private PullToRefreshListView pullListView;
	
	/**
	 * Code set on the message that refreshList sends. ConfirmListHandler decides what it triggers.
	 */
	private final int refreshWhat = 14;
	protected final int loadMoreWhat = 15;
	
	/**
	 * These are boxed and start as null. loadNextPage unboxes refreshFlag, so it must be set
	 * before that method is called.
	 */
	private Integer pageNumber;
	private Boolean refreshFlag;
	private Boolean loadingFlag;
	
	/**
	 * Row data handed to ConfirmListAdapter in onCreateView. setItems only replaces this field.
	 */
	private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	/**
	 * Read and replaced only through getParams and setParams.
	 */
	private Map<String, Object> params = new HashMap<String, Object>();
	
	private ToBeConfirmFadeInImageListener dataHolder = new ToBeConfirmFadeInImageListener();
	/**
	 * Built with a reference to this fragment. It receives refreshList's messages and is handed
	 * out through getHandler.
	 */
	private Handler handler = new ConfirmListHandler(this);
	
	/**
	 * Android re-creates fragments through a public no-argument constructor, so this one must
	 * stay.
	 */
	public ToBeConfromFragment(){

	}
	
	public void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    }
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.doctor_tab_fragment, container, false);
        emptyText=(TextView) view.findViewById(R.id.doctor_list_empty_text);
        // The adapter is given this fragment, which is also the View.OnClickListener whose onClick
        // handles the doctor_btn_confirm and doctor_btn_cancel ids.
        adapter = new ConfirmListAdapter(this, getActivity(), R.layout.doctor_tobeconfirmed_list_item, items);
        
        pullListView = (PullToRefreshListView) view.findViewById(R.id.doctor_list);
        // BOTH enables pulling down at the top and pulling up at the bottom, and both pulls go to
        // ConfirmListRefreshListener.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        
        // The (true, false) proxy covers only the top header, so these three labels are the
        // pull-down texts. The (false, true) proxy below sets the bottom footer texts.
        pullListView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.xlistview_header_hint_normal));
        pullListView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.xlistview_header_hint_loading));
        pullListView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.xlistview_header_hint_ready));
        
        pullListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.xlistview_footer_hint_normal));
        pullListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.xlistview_footer_hint_loading));
        pullListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.xlistview_footer_hint_ready));
        pullListView.setOnRefreshListener(new ConfirmListRefreshListener(this));
        pullListView.setOnLastItemVisibleListener(new NoOpCallback(this));
        
        // The adapter and the item-click listener go on the inner ListView that
        // PullToRefreshListView wraps, not on the wrapper.
        listView = pullListView.getRefreshableView();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OrderItemClickListener(this));
        
        return view;
	}
	
	/**
	 * 加载所有首页数据
	 * @param params
	 */
	public void loadPage(HashMap<String, String> params){
		// Each call starts a new LoadIndexThread with this fragment and the params. Unlike the
		// other loaders, this method is public.
		new LoadIndexThread(ToBeConfromFragment.this, params).start();
	}
	/**
	 * 加载拓展数据
	 * @param params
	 */
	private void loadNextPage(HashMap<String, String> params){
		// On the last page no thread is started. The list is only asked to stop refreshing
		// through the handler.
		if(refreshFlag){
			refreshList();
		}else{
			new LoadMoreIndexThread(this, params).start();
		}
	}
	
	/**
	 * 刷新
	 */
	private void refreshList(){
		// obtainMessage reuses a pooled Message already aimed at this handler. sendMessage only
		// queues it, so the handler deals with it later on its own thread rather than inside this
		// call.
		Message msg = handler.obtainMessage();
		msg.what = refreshWhat;
		handler.sendMessage(msg);
	}
	
	/**
	 * 跳转页面
	 * @param orderId
	 * @param orderType
	 */
	private void openServeDetail(String orderId, int orderType){
		// The keys and types match what ServeDetailActivity reads: orderID as a String, and
		// orderType as an int that picks the fragment.
		Bundle bundle = new Bundle();
		bundle.putString("orderID", orderId);
		bundle.putInt("orderType", orderType);
		startActivity(new Intent(getActivity(), ServeDetailActivity.class).putExtras(bundle));
	}
	
	/**
	 * 监听事件
	 */
	@Override
	public void onClick(View v) {
		// Ids other than the two row buttons fall through with no action.
		switch (v.getId()){
		case R.id.doctor_btn_confirm:
			// The row button's tag holds its position as text, e.g. "2" gives 2. A missing tag
			// throws NullPointerException, and non-numeric text throws NumberFormatException.
			int confirmPosition = Integer.valueOf(v.getTag().toString());
			LogUtil.log(TAG,"click btn_confirm position="+confirmPosition);
			// Nothing is confirmed yet. ConfirmButtonClickListener gets the fragment and the
			// position and acts on the dialog's answer.
			new TitledConfirmDialog(getActivity(),
					getString(R.string.dialog_title),
			        getString(R.string.doctor_confirm_order),
			        true,
			        true,
			        new ConfirmButtonClickListener(ToBeConfromFragment.this, confirmPosition)
					).show();
			break;
		case R.id.doctor_btn_cancel:
			int cancelPosition = Integer.valueOf(v.getTag().toString());
			LogUtil.log(TAG,"click btn_cancel position="+cancelPosition);
			// Same pattern as the confirm branch, with CancelButtonClickListener receiving the row
			// position.
			new TitledConfirmDialog(getActivity(),
					getString(R.string.dialog_title),
			        getString(R.string.doctor_cancel_order),
			        true,
			        true,
			        new CancelButtonClickListener(ToBeConfromFragment.this, cancelPosition)
					).show();
			break;
		}
	}
	
	/**
	 * 确认服务单
	 * @param position
	 */
	private void confirmOrder(int position, HashMap<String, String> params){
		// The order's id travels with the reply, so the outcome can be tied back to that list
		// entry.
		new ConfirmOrderThread(this, params, position).start();
	}
	/**
	 * 取消服务单
	 * @param position
	 */
	private void cancelOrder(int position, HashMap<String, String> params){
		// Starts CancelOrderThread with the row position alongside the params.
		new CancelOrderThread(this, params, position).start();
	}
	

	public static String getLogTag(){ return TAG; }
	/**
	 * Static accessors that take the fragment as an argument and expose its private state and
	 * methods to the threads, handler and listeners built with it.
	 */
	public static Handler getHandler(ToBeConfromFragment f){ return f.handler; }
	public static List<Map<String, Object>> getItems(ToBeConfromFragment f){ return f.items; }
	public static void setItems(ToBeConfromFragment f, List<Map<String, Object>> items){ f.items = items; }
	public static ConfirmListAdapter getAdapter(ToBeConfromFragment f){ return f.adapter; }
	public static ListView getListView(ToBeConfromFragment f){ return f.listView; }
	public static TextView getEmptyText(ToBeConfromFragment f){ return f.emptyText; }
	public static ToBeConfirmFadeInImageListener getDataHolder(ToBeConfromFragment f){ return f.dataHolder; }
	public static PullToRefreshListView getRefreshListView(ToBeConfromFragment f){ return f.pullListView; }
	public static Map<String, Object> getParams(ToBeConfromFragment f){ return f.params; }
	public static void setParams(ToBeConfromFragment f, Map<String, Object> params){ f.params = params; }
	public static void setLoadingFlag(ToBeConfromFragment f, Boolean flag){ f.loadingFlag = flag; }
	/**
	 * refreshFlag selects what loadNextPage does: true only posts the refresh message, and false
	 * starts a LoadMoreIndexThread.
	 */
	public static void setRefreshFlag(ToBeConfromFragment f, Boolean flag){ f.refreshFlag = flag; }
	public static Integer getPageNumber(ToBeConfromFragment f){ return f.pageNumber; }
	/**
	 * The page number is boxed and stays null until it is first set here.
	 */
	public static void setPageNumber(ToBeConfromFragment f, Integer pageNumber){ f.pageNumber = pageNumber; }
	public static void loadPage(ToBeConfromFragment f, int position, HashMap<String, String> params){ f.confirmOrder(position, params); }
	public static void loadNextPage(ToBeConfromFragment f, int position, HashMap<String, String> params){ f.cancelOrder(position, params); }
	public static void refreshList(ToBeConfromFragment f, HashMap<String, String> params){ f.loadNextPage(params); }
	/**
	 * Opens ServeDetailActivity for one row with the bundle built by the private openServeDetail.
	 */
	public static void openServeDetail(ToBeConfromFragment f, String orderId, int orderType){ f.openServeDetail(orderId, orderType); }
}
