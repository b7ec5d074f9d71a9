/*
 * Background thread that reloads the first page of operation logs and sends the parsed JSON reply
 * to the factory's handler as message 10001, which replaces the list.
 */
package unnamed;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class RefreshLogThread extends Thread {
	final OperateLogTabFactory owner;

	RefreshLogThread(OperateLogTabFactory operateLogTabFactory) {
		this.owner = operateLogTabFactory;
	}

	@Override
	public void run() {
		// Resetting the counter means the next pull-up asks for page 2; the request sends only
		// pageSize and no pageNumber.
		owner.pageNumber = 1;
		 HashMap<String,String> map = new HashMap<String, String>();
		 map.put("pageSize", "100");
		 String url = "/api/doctor/orderBedManage/operateLog?resultType=json&token="
								+ AppConstants.token;
		 Object logs = NetworkClient.postJson(owner.activity, url, map, null);
		 Map<String, Object> logMap = JsonUtils.parseJsonObject(logs.toString());
		 Message msg = owner.handler.obtainMessage();
	     msg.what = 10001;
		 msg.obj = logMap;
		 owner.handler.sendMessage(msg);
	}

}
