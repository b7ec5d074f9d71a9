/*
 * Worker that loads one order's detail. It copies the caller's params, adds resultType and the
 * token, posts them to work/detail, and sends the parsed reply to the fragment's handler as
 * message 10.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.work.tobeexecute.ImageTextFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取预约详情线程
 * 
 */
public class ToBeExecuteImageTextDetailThread extends Thread {
	final ImageTextFragment fragment;
	final HashMap params;
	
	public ToBeExecuteImageTextDetailThread(ImageTextFragment fragment, HashMap params) {
		this.fragment = fragment;
		this.params = params;
	}

	@Override
	public void run() {
		// Copying keeps the added keys out of the caller's map, which may be reused.
		HashMap myparams = new HashMap();
		myparams.putAll(params);
		myparams.put("resultType", "json");
		myparams.put("token", AppConstants.token);
		
		Object result = NetworkClient.postJson(fragment.getActivity(),
				"/api/doctor/work/detail?", myparams, null);
		Map<String, Object> retData = JsonUtils.parseJsonObject(result
				.toString());
		

		Message msg = ImageTextFragment.getUiHandler(fragment).obtainMessage();
		// 10 is the detail-load case in ToBeExecuteImageTextHandler.
		msg.what = 10;
		msg.obj = retData;
		ImageTextFragment.getUiHandler(fragment).sendMessage(msg);

	}

}
