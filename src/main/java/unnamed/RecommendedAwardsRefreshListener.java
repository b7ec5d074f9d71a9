/*
 * Pull-to-refresh listener for the reward list. Pulling down calls requestFirstPage and pulling up
 * calls requestNextPage on the fragment. Both pass a map that carries the fragment's keyword under
 * paymentType when the keyword is non-empty and is empty otherwise, so reloads and next pages
 * apply the same filter.
 */
package unnamed;

import android.widget.ListView;

import com.brarevik.yimi.doctor.ui.mine.recommendedawards.RecommendedAwardsMainFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.HashMap;

/**
 * Refresh listener for listview.
 * 
 * 
 */
public class RecommendedAwardsRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final RecommendedAwardsMainFragment fragment;

    public RecommendedAwardsRefreshListener(RecommendedAwardsMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        LogUtil.debug(RecommendedAwardsMainFragment.getSessionKey(fragment),
                "pull-to-refresh");
        // The fragment's keyword is sent under the paymentType key. An empty keyword sends no
        // filter key at all, not an empty value.
        final String KEY_PAYMENT_TYPE = "paymentType";
        HashMap<String, String> requestParams = new HashMap<String, String>();
        // isEmpty is called directly on the returned keyword, so getKeyword must not return null.
        if (!RecommendedAwardsMainFragment.getKeyword(fragment).isEmpty())
            requestParams.put(KEY_PAYMENT_TYPE,
                    RecommendedAwardsMainFragment.getKeyword(fragment));

        RecommendedAwardsMainFragment.requestFirstPage(fragment, requestParams);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        LogUtil.debug(RecommendedAwardsMainFragment.getSessionKey(fragment),
                "pull-to-load-more");
        final String KEY_PAYMENT_TYPE = "paymentType";
        HashMap<String, String> requestParams = new HashMap<String, String>();
        // This is built the same way as the pull-down map, so loading more keeps the filter used
        // by the last reload.
        if (!RecommendedAwardsMainFragment.getKeyword(fragment).isEmpty())
            requestParams.put(KEY_PAYMENT_TYPE,
                    RecommendedAwardsMainFragment.getKeyword(fragment));

        RecommendedAwardsMainFragment.requestNextPage(fragment, requestParams);
    }

}
