/*
 * Listener for the pull-to-refresh library's last-item-visible event that ignores the event, so
 * reaching the end of the list by scrolling starts no load from here.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.brarevik.yimi.doctor.ui.mine.regardgift.RegardGiftMainFragment;

public class RegardGiftNoOpCallback implements PullToRefreshBase.OnLastItemVisibleListener {
    final RegardGiftMainFragment fragment;

    public RegardGiftNoOpCallback(RegardGiftMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        // nothing to do
    }
}
