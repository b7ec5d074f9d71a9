/*
 * Maps the two pull gestures of the log list onto the fragment: pulling down calls refresh and
 * pulling up calls loadMore, and the fragment decides what each loads.
 */
package unnamed;

import android.widget.ListView;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.LogFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class LogRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	final LogFragment owner;

	public LogRefreshListener(LogFragment logFragment) {
		this.owner = logFragment;
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		owner.refresh();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.loadMore();
	}
}
