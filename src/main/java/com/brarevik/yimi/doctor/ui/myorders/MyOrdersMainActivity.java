/*
 * Builds an order list screen with a title bar, a filter button and five tabs, each tab's content
 * made by its own OrderTabContentFactory, and starts the first load at the end of onCreate. Each
 * load starts a new OrderListThread, and it can begin from onCreate, from onLoad or through
 * triggerLoad. The filter status and range are static, so every instance shares them, and each
 * onCreate resets them to All and all. The page index, order list, adapter, handler and views
 * belong to each instance, and static accessors that take the activity as their first argument let
 * other classes read and set them.
 */
package com.brarevik.yimi.doctor.ui.myorders;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.widget.AutoListView;

import java.util.List;
import java.util.Map;

import unnamed.OrderListAdapter;
import unnamed.OrderRange;
import unnamed.OrderTabChangeListener;
import unnamed.OrderType;
import unnamed.OrderListThread;
import unnamed.OrdersHandler;
import unnamed.MyOrdersBackClickListener;
import unnamed.ShowFilterClickListener;
import unnamed.OrderTabContentFactory;
import unnamed.OnLoadListener;

public class MyOrdersMainActivity extends Activity implements
		OnLoadListener {
	/**
	 * Static, so a filter set by one instance is seen by every other instance until the next
	 * onCreate overwrites it.
	 */
	private static OrderType status;
	private static OrderRange range;
	private List<Map<String, Object>> list;
	/**
	 * Created during field initialization with this activity, so it exists before onCreate runs,
	 * and getAdapter always hands out this same instance.
	 */
	private OrderListAdapter adapter = new OrderListAdapter(this);
	private AutoListView listView;
	/**
	 * Paging counter that starts at 0. nextPageIndex advances it, resetPageIndex puts it back to
	 * 0, and setPageIndex can set any value.
	 */
	private int index = 0;
	private Handler handler = new OrdersHandler(this);
	private RelativeLayout contentView;
	private LinearLayout right;
	private ImageButton back;
	private TextView titleView;

	/**
	 * Each setter returns the value it stored, so a caller can assign and use the value in one
	 * expression.
	 */
	public static int setPageIndex(MyOrdersMainActivity activity, int index) {
		activity.index = index;
		return index;
	}

	public static OrderRange setOrderRange(OrderRange range) {
		MyOrdersMainActivity.range = range;
		return range;
	}

	public static OrderType setOrderStatus(OrderType status) {
		MyOrdersMainActivity.status = status;
		return status;
	}

	public static AutoListView setListView(MyOrdersMainActivity activity,
			AutoListView listView) {
		activity.listView = listView;
		return listView;
	}

	public static List getOrderList(MyOrdersMainActivity activity) {
		return activity.list;
	}

	public static List setOrderList(MyOrdersMainActivity activity, List list) {
		activity.list = list;
		return list;
	}

	public static OrderListAdapter getAdapter(MyOrdersMainActivity activity) {
		return activity.adapter;
	}

	public static OrderRange getOrderRange() {
		return range;
	}

	// Returns the index before it is incremented.
	public static int nextPageIndex(MyOrdersMainActivity activity) {
		// For example, with index 2 a call returns 2 and leaves index at 3, so two calls in a row
		// return 2 and then 3.
		return activity.index++;
	}

	public static OrderType getOrderStatus() {
		return status;
	}

	public static void triggerLoad(MyOrdersMainActivity activity) {
		activity.loadOrders();
	}

	public static int getPageIndex(MyOrdersMainActivity activity) {
		return activity.index;
	}

	public static Handler getHandler(MyOrdersMainActivity activity) {
		return activity.handler;
	}

	public static AutoListView getListView(MyOrdersMainActivity activity) {
		return activity.listView;
	}

	public static TextView getTitleView(MyOrdersMainActivity activity) {
		return activity.titleView;
	}

	public static void resetPageIndex(MyOrdersMainActivity activity) {
		activity.clearIndex();
	}

	public static RelativeLayout getContentLayout(MyOrdersMainActivity activity) {
		return activity.contentView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.order_main);
		contentView = (RelativeLayout) this.findViewById(R.id.RelativeLayout0);
		back = (ImageButton) this.findViewById(R.id.kit_back);
		right = (LinearLayout) this.findViewById(R.id.kit_right);
		titleView=(TextView) this.findViewById(R.id.kit_title);
		titleView.setText("我的订单");
		back.setOnClickListener(new MyOrdersBackClickListener(this));
		right.setOnClickListener(new ShowFilterClickListener(this));
		// Overwrites the shared static filters, so a newly created screen starts unfiltered even
		// if another instance had changed them.
		status = OrderType.All;
		range = OrderRange.all;

		TabHost host = (TabHost) this.findViewById(R.id.TabHost01);
		// setup() must run before addTab because this TabHost is looked up by id rather than
		// supplied by a TabActivity.
		host.setup();
		// Each tab gets a new factory, and this activity is passed twice: as the owner and as the
		// OnLoadListener.
		host.addTab(host
				.newTabSpec("tab1")
				.setIndicator("全部")
				.setContent(new OrderTabContentFactory(this, this)));
		host.addTab(host
				.newTabSpec("tab2")
				.setIndicator("未付款")
				.setContent(new OrderTabContentFactory(this, this)));

		host.addTab(host
				.newTabSpec("tab3")
				.setIndicator("待确认")
				.setContent(new OrderTabContentFactory(this, this)));
		host.addTab(host
				.newTabSpec("tab4")
				.setIndicator("待执行")
				.setContent(new OrderTabContentFactory(this, this)));
		host.addTab(host
				.newTabSpec("tab5")
				.setIndicator("已完成")
				.setContent(new OrderTabContentFactory(this, this)));
		host.setOnTabChangedListener(new OrderTabChangeListener(
				this));
		// The first load runs with index 0 and the filters that were just reset above.
		loadOrders();
	}

	private void loadOrders() {
		// Each call creates and starts a fresh thread that is given this activity.
		new OrderListThread(this).start();
	}

	@Override
	public void onLoad() {
		// OnLoadListener callback that uses the same loading path as onCreate.
		loadOrders();
	}

	private void clearIndex() {
		index = 0;
	}
}
