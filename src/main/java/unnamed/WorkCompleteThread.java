/*
 * Sends a work-completion request built from the caller's parameters on a worker thread. It hands
 * the parsed reply to ThanksLetterDetailFragment's handler under what 12.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.work.thanksletter.ThanksLetterDetailFragment;

import java.util.HashMap;
import java.util.Map;

public class WorkCompleteThread extends Thread {
	final ThanksLetterDetailFragment fragment;
	final HashMap params;
	
	public WorkCompleteThread(ThanksLetterDetailFragment fragment, HashMap params) {
		this.fragment = fragment;
		this.params = params;
	}
	
	@Override
	public void run() {
		
		// The caller's map is copied, not changed. resultType and token are added afterwards, so
		// they override caller keys with the same names.
		HashMap map = new HashMap();
		map.putAll(this.params);
		map.put("resultType", "json");
		map.put("token", AppConstants.token);
		Object resultHA = NetworkClient.postJson(this.fragment.getActivity(),
				"/api/doctor/work/complete?", map,
				null);
		Map<String, Object> retMap = JsonUtils.parseJsonObject(resultHA.toString());
		Message message = ThanksLetterDetailFragment.getHandler(this.fragment).obtainMessage();
		message.what = 12;
		message.obj = retMap;
		
		ThanksLetterDetailFragment.getHandler(this.fragment).sendMessage(message);
	}
}
