/*
 * Connects the pull gestures on TransferedPatientFragment's list: pulling down reloads through
 * fragment.refreshPatients and pulling up calls TransferedPatientFragment.callReloadPatients. Each
 * gesture is logged first.
 */
package unnamed;

import android.widget.ListView;

import com.brarevik.yimi.doctor.ui.friend.TransferedPatientFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class TransferredPatientRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final TransferedPatientFragment fragment;

	public TransferredPatientRefreshListener(TransferedPatientFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		LogUtil.debug(TransferedPatientFragment.LOG_TAG, "pull-to-refresh");
		fragment.refreshPatients();

	}

	/**
	 * TransferredPatientHandler calls onRefreshComplete when it handles message 1090 or 10000.
	 */
	@Override
	public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
		LogUtil.debug(TransferedPatientFragment.LOG_TAG, "pull-to-load-more");
		TransferedPatientFragment.callReloadPatients(fragment);
	}


}
