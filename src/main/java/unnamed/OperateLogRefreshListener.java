/*
 * Connects pull gestures on the log list to the factory: pulling down reloads from page 1, and
 * pulling up fetches the next page.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OperateLogRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	final OperateLogTabFactory owner;

	OperateLogRefreshListener(OperateLogTabFactory operateLogTabFactory) {
		this.owner = operateLogTabFactory;
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		owner.refreshLogs();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.loadMoreLogs();
	}
}
