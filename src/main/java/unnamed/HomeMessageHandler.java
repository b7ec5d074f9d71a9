/*
 * Handles replies posted by the home page's worker threads, switching on msg.what, with the reply
 * map in msg.obj. Banner data replaces the fragment's banner items, rebuilds the dot row and moves
 * the pager to the first real page. A scanned order's data is handed to the fragment's dispatcher,
 * and the inbox reply becomes an unread count.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.homepage.HomePageFragment;

import java.util.List;
import java.util.Map;

/**
 * Replies of the home page's threads: 1 banners, 2 what a scanned order opens, 3 add friend,
 * 4 inbox (unread count).
 */
public class HomeMessageHandler extends Handler {
	final HomePageFragment fragment;

	public HomeMessageHandler(HomePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		Map<String, Object> map = (Map<String, Object>) msg.obj;
		// Once the fragment has left its activity there is no context for toasts or views, so the
		// reply is dropped; a missing map is dropped the same way.
		if (fragment.getActivity() == null || map == null) {
			return;
		}
		// A missing retMsg becomes "", so the toasts below always get text.
		String retMsg = map.get("retMsg") == null ? "" : map.get("retMsg").toString();
		switch (msg.what) {
			case 1:
				// retCode 0 keeps the default banner
				if (map.get("retCode").equals(1)) {
					List<Map<String, Object>> list = JsonUtils.parseJsonObjectList(map.get("data").toString());
					if (list != null && !list.isEmpty()) {
						showBanners(list);
					}
				}
				break;
			case 2:
				if (map.get("retCode").equals(1)) {
					HomePageFragment.dispatchAction(fragment, JsonUtils.parseJsonObject(map.get("data").toString()), "");
				} else if (map.get("retCode").equals(0)) {
					FileUtils.showToast(fragment.getActivity(), retMsg);
				}
				break;
			case 3:
				// Case 3 ends the loading state and shows the server text whatever retCode was.
				HomePageFragment.dismissLoading(fragment);
				FileUtils.showToast(fragment.getActivity(), retMsg);
				break;
			case 4:
				if (map.get("retCode").equals(1)) {
					int unread = 0;
					List<Map<String, Object>> mails = JsonUtils.parseJsonObjectList(map.get("data").toString());
					for (int i = 0; mails != null && i < mails.size(); i++) {
						// readState is compared as text, so both a number 0 and a string "0" count
						// as unread. For example, readStates 0, 1 and "0" give "您有2条未读消息".
						if ("0".equals(String.valueOf(mails.get(i).get("readState")))) {
							unread++;
						}
					}
					FileUtils.showToast(fragment.getActivity(), "您有" + unread + "条未读消息");
				} else if (map.get("retCode").equals(0)) {
					FileUtils.showToast(fragment.getActivity(), retMsg);
				}
				break;
			default:
				super.handleMessage(msg);
		}
	}

	/**
	 * The banners replace the defaults: pages are the items plus one copy at each end (for the
	 * wrap-around), one dot per item, the first item shown.
	 */
	private void showBanners(List<Map<String, Object>> list) {
		List<Map<String, Object>> items = HomePageFragment.getBannerItems(fragment);
		items.clear();
		items.addAll(list);
		// The two extra pages are the wrap-around copies. With 3 banners there are 5 pages, and
		// the real items sit at 1 to 3.
		HomePageFragment.pageCount = items.size() + 2;
		LinearLayout dots = HomePageFragment.getIndicatorLayout(fragment);
		// Without the dot layout, the items and pageCount are already updated, but the dots,
		// adapter and pager are left as they were.
		if (dots == null) {
			return;
		}
		dots.removeAllViews();
		ImageView[] indicators = new ImageView[items.size()];
		for (int i = 0; i < indicators.length; i++) {
			indicators[i] = new ImageView(fragment.getActivity());
			// Layout params are in pixels, so each dot is 20 by 20 px.
			indicators[i].setLayoutParams(new ViewGroup.LayoutParams(20, 20));
			indicators[i].setPadding(3, 0, 3, 0);
			indicators[i].setImageResource(i == 0 ? R.drawable.guide_round_highlight_bullet
					: R.drawable.guide_round_bullet);
			dots.addView(indicators[i]);
		}
		HomePageFragment.setIndicators(fragment, indicators);
		HomePageFragment.getBannerAdapter(fragment).notifyDataSetChanged();
		// Page 1 is the first real banner because page 0 is the copy at the front. The false
		// argument makes the pager jump there without animation.
		HomePageFragment.setCurrentPage(fragment, 1);
		HomePageFragment.getViewPager(fragment).setCurrentItem(1, false);
	}
}
