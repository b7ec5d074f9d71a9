/*
 * Turns pull gestures on the gift list into loads through the fragment. Pulling down reloads the
 * first page and pulling up loads the next one, each starting from a fresh, empty parameter map.
 */
package unnamed;

import android.widget.ListView;

import com.brarevik.yimi.doctor.ui.mine.regardgift.RegardGiftMainFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.HashMap;

public class RegardGiftRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final RegardGiftMainFragment fragment;

    public RegardGiftRefreshListener(RegardGiftMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        LogUtil.debug(RegardGiftMainFragment.getLogTag(fragment), "pull-to-refresh");
        // A new map for each gesture keeps separate requests from sharing one mutable parameter
        // map.
        HashMap querParams = new HashMap();
        RegardGiftMainFragment.loadFirstPage(fragment, querParams);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        LogUtil.debug(RegardGiftMainFragment.getLogTag(fragment), "pull-to-load-more");
        HashMap querParams = new HashMap();
        RegardGiftMainFragment.loadNextPage(fragment, querParams);

    }
}
