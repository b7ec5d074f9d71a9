/*
 * Completes one order in the to-be-executed list off the UI thread: run posts the caller's params,
 * plus resultType and the shared token, to the complete endpoint. It parses the reply and sends it
 * to ToBeExecuteHandler as message 13, with the order's orderID in the message's data bundle.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.work.tobeexecute.ToBeExecuteFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 完成预约线程
 * 
 */
public class ToBeExecuteConfirmThread extends Thread {
	final HashMap params;
	final ToBeExecuteFragment fragment;
	final int position;
	public ToBeExecuteConfirmThread(ToBeExecuteFragment fragment, HashMap params, int position) {
		this.fragment = fragment;
		this.params = params;
		this.position = position;
	}

	@Override
	public void run() {
		HashMap myparams = new HashMap();
		myparams.putAll(params);
		myparams.put("resultType", "json");
		myparams.put("token", AppConstants.token);

		Object result = NetworkClient.postJson(fragment.getActivity(),
				"/api/doctor/work/complete?", myparams, null);
		Map<String, Object> retData = JsonUtils.parseJsonObject(result
				.toString());

		Message msg = ToBeExecuteFragment.getUiHandler(fragment).obtainMessage();
		// 13 is the confirm case in ToBeExecuteHandler; the cancel thread uses 12 for the same
		// row-removal steps.
		msg.what = 13;
		// The order's id travels with the reply so the handler can remove that order's row on success.
		msg.getData().putString("orderID", String.valueOf(params.get("orderID")));
		msg.obj = retData;
		ToBeExecuteFragment.getUiHandler(fragment).sendMessage(msg);
	}

}
