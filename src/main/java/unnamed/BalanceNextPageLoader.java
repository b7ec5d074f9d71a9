/*
 * Loads the next page of balance records on a background thread and posts the parsed reply to the
 * fragment's handler as message 13, which BalanceHandler appends to the record list.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.balance.MyBalanceMainFragment;

import java.util.HashMap;
import java.util.Map;

// 获取下一页的收支详情
public class BalanceNextPageLoader extends Thread {

	final MyBalanceMainFragment fragment;
	final HashMap params;

	public BalanceNextPageLoader(MyBalanceMainFragment fragment, HashMap params) {
		this.fragment = fragment;
		this.params = params;
	}

	@Override
	public void run() {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("resultType", "json");
		paramMap.put("token", AppConstants.token);
		// Asks for the page after the one BalanceHandler last stored: a stored page 2 sends
		// pageNumber "3".
		paramMap.put("pageNumber", MyBalanceMainFragment.getPageNo(fragment) + 1
				+ "");
		paramMap.put("pageSize", MyBalanceMainFragment.getPageSize(fragment));
		// Caller parameters are merged last, so any caller key, paymentType included, replaces the
		// default values put above.
		paramMap.putAll(params);
		Map<String, Object> responseMap = JsonUtils.parseJsonObject(NetworkClient
				.postJson(fragment.getActivity(), "/api/doctor/balance/index?", paramMap,
						null).toString());
		Message msg = MyBalanceMainFragment.getHandler(fragment).obtainMessage();
		msg.what = 13;
		msg.obj = responseMap;
		MyBalanceMainFragment.getHandler(fragment).sendMessage(msg);
	}
}
