/*
 * Last-item-visible listener tied to the order fragment. Its callback body is empty, so scrolling
 * to the final row triggers nothing from this class.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.brarevik.yimi.doctor.ui.mine.order.MyOrderMainFragment;

/**
 * Callback for the order fragment that takes no action.
 * 
 * 
 */
public class MyOrderFragmentCallback implements PullToRefreshBase.OnLastItemVisibleListener {
    final MyOrderMainFragment fragment;

    public MyOrderFragmentCallback(MyOrderMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
    }

}
