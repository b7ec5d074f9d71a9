/*
 * Cancels an order for RegisteredJiaseFragment off the UI thread: run copies the caller's params,
 * adds resultType and the shared AppConstants.token, posts them to the cancel endpoint, parses the
 * JSON reply into a map and sends it to the fragment's UI handler as message 11.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.work.tobeexecute.RegisteredJiaseFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 取消预约线程
 * 
 */
public class RegisteredJiaseCancelThread extends Thread {
	final RegisteredJiaseFragment fragment;
	final HashMap params;

	public RegisteredJiaseCancelThread(RegisteredJiaseFragment fragment, HashMap params) {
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
				"/api/member/order/cancelOrder?", myparams,null);
		Map<String, Object> retData = JsonUtils.parseJsonObject(result
				.toString());

		Message msg = RegisteredJiaseFragment.getUiHandler(fragment).obtainMessage();
		// 11 is the cancel case in ToBeExecuteRegisteredJiaseHandler; complete uses 12.
		msg.what = 11;
		msg.obj = retData;
		RegisteredJiaseFragment.getUiHandler(fragment).sendMessage(msg);
	}

}
