/*
 * Connects the two pull gestures on PatientFragment's list: pulling down calls fragment.refresh()
 * and pulling up calls PatientFragment.callLoadData. Each gesture writes a debug log entry first.
 */
package unnamed;

import android.widget.ListView;

import com.brarevik.yimi.doctor.ui.friend.PatientFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class PatientPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final PatientFragment fragment;

	public PatientPullRefreshListener(PatientFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		LogUtil.debug(PatientFragment.LOG_TAG, "pull-to-refresh");
		fragment.refresh();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		LogUtil.debug(PatientFragment.LOG_TAG, "pull-to-load-more");
		PatientFragment.callLoadData(fragment);
	}
}
