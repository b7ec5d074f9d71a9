/*
 * Pull-to-refresh listener for the order list. Pulling down reloads from the start through
 * MyOrderMainFragment.requestOrders, and pulling up loads more through fetchOrders. Both build the
 * same parameter map, which holds the fragment's order type under orderType only when that type is
 * non-empty; an empty type leaves the key out.
 */
package unnamed;

import android.widget.ListView;

import com.brarevik.yimi.doctor.ui.mine.order.MyOrderMainFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.HashMap;

/**
 * Refresh listener for listview.
 * 
 * 
 */
public class MyOrderRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final MyOrderMainFragment fragment;

	public MyOrderRefreshListener(MyOrderMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		LogUtil.debug(MyOrderMainFragment.getUserToken(fragment), "pull-to-refresh");
		final String KEY_ORDER_TYPE = "orderType";
		HashMap<String, String> requestParams = new HashMap<String, String>();
		// isEmpty is called directly on the returned type, so getOrderType must not return null.
		if (!MyOrderMainFragment.getOrderType(fragment).isEmpty())
			requestParams.put(KEY_ORDER_TYPE, MyOrderMainFragment.getOrderType(fragment));

		MyOrderMainFragment.requestOrders(fragment, requestParams);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		LogUtil.debug(MyOrderMainFragment.getUserToken(fragment), "pull-to-load-more");
		final String KEY_ORDER_TYPE = "orderType";
		HashMap<String, String> requestParams = new HashMap<String, String>();
		// This is the same filter rule as the pull-down case, so loading more keeps the order type
		// filter that the reload used.
		if (!MyOrderMainFragment.getOrderType(fragment).isEmpty())
			requestParams.put(KEY_ORDER_TYPE, MyOrderMainFragment.getOrderType(fragment));

		MyOrderMainFragment.fetchOrders(fragment, requestParams);
	}

}
