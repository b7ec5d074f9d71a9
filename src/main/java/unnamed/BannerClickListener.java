package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.homepage.HomePageFragment;

import java.util.Map;

/**
 * A tap on a banner opens its target ({handleType, handle}) as a scanned code would.
 */
public class BannerClickListener implements View.OnClickListener {
	final HomePageFragment fragment;
	final Map<String, Object> item;

	public BannerClickListener(HomePageFragment fragment, Map<String, Object> item) {
		this.fragment = fragment;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		HomePageFragment.dispatchAction(fragment, item, "");
	}
}
