/*
 * Worker thread that requests the reward page after the fragment's stored page number, using the
 * same page size as the first page. It sends the parsed reply as message 13, which
 * RecommendedAwardsHandler appends to the shown list.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.recommendedawards.RecommendedAwardsMainFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Thread to retrieve and display the next page of award list.
 * 
 * 
 */

public class RecommendedAwardsNextPageThread extends Thread {

	final RecommendedAwardsMainFragment fragment;
	final HashMap params;	
	
	// constructor
	public RecommendedAwardsNextPageThread(RecommendedAwardsMainFragment fragment, HashMap params) {
		this.fragment = fragment;
		this.params = params;
	}

	@Override
	public void run() {
		HashMap requestParams = new HashMap();
		// Caller parameters go in first here, so the fixed values put below override them. This is
		// the opposite order from MyOrderNextPageThread.
		requestParams.putAll(params);
		requestParams.put("resultType","json");
		requestParams.put("token", AppConstants.token);
		// The next page is the number last stored by the handler plus one, sent as text. For
		// example, after page 2 loads, this requests "3".
		requestParams.put("pageNumber",String.valueOf(RecommendedAwardsMainFragment.getPageNumber(fragment) + 1));
		requestParams.put("pageSize", RecommendedAwardsMainFragment.getPageSize(fragment));
		Object jsonAwardList = NetworkClient.postJson(fragment.getActivity(), "/api/doctor/referralReward/index?", requestParams,null);

		Map<String, Object> awardMap = JsonUtils.parseJsonObject(jsonAwardList.toString());

		final Message nextPageMessage = RecommendedAwardsMainFragment.getHandler(fragment).obtainMessage();
		// update UI in UI thread from a non-UI thread
		nextPageMessage.what = 13;
		nextPageMessage.obj = awardMap;
		RecommendedAwardsMainFragment.getHandler(fragment).sendMessage(nextPageMessage);		
	}	
}
