/*
 * Completes an image-text order off the UI thread: run copies the caller's params, adds resultType
 * and the shared AppConstants.token, posts them to the complete endpoint, parses the JSON reply
 * into a map and sends it to the fragment's UI handler as message 12.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.work.tobeexecute.ImageTextFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 完成预约线程
 * 
 */
public class ImageTextCompleteThread extends Thread {
	final ImageTextFragment fragment;
	final HashMap params;

	public ImageTextCompleteThread(ImageTextFragment fragment, HashMap params) {
		this.fragment = fragment;
		this.params = params;
	}

	@Override
	public void run() {
		// The copy leaves the caller's map unchanged, and the two added keys overwrite any
		// same-named keys the caller passed.
		HashMap myparams = new HashMap();
		myparams.putAll(params);
		myparams.put("resultType", "json");
		myparams.put("token", AppConstants.token);

		Object result = NetworkClient.postJson(fragment.getActivity(),
				"/api/doctor/work/complete?", myparams, null);
		Map<String, Object> retData = JsonUtils.parseJsonObject(result
				.toString());

		Message msg = ImageTextFragment.getUiHandler(fragment).obtainMessage();
		// 12 is the complete case in ToBeExecuteImageTextHandler; cancel uses 11.
		msg.what = 12;
		msg.obj = retData;
		ImageTextFragment.getUiHandler(fragment).sendMessage(msg);
	}

}
