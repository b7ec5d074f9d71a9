/*
 * Receives the parsed log responses from the two worker threads: 10000 from load-more and 10001
 * from refresh. Both first stop the pull-to-refresh indicator. A retCode of 0 shows retMsg as a
 * toast, and a retCode of 1 parses data.list, which load-more appends and refresh swaps in as the
 * adapter's whole list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.Map;

class OperateLogHandler extends Handler {
	final OperateLogTabFactory owner;

	OperateLogHandler(OperateLogTabFactory operateLogTabFactory) {
		this.owner = operateLogTabFactory;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10000:
			// The indicator stops before the result is checked, so it also ends on failure.
			owner.listView.onRefreshComplete();
			// equals(0) matches only an Integer zero; any other retCode value stops the indicator
			// and nothing else.
			if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
				FileUtils.showToast(owner.activity, ((Map<String, Object>) msg.obj)
						.get("retMsg").toString());
			} else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) { // 若请求成功
				Map<String, Object> map = JsonUtils
						.parseJsonObject(((Map<String, Object>) msg.obj).get("data")
								.toString());
				List<Map<String, Object>> list = JsonUtils
						.parseJsonObjectList(map.get("list").toString());
				owner.showMoreLogs(list);

			}
			break;
		case 10001:
			owner.listView.onRefreshComplete();
			if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
				FileUtils.showToast(owner.activity, ((Map<String, Object>) msg.obj)
						.get("retMsg").toString());
			} else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) { // 若请求成功
				Map<String, Object> son = JsonUtils
						.parseJsonObject(((Map<String, Object>) msg.obj).get("data")
								.toString());
				List<Map<String, Object>> list = JsonUtils
						.parseJsonObjectList(son.get("list").toString());
				owner.adapter.setLogs(list);

			}
			break;

		}
	}
}
