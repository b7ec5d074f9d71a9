/*
 * Fetches a message detail for ThanksLetterDetailFragment on a worker thread and posts the parsed
 * JSON map to the fragment's handler under what 10.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.work.thanksletter.ThanksLetterDetailFragment;

import java.util.HashMap;
import java.util.Map;

public class MessageDetailThread extends Thread {
	final ThanksLetterDetailFragment fragment;
	final HashMap params;
	
	public MessageDetailThread(ThanksLetterDetailFragment fragment, HashMap params) {
		this.fragment = fragment;
		this.params = params;
	}
	
	@Override
	public void run() {
		
		// Copying into a new map leaves the caller's map unchanged. Because resultType and token
		// are put after the copy, they replace any same keys the caller supplied.
		HashMap map = new HashMap();
		map.putAll(this.params);
		map.put("resultType", "json");
		map.put("token", AppConstants.token);
		Object resultHA = NetworkClient.postJson(this.fragment.getActivity(),
				"/api/doctor/publish/messageDetail?", map,
				null);
		Map<String, Object> retMap = JsonUtils.parseJsonObject(resultHA.toString());
		Message message = ThanksLetterDetailFragment.getHandler(this.fragment).obtainMessage();
		message.what = 10;
		message.obj = retMap;
		
		ThanksLetterDetailFragment.getHandler(this.fragment).sendMessage(message);
	}
}
