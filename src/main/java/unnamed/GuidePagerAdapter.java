/*
 * Serves the activity's prebuilt page views to the ViewPager. Each view is its own key object, so
 * isViewFromObject is an identity check, and pages are added to or removed from the container as
 * the pager asks.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.brarevik.yimi.doctor.ui.guide.GuideActivity;

/**
 * The four intro pages of GuideActivity.
 */
public class GuidePagerAdapter extends PagerAdapter {
	final GuideActivity activity;

	public GuidePagerAdapter(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return GuideActivity.getPageViews(activity).size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = GuideActivity.getPageViews(activity).get(position);
		// The same view instance is reused each time, so destroyItem must remove it before it can
		// be added again; a view can have only one parent.
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
