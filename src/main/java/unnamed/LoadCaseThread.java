/*
 * Fetches the detail of one case file by id and order id on a worker thread and posts the parsed
 * reply as message 10000 to the fragment's handler, so the form is filled on the handler's thread.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.casehistory.caseshoot.CaseShootMainFragment;

import java.util.HashMap;
import java.util.Map;

/** Loads one uploaded case file of the patient (the case-file detail) and posts it to PhotoHandler. */
public class LoadCaseThread extends Thread {
	final CaseShootMainFragment fragment;
	final String id;
	final String orderID;

	public LoadCaseThread(CaseShootMainFragment fragment, String id, String orderID) {
		super();
		this.fragment = fragment;
		this.id = id;
		this.orderID = orderID;
	}

	@Override
	public void run() {
		HashMap<String, String> reqMap = new HashMap<String, String>();
		reqMap.put("resultType", "json");
		reqMap.put("token", AppConstants.token);
		reqMap.put("id", id);
		reqMap.put("orderID", orderID);
		// Both id and orderID go into the form as given; postJson returns the reply object, which
		// is then turned to text and parsed.
		Object requestMessage = NetworkClient.postJson(fragment.getActivity(), "/api/doctor/caseHistory/caseInfoDetail?", reqMap, null);
		Map<String, Object> requestData = JsonUtils.parseJsonObject(requestMessage.toString());
		Message msg = CaseShootMainFragment.getHandler(fragment).obtainMessage();
		msg.what = 10000;
		msg.obj = requestData;
		CaseShootMainFragment.getHandler(fragment).sendMessage(msg);
	}
}
