/*
 * Fetches one appointment's detail away from the UI thread and passes the parsed reply to the
 * fragment's UI handler, where the paired handler class processes it.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.work.tobeexecute.PhoneCallFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取预约详情线程
 * 
 */
public class ToBeExecutePhoneCallDetailThread extends Thread {
	final PhoneCallFragment fragment;
	final HashMap params;
	public ToBeExecutePhoneCallDetailThread(PhoneCallFragment fragment, HashMap params) {
		this.fragment = fragment;
		this.params = params;
	}

	@Override
	public void run() {
		// The copy leaves the caller's params untouched while the reply format and session token
		// are added; same-named keys from params are overwritten.
		HashMap myparams = new HashMap();
		myparams.putAll(params);
		myparams.put("resultType", "json");
		myparams.put("token", AppConstants.token);
		
		Object result = NetworkClient.postJson(fragment.getActivity(),
				"/api/doctor/work/detail?", myparams, null);
		Map<String, Object> retData = JsonUtils.parseJsonObject(result
				.toString());

		Message msg = PhoneCallFragment.getUiHandler(fragment).obtainMessage();
		// 10 is the detail-load case in ToBeExecutePhoneCallHandler.
		msg.what = 10;
		msg.obj = retData;
		PhoneCallFragment.getUiHandler(fragment).sendMessage(msg);

	}

}
