/*
 * Worker thread that adds the token and resultType to the caller's params. By default it posts
 * them to the hospital search endpoint, or to the departments endpoint with hosID when the request
 * code is 10004. The parsed reply is sent to the fragment's handler as message 1.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.util.chooselistactivity.ChooseListFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads or searches (by keyWord) the hospitals (10003) or the chosen hospital's departments (10004); the reply is posted to the fragment's handler (what 1).
 */
public class SearchThread extends Thread {
	final ChooseListFragment fragment;
	final HashMap<String, String> params;

	public SearchThread(ChooseListFragment fragment, HashMap<String, String> params) {
		this.fragment = fragment;
		this.params = params;
	}

	@Override
	public void run() {
		// These keys are written into the caller's own map, so a map that is reused already
		// carries them.
		params.put("resultType", "json");
		params.put("token", AppConstants.token);
		String path = "/api/common/hospital/search?";
		if (fragment.getRequestCode() == 10004) {
			path = "/api/common/hospital/departments?";
			// A null hospital id is sent as an empty string instead of leaving hosID out.
			params.put("hosID", fragment.getHosId() == null ? "" : fragment.getHosId());
		}
		Map<String, Object> result = JsonUtils.parseJsonObject(NetworkClient.postJson(fragment.getActivity(), path, params, null).toString());
		Message msg = fragment.getHandler().obtainMessage();
		// Every reply uses what 1, so the handler cannot tell hospitals from departments by the
		// message and has to check the request code.
		msg.what = 1;
		msg.obj = result;
		fragment.getHandler().sendMessage(msg);
	}
}
