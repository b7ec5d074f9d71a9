package unnamed;

import com.brarevik.yimi.doctor.ui.consultation.ConsultationFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Scrolling to the last row loads the next page of consultations.
 */
public class LastItemVisibleListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final ConsultationFragment fragment;

    public LastItemVisibleListener(ConsultationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        ConsultationFragment.callLoadMore(fragment);
    }
}
