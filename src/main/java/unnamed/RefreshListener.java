/*
 * Routes the two pull gestures of the consultation list to the fragment. Pulling down calls its
 * refresh and pulling up calls its load-more.
 */
package unnamed;

import android.widget.ListView;

import com.brarevik.yimi.doctor.ui.consultation.ConsultationFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull down reloads the consultation list; pull up loads the next page.
 */
public class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ConsultationFragment fragment;

    public RefreshListener(ConsultationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Both calls go through static helpers of the fragment and receive it as an argument.
        ConsultationFragment.callRefresh(fragment);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        ConsultationFragment.callLoadMore(fragment);
    }
}
