/*
 * Worker thread that requests page one of the referral reward list, using the fragment's page
 * size. It sends the parsed reply as message 10 to RecommendedAwardsHandler, which replaces the
 * displayed list and resets the page state from the reply.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.recommendedawards.RecommendedAwardsMainFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Thread to retrieve and display the first page of award list.
 * 
 * 
 */
public class RecommendedAwardsFirstPageThread extends Thread {

	final RecommendedAwardsMainFragment fragment;
	final HashMap params;
	
	// constructor
	public RecommendedAwardsFirstPageThread(RecommendedAwardsMainFragment fragment, HashMap params) {
		this.fragment = fragment;
		this.params = params;
	}


	@Override
	public void run() {
		HashMap requestParams = new HashMap();
		// Caller parameters are copied first, so resultType, token, pageNumber and pageSize put
		// afterwards override any same-named caller keys.
		requestParams.putAll(params);
		requestParams.put("resultType","json");
		requestParams.put("token", AppConstants.token);
		requestParams.put("pageNumber","1");
		// Page size comes from the fragment, so the first and the next-page requests ask for pages
		// of the same size.
		requestParams.put("pageSize", RecommendedAwardsMainFragment.getPageSize(fragment));
		final Object jsonAwardList = NetworkClient.postJson(fragment.getActivity(), "/api/doctor/referralReward/index?", requestParams,null);
		Map<String, Object> awardMap = JsonUtils.parseJsonObject(jsonAwardList.toString());

		final Message firstPageMessage = RecommendedAwardsMainFragment.getHandler(fragment).obtainMessage();
		// update UI in UI thread from a non-UI thread
		firstPageMessage.what = 10;
		firstPageMessage.obj = awardMap;
		RecommendedAwardsMainFragment.getHandler(fragment).sendMessage(firstPageMessage);		
	}



}
