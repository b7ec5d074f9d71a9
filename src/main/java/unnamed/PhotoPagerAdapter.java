/*
 * Serves a fixed list of prebuilt views to the ViewPager: each page's view is added to the
 * container when created and removed when destroyed, and the view itself serves as the page's key
 * object.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.brarevik.yimi.doctor.ui.casehistory.caseshoot.viewphoto.GalleryActivity;

import java.util.ArrayList;

/** Pages of the gallery: one prepared picture view per page. */
public class PhotoPagerAdapter extends PagerAdapter {
	final GalleryActivity activity;
	final ArrayList<View> views;

	public PhotoPagerAdapter(GalleryActivity activity, ArrayList<View> views) {
		this.activity = activity;
		this.views = views;
	}

	@Override
	public int getCount() {
		// A null list gives zero pages.
		return views == null ? 0 : views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This works because instantiateItem returns the view itself as the key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
