/*
 * Last-item-visible listener for the balance list that ignores the event, so scrolling to the end
 * starts no load by itself.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.brarevik.yimi.doctor.ui.mine.balance.MyBalanceMainFragment;

// 回调，不做任何操作
public class BalanceEmptyCallback implements PullToRefreshBase.OnLastItemVisibleListener {

	final MyBalanceMainFragment fragment;

	public BalanceEmptyCallback(MyBalanceMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLastItemVisible() {
		;
	}

}
