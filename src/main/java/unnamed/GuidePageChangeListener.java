/*
 * Reacts only to page selection. The selected index goes into the activity's shared current-page
 * counter, which GuideHandler reads to compute the next auto-scroll page, and the dot row is
 * redrawn to match.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.guide.GuideActivity;

/**
 * Keeps the current page and lights the dot of the shown page.
 */
public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	final GuideActivity activity;

	public GuidePageChangeListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageSelected(int position) {
		GuideActivity.getCurrentPage(activity).set(position);
		android.widget.ImageView[] dots = GuideActivity.getDotImages(activity);
		for (int i = 0; i < dots.length; i++) {
			// Every dot is reset on each change, so only the dot at position stays highlighted;
			// this relies on one dot per page.
			dots[i].setImageResource(i == position ? R.drawable.guide_round_highlight_bullet
					: R.drawable.guide_round_bullet);
		}
	}
}
