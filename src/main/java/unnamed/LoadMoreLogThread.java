/*
 * Background thread that fetches the next page of operation logs. It advances the factory's shared
 * page counter, posts the page size and number, parses the JSON reply and sends it to the
 * factory's handler as message 10000, which appends the rows.
 */
package unnamed;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class LoadMoreLogThread extends Thread {
	final OperateLogTabFactory owner;

	LoadMoreLogThread(OperateLogTabFactory operateLogTabFactory) {
		this.owner = operateLogTabFactory;
	}

	@Override
	public void run() {
		HashMap<String,String> map = new HashMap<String, String>();
		map.put("pageSize", "100");
		// Incremented before the request: after a refresh has reset it to 1, the first pull-up
		// asks for page 2.
		owner.pageNumber++;
		map.put("pageNumber", Integer.toString(owner.pageNumber));
		String url = "/api/doctor/orderBedManage/operateLog?resultType=json&token="
				+ AppConstants.token;
		Object result = NetworkClient.postJson(owner.activity, url, map, null);
		Map<String, Object> resultMap = JsonUtils.parseJsonObject(result
				.toString());
		Message msg = owner.handler.obtainMessage();
		msg.what = 10000;
		msg.obj = resultMap;
		owner.handler.sendMessage(msg);
	}
}
