/*
 * Moves the home banner pager forward one page each time the fragment's scroll-next code arrives.
 * Other messages fall through to Handler's default handling.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.homepage.HomePageFragment;

/**
 * msgScrollNext (10001): the banner pager turns to the next page.
 */
public class IndicatorHandler extends Handler {
	final HomePageFragment fragment;

	public IndicatorHandler(HomePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == HomePageFragment.getScrollNextCode(fragment) && HomePageFragment.getViewPager(fragment) != null) {
			// The index is not wrapped here; the pager receives the current page plus one as is.
			HomePageFragment.getViewPager(fragment).setCurrentItem(HomePageFragment.getCurrentPage(fragment) + 1);
		} else {
			super.handleMessage(msg);
		}
	}
}
