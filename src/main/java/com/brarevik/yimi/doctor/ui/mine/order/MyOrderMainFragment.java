/*
 * Shows the doctor's orders as a pull-to-refresh list whose title opens a drop-down popup for
 * filtering by order type. Loading runs on worker threads. startOrderRequest starts
 * MyOrderFirstPageThread for the first page, and loadOrders starts MyOrderNextPageThread for more
 * pages unless isAll says everything is loaded. The static helpers open the list, result map, page
 * index, flags, adapter and handler to the classes handed this fragment, such as its handler,
 * threads and listeners. The setup order matters: the host calls applyLayout before attaching,
 * onCreateView builds the list, and onActivityCreated wires the title bar and popup.
 */
package com.brarevik.yimi.doctor.ui.mine.order;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.MyOrderMainBackClickListener;
import unnamed.CallerInfo;
import unnamed.HelpClickListener;
import unnamed.MyOrderFirstPageThread;
import unnamed.MyOrderFragmentCallback;
import unnamed.MyOrderIncomeAdapter;
import unnamed.MyOrderItemClickListener;
import unnamed.MyOrderMainFragmentHandler;
import unnamed.MyOrderRefreshListener;
import unnamed.MyOrderNextPageThread;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import unnamed.FileUtils;

/**
 * "我的订单"界面
 */
public class MyOrderMainFragment extends Fragment implements View.OnClickListener{
	
	/**
	 * This is the title view of the activity window, found in setupTitleBar. Clicking it opens the
	 * order-type popup beneath it.
	 */
	private TextView tv_acitvity_title;
	/**
	 * Each setupTitleBar call sets them for this instance.
	 */
	private ImageButton back_btn, right_btn;
	private Button help_btn;
	
	private PullToRefreshListView ptrListView;
	
	private MyOrderIncomeAdapter adapter;
	
	private ListView mListView;
	
	/**
	 * Fixed at construction and only read through getUserToken.
	 */
	private final String userToken = CallerInfo.getCurrentClassName();
	
	private final int PAGE_SIZE_LIMIT = 13;

	// 刷新列表的消息类型
	private final int REFRESH_ORDER = 12;

	/**
	 * The backing list handed to the adapter in onCreateView. setOrderList replaces this field
	 * with another list.
	 */
	private List<Map<String, Object>> resultList = new ArrayList<Map<String, Object>>();
	private Map<String, Object> resultmap = new HashMap<String, Object>();
	private Map<String, Object> respParams = new HashMap<String, Object>();
	
	// 已加载完成的数据是否为全部数据
	private boolean isLoaded = false;
	/**
	 * Set through setNoMoreData. While true, loadOrders starts no next-page thread; it only posts
	 * the refresh message and shows a toast.
	 */
	private boolean isAll = false;
	
	/**
	 * Starts at 1 and, in this class, changes only through setPageIndex.
	 */
	private int pageIndex = 1;
	
	// 订单类型："" => 全部, 1 => 待抢单, 4 => 待支付, 3 => 已完成, 5 => 已关闭
	private String orderType = ""; 
	
	/**
	 * Receives the REFRESH_ORDER message from sendRefreshMessage and is also handed out through
	 * getHandler.
	 */
	private Handler handler = new MyOrderMainFragmentHandler(this);
	
	/**
	 * Stays null until initpopup runs in onActivityCreated. onClick dereferences it, so title
	 * clicks depend on that setup.
	 */
	private PopupWindow orderPopupWindow = null;
	
	private LinearLayout layout_popup;
	private ImageView image_allactivity, image_waite4payment, image_wait4robbing, image_activity_onfinished, image_activity_onclosed;
	
	/**
	 * These static helpers read or write private state for classes handed this fragment, and each
	 * setter returns the value it just stored.
	 */
	public static int setPageIndex(MyOrderMainFragment fragment, int pageIndex) {
		fragment.pageIndex = pageIndex;
		return pageIndex;
	}
	
	public static PullToRefreshListView getPullToRefreshListView(MyOrderMainFragment fragment) {
		return fragment.ptrListView;
	}
	
	public static List setOrderList(MyOrderMainFragment fragment, List resultList) {
		fragment.resultList = resultList;
		return resultList;
	}
	
	public static Map setOrderData(MyOrderMainFragment fragment, Map resultmap) {
		fragment.resultmap = resultmap;
		return resultmap;
	}
	
