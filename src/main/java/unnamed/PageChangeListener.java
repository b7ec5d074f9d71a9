/*
 * Listens to the gallery's ViewPager and, when a page becomes selected, stores its index in the
 * activity and redraws the counter; scroll progress and scroll state are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.brarevik.yimi.doctor.ui.casehistory.caseshoot.viewphoto.GalleryActivity;

/** Keeps the gallery's position and its "n/N" counter in step with the pager. */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
	final GalleryActivity activity;

	public PageChangeListener(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// position is zero-based, as ViewPager reports it.
		GalleryActivity.setCurrentPosition(activity, position);
		activity.updatePageIndicator(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
