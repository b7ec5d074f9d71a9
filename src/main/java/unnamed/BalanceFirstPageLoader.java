/*
 * Loads the balance summary and the first page of records on a background thread. It posts the
 * parsed JSON reply to the fragment's handler as message 10, which BalanceHandler treats as a full
 * reload.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.balance.MyBalanceMainFragment;

import java.util.HashMap;
import java.util.Map;

// 获取我的收入总额与第一页的收入详情
public class BalanceFirstPageLoader extends Thread {

	final MyBalanceMainFragment fragment;
	final HashMap params;

	public BalanceFirstPageLoader(MyBalanceMainFragment fragment, HashMap params) {
		this.fragment = fragment;
		this.params = params;
	}

	@Override
	public void run() {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		// Caller parameters are copied first, so the resultType, token, pageNumber and pageSize
		// values put afterwards replace any same keys the caller passed.
		paramMap.putAll(params);
		paramMap.put("resultType", "json");
		paramMap.put("token", AppConstants.token);
		paramMap.put("pageNumber", "1");
		paramMap.put("pageSize", MyBalanceMainFragment.getPageSize(fragment));
		Map<String, Object> responseMap = JsonUtils.parseJsonObject(NetworkClient
				.postJson(fragment.getActivity(), "/api/doctor/balance/index?", paramMap,
						null).toString());
		Message msg = MyBalanceMainFragment.getHandler(fragment).obtainMessage();
		msg.what = 10;
		msg.obj = responseMap;
		MyBalanceMainFragment.getHandler(fragment).sendMessage(msg);
	}
}