	/**
	 * Starts a first-page load, whereas fetchOrders below goes through loadOrders and its
	 * all-loaded check.
	 */
	public static void requestOrders(MyOrderMainFragment fragment, HashMap params) {
		fragment.startOrderRequest(params);
	}
	
	public static boolean setLoading(MyOrderMainFragment fragment, boolean isLoaded) {
		fragment.isLoaded = isLoaded;
		return isLoaded;
	}
	
	public static Map getOrderData(MyOrderMainFragment fragment) {
		return fragment.resultmap;
	}
	
	public static void fetchOrders(MyOrderMainFragment fragment, HashMap params) {
		fragment.loadOrders(params);
	}
	
	public static boolean setNoMoreData(MyOrderMainFragment fragment, boolean isAll) {
		fragment.isAll = isAll;
		return isAll;
	}
	
	public static List getOrderList(MyOrderMainFragment fragment) {
		return fragment.resultList;
	}
	
	public static MyOrderIncomeAdapter getAdapter(MyOrderMainFragment fragment) {
		return fragment.adapter;
	}
	
	public static String getUserToken(MyOrderMainFragment fragment) {
		return fragment.userToken;
	}
	
	public static String getOrderType(MyOrderMainFragment fragment) {
		return fragment.orderType;
	}
	
	public static Handler getHandler(MyOrderMainFragment fragment) {
		return fragment.handler;
	}
	
	public static int getPageIndex(MyOrderMainFragment fragment) {
		return fragment.pageIndex;
	}
	
	/**
	 * setupTitleBar looks up views in the activity window, so applyLayout must already have set
	 * the custom title. Both calls run on the main thread before any click can reach onClick, so
	 * the popup exists by the time the title is tapped.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		setupTitleBar(getActivity(), "我的订单", "back", "help");
		initpopup();
		super.onActivityCreated(savedInstanceState);
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	}
	
	
	
	/**
	 * Reloads the first page on every resume with the current filter. An empty orderType omits the
	 * key entirely, whereas choosing the all option in the popup sends orderType with an empty
	 * value.
	 */
	@Override
	public void onResume() {
		Map<String, String> params = new HashMap<String, String>();
		if(!orderType.isEmpty()){
			params.put("orderType", orderType);
		}
		startOrderRequest((HashMap<String, String>) params);
		super.onResume();
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.zsjh_fragment_my_order_main, container, false);
		// The adapter wraps the resultList field as it stands now, which the field initializer has
		// already created.
		adapter = new MyOrderIncomeAdapter(this, getActivity(), R.layout.zsjh_fragment_my_order_income_item, resultList);
		
