package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.homepage.HomePageFragment;

/**
 * Keeps the current banner page and its dot; the copies at both ends jump to the real page
 * (0 to the last item, pageCount-1 to the first).
 */
public class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
	final HomePageFragment fragment;

	public BannerPageChangeListener(HomePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageSelected(int position) {
		int last = HomePageFragment.pageCount - 2;
		int page = position;
		if (position == 0) {
			page = last;
		} else if (position == HomePageFragment.pageCount - 1) {
			page = 1;
		}
		HomePageFragment.setCurrentPage(fragment, page);
		ImageView[] dots = HomePageFragment.getIndicators(fragment);
		for (int i = 0; dots != null && i < dots.length; i++) {
			dots[i].setImageResource(i == page - 1 ? R.drawable.guide_round_highlight_bullet
					: R.drawable.guide_round_bullet);
		}
		if (page != position) {
			HomePageFragment.getViewPager(fragment).setCurrentItem(page, false);
		}
	}
}
