/*
 * Runs the banner request on its own thread, because NetworkClient.postJson returns its reply
 * directly, and hands the parsed map to the fragment's handler.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.homepage.HomePageFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the home banners (at most bannerLimit) and posts the parsed reply as message 1.
 */
public class BannerLoadThread extends Thread {
	final HomePageFragment fragment;

	public BannerLoadThread(HomePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", AppConstants.token);
		// pageSize is sent as a decimal string, so a limit of 5 becomes "5".
		params.put("pageSize", "" + HomePageFragment.getBannerLimit(fragment));
		// If postJson returns null, toString throws and no message is posted.
		Map<String, Object> result = JsonUtils.parseJsonObject(NetworkClient.postJson(fragment.getActivity(),
				"/api/common/banner/list?", params, null).toString());
		// The message comes from the handler's pool, and what 1 marks it as the banner reply.
		Message msg = HomePageFragment.getHandler(fragment).obtainMessage();
		msg.what = 1;
		msg.obj = result;
		HomePageFragment.getHandler(fragment).sendMessage(msg);
	}
}
