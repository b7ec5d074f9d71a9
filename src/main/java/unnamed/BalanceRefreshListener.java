/*
 * Connects the balance list's pull gestures to the fragment's loads. Pulling down logs the gesture
 * and calls loadBalance, and pulling up logs it and calls loadDetail, each with a fresh parameter
 * map.
 */
package unnamed;

import android.widget.ListView;

import com.brarevik.yimi.doctor.ui.mine.balance.MyBalanceMainFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.HashMap;

// 下拉刷新加载余额明细第一页，上拉加载下一页
public class BalanceRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	final MyBalanceMainFragment fragment;

	public BalanceRefreshListener(MyBalanceMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		LogUtil.log(
				MyBalanceMainFragment.getSessionId(fragment),
				"pull-to-refresh");
		HashMap<String, String> params = new HashMap<String, String>();
		// paymentType is put only when a type is set; an empty type leaves the key out of the map.
		if (!MyBalanceMainFragment.getPaymentType(fragment).isEmpty()) {
			params.put("paymentType",
					MyBalanceMainFragment.getPaymentType(fragment));
		}
		MyBalanceMainFragment.loadBalance(fragment, params);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		LogUtil.log(
				MyBalanceMainFragment.getSessionId(fragment),
				"pull-to-load-more");
		HashMap<String, String> params = new HashMap<String, String>();
		// The pull-up path uses the same rule as pull-down, so both loads pass the current payment
		// type.
		if (!MyBalanceMainFragment.getPaymentType(fragment).isEmpty()) {
			params.put("paymentType",
					MyBalanceMainFragment.getPaymentType(fragment));
		}
		MyBalanceMainFragment.loadDetail(fragment, params);
	}
}
