package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.homepage.HomePageFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

/**
 * The home banner pages: pageCount pages; page p shows item (p-1) mod n (so both ends repeat an
 * item for the wrap-around); before any banner is loaded every page shows the default picture.
 * A tap opens the banner's target.
 */
public class BannerPagerAdapter extends PagerAdapter {
	final HomePageFragment fragment;
	final List<Map<String, Object>> items;

	public BannerPagerAdapter(HomePageFragment fragment, List<Map<String, Object>> items) {
		this.fragment = fragment;
		this.items = items;
	}

	@Override
	public int getCount() {
		return HomePageFragment.pageCount;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(fragment.getActivity());
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		image.setImageResource(R.drawable.adlist_default_bg);
		if (!items.isEmpty()) {
			int n = items.size();
			Map<String, Object> item = items.get(((position - 1) % n + n) % n);
			ImageLoader.getInstance().displayImage(NetworkClient.baseUrl + item.get("pictureUrl"), image,
					ImageOptions.bannerOptions, null);
			image.setOnClickListener(new BannerClickListener(fragment, item));
		}
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
