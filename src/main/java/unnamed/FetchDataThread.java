package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.homepage.HomePageFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server what a scanned order code (orderType, orderID) opens; the reply
 * {handleType, handle} is posted as message 2.
 */
public class FetchDataThread extends Thread {
	final HomePageFragment fragment;
	final HashMap<String, String> params;

	public FetchDataThread(HomePageFragment fragment, HashMap<String, String> params) {
		this.fragment = fragment;
		this.params = params;
	}

	@Override
	public void run() {
		params.put("resultType", "json");
		params.put("token", AppConstants.token);
		Map<String, Object> result = JsonUtils.parseJsonObject(NetworkClient.postJson(fragment.getActivity(),
				"/api/common/qrcode/handle?", params, null).toString());
		Message msg = HomePageFragment.getHandler(fragment).obtainMessage();
		msg.what = 2;
		msg.obj = result;
		HomePageFragment.getHandler(fragment).sendMessage(msg);
	}
}