		ptrListView = (PullToRefreshListView) rootView.findViewById(R.id.ptrListView);
		// BOTH enables pull-down at the top and pull-up at the bottom. In the proxy calls below,
		// (true, false) targets the header labels and (false, true) the footer labels.
		ptrListView.setMode(PullToRefreshBase.Mode.BOTH);
		ptrListView.getLoadingLayoutProxy(true,false).setPullLabel(getString(R.string.pull_to_refresh_pull_label));
		ptrListView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
		ptrListView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.pull_to_refresh_release_label));
		ptrListView.getLoadingLayoutProxy(false,true).setPullLabel(getString(R.string.pull_to_refresh_pull_upLabel));
		ptrListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_upLabel));
		ptrListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.pull_to_refresh_release_upLabel));
		ptrListView.setOnRefreshListener(new MyOrderRefreshListener(this));
		ptrListView.setOnLastItemVisibleListener(new MyOrderFragmentCallback(this));
		
		mListView = ptrListView.getRefreshableView();
		mListView.setAdapter(adapter);
		
		mListView.setOnItemClickListener(new MyOrderItemClickListener(this));
		
		
		return rootView;
	}
	
	
	/**
	 * The request runs on its own thread, so this returns before any order data arrives.
	 */
	private void startOrderRequest(HashMap<String, String> params){
		MyOrderFirstPageThread firstPageThread = new MyOrderFirstPageThread(this, params);
		firstPageThread.start();
	}
	
	/**
	 * For example, with isAll true a pull-up only posts REFRESH_ORDER and shows the all-loaded
	 * toast. With isAll false, MyOrderNextPageThread is started with the given params.
	 */
	private void loadOrders(HashMap<String, String> params){
		if (isAll) {
			sendRefreshMessage();
			FileUtils.showToast(getActivity(), getString(R.string.toast_already_load_all_data));
		} else {
			MyOrderNextPageThread myOrderRequestThread = new MyOrderNextPageThread(this, params);
			myOrderRequestThread.start();
		}
	}
	
	/**
	 * 发送Message重置Listview的刷新状态
	 */
	private void sendRefreshMessage() {
		// obtainMessage takes a pooled Message already targeted at this handler.
		Message msg = handler.obtainMessage();
		msg.what = REFRESH_ORDER;
		handler.sendMessage(msg);
	}
	
	/**
	 * requestWindowFeature must come before setContentView or Android throws, and setFeatureInt
	 * must come after it so the custom title layout takes the title slot. It acts on the activity,
	 * not the fragment, so it can run before the fragment is attached.
	 */
	public void applyLayout(Activity activity, int layout) {
		activity.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		activity.setContentView(layout);
		activity.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.zsjh_window_title);
	}

	public void setupTitleBar(Activity act, String title, String backStyle, String rightStyle) {
		
		tv_acitvity_title = (TextView) act.findViewById(R.id.tv_acitvity_title);
		Drawable drawable= getResources().getDrawable(R.drawable.inventory_button_arrow_down);
		
		// setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
		// first or the arrow would not draw.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		
		tv_acitvity_title.setCompoundDrawables(null, null, drawable, null);
		tv_acitvity_title.setText(title);
		tv_acitvity_title.setOnClickListener(this);
		back_btn = (ImageButton) act.findViewById(R.id.btn_acitivty_back);
		right_btn = (ImageButton) act.findViewById(R.id.btn_acitivty_other);
		// The other button stays hidden whatever styles are passed.
		right_btn.setVisibility(View.GONE);
		help_btn = (Button) act.findViewById(R.id.btn_acitvity_help);
		
		// An empty backStyle hides the back button and "back" shows it with its background. Any
		// other value leaves its visibility as the layout set it.
		if (backStyle.equals("")) {
			back_btn.setVisibility(View.GONE);
		} else if (backStyle.equals("back")) {
			back_btn.setVisibility(View.VISIBLE);
			back_btn.setBackgroundResource(R.drawable.btn_acitivty_back);
		}

		if(rightStyle.equals("")){
			help_btn.setVisibility(View.GONE);
		} else if(rightStyle.equals("help")){
			help_btn.setVisibility(View.GONE);
			help_btn.setText("帮助");
		}

		// Both listeners are given backStyle and are attached even when their buttons are hidden.
		back_btn.setOnClickListener(new MyOrderMainBackClickListener(this,backStyle,act));

		help_btn.setOnClickListener(new HelpClickListener(this,backStyle));
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_acitvity_title:
			System.out.println("click tv_acitvity_title");
			// The popup is shown as a drop-down under the title only when it is not already
			// showing, so repeated taps do not show it twice.
			if (!orderPopupWindow.isShowing()) {
				orderPopupWindow.showAsDropDown(tv_acitvity_title);
			}
			
			break;
		case R.id.popup_background:
			orderPopupWindow.dismiss();
			layout_popup.clearAnimation();
			break;

		// Each filter option follows the same steps: store the order-type code, request the first
		// page with it, show only that option's mark image, then dismiss the popup. For example,
		// choosing the 待支付 row stores "4" and sends orderType "4".
		case R.id.order_type_all_relativelayout:
			// 全部
			orderType = "";
			HashMap<String, String> params0 = new HashMap<String, String>();
			params0.put("orderType", orderType);
			startOrderRequest((HashMap<String, String>) params0);
			
			image_allactivity.setVisibility(View.VISIBLE);
			image_waite4payment.setVisibility(View.GONE);
			image_wait4robbing.setVisibility(View.GONE);
			image_activity_onfinished.setVisibility(View.GONE);
			image_activity_onclosed.setVisibility(View.GONE);
			
			orderPopupWindow.dismiss();
			layout_popup.clearAnimation();
			break;
		case R.id.order_type_wait4robbing_relativelayout:
			// 待抢单
			orderType = "1";
			HashMap<String, String> params1 = new HashMap<String, String>();
			params1.put("orderType", orderType);
			startOrderRequest((HashMap<String, String>) params1);
			
			image_allactivity.setVisibility(View.GONE);
			image_waite4payment.setVisibility(View.GONE);
			image_wait4robbing.setVisibility(View.VISIBLE);
			image_activity_onfinished.setVisibility(View.GONE);
			image_activity_onclosed.setVisibility(View.GONE);
		       
			orderPopupWindow.dismiss();
			layout_popup.clearAnimation();
			
			break;
		case R.id.order_type_waite4payment_relativelayout:
			// 待支付
			orderType = "4";
			HashMap<String, String> params2 = new HashMap<String, String>();
			params2.put("orderType", orderType);
			startOrderRequest((HashMap<String, String>) params2);
			
			image_allactivity.setVisibility(View.GONE);
			image_waite4payment.setVisibility(View.VISIBLE);
			image_wait4robbing.setVisibility(View.GONE);
			image_activity_onfinished.setVisibility(View.GONE);
			image_activity_onclosed.setVisibility(View.GONE);
			
			orderPopupWindow.dismiss();
			layout_popup.clearAnimation();
			
			break;
		case R.id.order_type_finished_relativelayout:
			// 已完成
			orderType = "3";
			HashMap<String, String> params3 = new HashMap<String, String>();
			params3.put("orderType", orderType);
			startOrderRequest((HashMap<String, String>) params3);
			
			image_allactivity.setVisibility(View.GONE);
			image_waite4payment.setVisibility(View.GONE);
			image_wait4robbing.setVisibility(View.GONE);
			image_activity_onfinished.setVisibility(View.VISIBLE);
			image_activity_onclosed.setVisibility(View.GONE);
			
			orderPopupWindow.dismiss();
			layout_popup.clearAnimation();
						
			break;
		case R.id.order_type_onclosed_relativelayout:
			// 已关闭
			orderType = "5";
			HashMap<String, String> params4 = new HashMap<String, String>();
			params4.put("orderType", orderType);
			startOrderRequest((HashMap<String, String>) params4);
			
			image_allactivity.setVisibility(View.GONE);
			image_waite4payment.setVisibility(View.GONE);
			image_wait4robbing.setVisibility(View.GONE);
			image_activity_onfinished.setVisibility(View.GONE);
			image_activity_onclosed.setVisibility(View.VISIBLE);
			
			orderPopupWindow.dismiss();
			layout_popup.clearAnimation();
						
			break;
		}
	}
	
	private void initpopup()
	{
		// A PaintDrawable background together with outside-touchable lets taps outside the popup
		// dismiss it, and focusable lets the popup take the back key.
		orderPopupWindow = new PopupWindow(getActivity());
		LayoutInflater inflater = getActivity().getLayoutInflater();
		// Inflated with no parent, since the popup window hosts the view as its content.
		View layout = inflater.inflate(R.layout.activity_titilepopup, null);
		layout_popup = (LinearLayout)layout.findViewById(R.id.popup_container);
		
		orderPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		orderPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		
		orderPopupWindow.setBackgroundDrawable(new PaintDrawable());
		orderPopupWindow.setFocusable(true);
		orderPopupWindow.setOutsideTouchable(true);
		orderPopupWindow.setContentView(layout);
		
		RelativeLayout relativelayout_background = (RelativeLayout)layout.findViewById(R.id.popup_background);
		RelativeLayout relativelayout_all = (RelativeLayout)layout.findViewById(R.id.order_type_all_relativelayout);
		RelativeLayout relativelayout_wait4robbing = (RelativeLayout)layout.findViewById(R.id.order_type_wait4robbing_relativelayout);
		RelativeLayout relativelayout_waite4payment = (RelativeLayout)layout.findViewById(R.id.order_type_waite4payment_relativelayout);
		RelativeLayout relativelayout_activity_onfinished = (RelativeLayout)layout.findViewById(R.id.order_type_finished_relativelayout);
		RelativeLayout relativelayout_activity_onclosed = (RelativeLayout)layout.findViewById(R.id.order_type_onclosed_relativelayout);
		
		// The five mark images are toggled in onClick so only the selected order type shows its
		// mark.
		image_allactivity = (ImageView)layout.findViewById(R.id.image_allactivity);
		image_waite4payment = (ImageView)layout.findViewById(R.id.image_waite4payment);
		image_wait4robbing = (ImageView)layout.findViewById(R.id.image_wait4robbing);
		image_activity_onfinished = (ImageView)layout.findViewById(R.id.image_activity_onfinished);
		image_activity_onclosed = (ImageView)layout.findViewById(R.id.image_activity_onclosed);
		
		// All popup clicks go to the same onClick that handles the title.
		relativelayout_background.setOnClickListener(this);
		relativelayout_all.setOnClickListener(this);
		relativelayout_wait4robbing.setOnClickListener(this);
		relativelayout_waite4payment.setOnClickListener(this);
		relativelayout_activity_onfinished.setOnClickListener(this);
		relativelayout_activity_onclosed.setOnClickListener(this);
	}
}
