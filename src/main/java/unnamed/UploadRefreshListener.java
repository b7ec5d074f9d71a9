/*
 * Routes the upload list's refresh gestures to the upload list fragment. Pulling down calls
 * loadFromNetwork and pulling up calls runRequestData, and each logs a debug line under the
 * fragment's tag first.
 */
package unnamed;

import android.widget.ListView;

import com.brarevik.yimi.doctor.ui.casehistory.uploadlist.UploadListFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class UploadRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final UploadListFragment fragment;

    public UploadRefreshListener(UploadListFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        LogUtil.debug(UploadListFragment.getLogTag(fragment), "pull-to-refresh");
        fragment.loadFromNetwork();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        LogUtil.debug(UploadListFragment.getLogTag(fragment), "pull-to-load-more");
        UploadListFragment.runRequestData(fragment);
    }
}
