/*
 * Reloads the first page of case-history entries using the same parameters as
 * HomePageLoadMoreThread, except that pageNumber is fixed. It posts the parsed map to the
 * fragment's handler as what 10000, so the handler can tell a refresh reply from a load-more reply
 * (10001).
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.casehistory.uploadlist.UploadListFragment;

import java.util.HashMap;
import java.util.Map;

public class HomePageRefreshThread extends Thread {
	final UploadListFragment fragment;

	public HomePageRefreshThread(UploadListFragment fragment) {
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
		// Fixed at "1" whatever the fragment's page counter holds.
		reqMap.put("pageNumber", "1");

		Object requestMessage = NetworkClient.postJson(fragment.getActivity(), "/api/doctor/caseHistory/homePageForDoctor?", reqMap, null);

		Map<String, Object> reuqestData = JsonUtils.parseJsonObject(requestMessage.toString());

		Message msg = UploadListFragment.getHandler(fragment).obtainMessage();
		msg.what = 10000;
		msg.obj = reuqestData;
		UploadListFragment.getHandler(fragment).sendMessage(msg);
	}
}
