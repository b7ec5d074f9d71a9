/*
 * Routes the refresh list's two gestures to the diagnosis record fragment. Pulling down calls
 * loadFromNetwork and pulling up calls runRequestData, and each logs a debug line first.
 */
package unnamed;

import android.widget.ListView;

import com.brarevik.yimi.doctor.ui.casehistory.diagnosisrecord.DiagnosisRecordFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class DiagnosisRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final DiagnosisRecordFragment fragment;

    public DiagnosisRefreshListener(DiagnosisRecordFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        LogUtil.debug(DiagnosisRecordFragment.getLogTag(), "pull-to-refresh");
        fragment.loadFromNetwork();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        LogUtil.debug(DiagnosisRecordFragment.getLogTag(), "pull-to-load-more");
        // Pulling up leads to the next-page path, while pulling down leads to loadFromNetwork.
        DiagnosisRecordFragment.runRequestData(fragment);
    }
}
