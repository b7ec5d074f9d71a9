package unnamed;

import com.brarevik.yimi.doctor.ui.homepage.HomePageFragment;

/**
 * Every 10 s: asks the indicator handler to show the next banner, then posts itself again.
 */
public class AutoScrollTask implements Runnable {
	final HomePageFragment fragment;

	public AutoScrollTask(HomePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		HomePageFragment.getIndicatorHandler(fragment).sendEmptyMessage(HomePageFragment.getScrollNextCode(fragment));
		HomePageFragment.getAutoScrollHandler(fragment).postDelayed(this, HomePageFragment.getAutoScrollDelay(fragment));
	}
}
