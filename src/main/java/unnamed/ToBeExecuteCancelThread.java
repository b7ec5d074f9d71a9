/*
 * Cancels one order in the to-be-executed list off the UI thread: run posts the caller's params,
 * plus resultType and the shared token, to the cancel endpoint. It parses the reply and sends it
 * to ToBeExecuteHandler as message 12, with the order's orderID in the message's data bundle.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.work.tobeexecute.ToBeExecuteFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 取消预约
 * 
 */
public class ToBeExecuteCancelThread extends Thread {
	final ToBeExecuteFragment fragment;
	final HashMap params;
	final int position;

	public ToBeExecuteCancelThread(ToBeExecuteFragment fragment, HashMap params, int position) {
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
				"/api/member/order/cancelOrder?", myparams,null);
		Map<String, Object> retData = JsonUtils.parseJsonObject(result
				.toString());

		Message msg = ToBeExecuteFragment.getUiHandler(fragment).obtainMessage();
		// In ToBeExecuteHandler, 12 is the cancel case, 13 the confirm case and 10 the full list
		// load.
		msg.what = 12;
		// The order's id travels with the reply so the handler can remove that order's row on success.
		msg.getData().putString("orderID", String.valueOf(params.get("orderID")));
		msg.obj = retData;
		ToBeExecuteFragment.getUiHandler(fragment).sendMessage(msg);
	}

}
