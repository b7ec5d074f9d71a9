/*
 * Connects the doctor list's pull gestures to the fragment: pulling down calls refresh, and
 * pulling up calls the fragment's callRefreshData.
 */
package unnamed;

import android.widget.ListView;

import com.brarevik.yimi.doctor.ui.friend.DoctorFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class DoctorPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    public DoctorPullRefreshListener(DoctorFragment df) {
        super();

        this.doctorFragment = df;
    }

    final DoctorFragment doctorFragment;

    /**
     * Both callbacks only log and delegate; the refresh animation is ended by the handler's
     * onRefreshComplete once a reply for code 10000 or 1090 arrives.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        LogUtil.debug(DoctorFragment.getLogTag(), "pull-to-refresh");
        doctorFragment.refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        LogUtil.debug(DoctorFragment.getLogTag(), "pull-to-load-more");
        DoctorFragment.callRefreshData(doctorFragment);
    }

}
