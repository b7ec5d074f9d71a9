/*
 * Worker thread that requests the page after the fragment's current page index from the order
 * income endpoint. It sends the parsed reply as message 13, which the order handler appends to the
 * existing list, showing a notice instead when the page is empty.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.order.MyOrderMainFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Thread to retrieve and display the next page of order list.
 * 
 * 
 */

public class MyOrderNextPageThread extends Thread {

	final MyOrderMainFragment fragment;
	final HashMap params;

	// constructor
	public MyOrderNextPageThread(MyOrderMainFragment fragment, HashMap params) {
		this.fragment = fragment;
		this.params = params;
	}

	@Override
	public void run() {
		HashMap requestParams = new HashMap();
		requestParams.put("resultType", "json");
		requestParams.put("token", AppConstants.token);
		// The page requested is the index last stored by the handler plus one, sent as text. For
		// example, after page 1 loads, this sends "2".
		requestParams.put("pageNumber",
				String.valueOf(MyOrderMainFragment.getPageIndex(fragment) + 1));
		// Caller parameters are added last here, so a caller key such as pageNumber or token
		// replaces the value set above. The first-page thread uses the opposite order.
		requestParams.putAll(params);
		Object jsonOrderList = NetworkClient.postJson(fragment.getActivity(), "/api/doctor/orderIncome/index?",
				requestParams,null);
		Map<String, Object> orderMap = JsonUtils.parseJsonObject(jsonOrderList.toString());

		final Message nextPageMessage = MyOrderMainFragment.getHandler(fragment).obtainMessage();
		// update UI in UI thread from a non-UI thread
		nextPageMessage.what = 13;
		nextPageMessage.obj = orderMap;
		MyOrderMainFragment.getHandler(fragment).sendMessage(nextPageMessage);
	}
}
