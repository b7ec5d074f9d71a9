/*
 * Last-item-visible listener tied to the recommended awards fragment. Its callback body is empty,
 * so reaching the final row runs nothing from this class.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.brarevik.yimi.doctor.ui.mine.recommendedawards.RecommendedAwardsMainFragment;

/**
 * Callback for the recommended awards fragment that takes no action.
 * 
 * 
 */
public class RecommendedAwardsFragmentCallback implements PullToRefreshBase.OnLastItemVisibleListener {

    final RecommendedAwardsMainFragment fragment;

    public RecommendedAwardsFragmentCallback(
            RecommendedAwardsMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        
    }
}
