/*
 * Requests the next page of case-history entries for the fragment's member and order on a
 * background thread. It posts the parsed reply to the fragment's handler as what 10001. Every
 * parameter, including token and resultType, goes in the request map rather than the URL.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.casehistory.uploadlist.UploadListFragment;

import java.util.HashMap;
import java.util.Map;

public class HomePageLoadMoreThread extends Thread {
	final UploadListFragment fragment;

	public HomePageLoadMoreThread(UploadListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void run() {
		HashMap<String, String> reqMap = new HashMap<String, String>();

		reqMap.put("resultType", "json");
		reqMap.put("token", AppConstants.token);
		reqMap.put("otherMemberID", UploadListFragment.getOtherMemberId(fragment));
		reqMap.put("orderID", UploadListFragment.getOrderId(fragment));
		reqMap.put("orderType", UploadListFragment.getOrderType(fragment));
		reqMap.put("caseHis", "2");
		// Asks for the page after the fragment's current one, so page 3 requests "4"; the page
		// counter itself is not changed here.
		reqMap.put("pageNumber", String.valueOf(UploadListFragment.getPage(fragment) + 1));

		// getActivity is read on this worker thread, and it returns null once the fragment is
		// detached; that null is then passed to postJson.
		Object requestMessage = NetworkClient.postJson(fragment.getActivity(), "/api/doctor/caseHistory/homePageForDoctor?", reqMap, null);

		Map<String, Object> requestData = JsonUtils.parseJsonObject(requestMessage.toString());

		Message msg = UploadListFragment.getHandler(fragment).obtainMessage();
		msg.what = 10001;
		msg.obj = requestData;
		UploadListFragment.getHandler(fragment).sendMessage(msg);
	}
}
