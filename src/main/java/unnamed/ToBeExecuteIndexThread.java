/*
 * Loads one page of the to-be-executed order list off the UI thread: run posts the caller's
 * params, plus resultType and the shared token, to the index endpoint, parses the JSON reply and
 * sends it to ToBeExecuteHandler as message 10.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.work.tobeexecute.ToBeExecuteFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载预约列表线程
 * 
 */
public class ToBeExecuteIndexThread extends Thread {
	final ToBeExecuteFragment fragment;
	final HashMap params;
	public ToBeExecuteIndexThread(ToBeExecuteFragment fragment, HashMap params) {
		this.fragment = fragment;
		this.params = params;
	}

	@Override
	public void run() {
		HashMap myparams = new HashMap();
		myparams.putAll(params);
		myparams.put("resultType", "json");
		myparams.put("token", AppConstants.token);

		Object result = NetworkClient.postJson(fragment.getActivity(),
				"/api/doctor/work/index?", myparams,null);
		Map<String, Object> retData = JsonUtils.parseJsonObject(result
				.toString());

		Message msg = ToBeExecuteFragment.getUiHandler(fragment).obtainMessage();
		// 10 is the handler's full-reload case, which replaces the orders list and the paging
		// state.
		msg.what = 10;
		msg.obj = retData;
		ToBeExecuteFragment.getUiHandler(fragment).sendMessage(msg);
	}

}
