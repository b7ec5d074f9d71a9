/*
 * Reloads the operation log from page 1 with 100 entries per page and posts the parsed reply as
 * 10001, which LogHandler uses to replace the adapter's rows.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.LogFragment;

import java.util.HashMap;
import java.util.Map;

public class LogRefreshThread extends Thread {
	final LogFragment owner;

	public LogRefreshThread(LogFragment logFragment) {
		this.owner = logFragment;
	}

	@Override
	public void run() {
		HashMap<String,String> map = new HashMap<String, String>();
		map.put("pageSize", "100");
		// setPage(owner, 1) resets the fragment's page before the request, and its return value
		// becomes pageNumber.
		map.put("pageNumber", Integer.toString(LogFragment.setPage(owner, 1)));
		String url = "/api/doctor/orderBedManage/operateLog?resultType=json&token="
				+ AppConstants.token;
		Object logs = NetworkClient.postJson(LogFragment.getHostActivity(owner), url, map, null);
		Map<String, Object> logMap = JsonUtils.parseJsonObject(logs.toString());
		Message msg = LogFragment.getHandler(owner).obtainMessage();
		msg.what = 10001;
		msg.obj = logMap;
		LogFragment.getHandler(owner).sendMessage(msg);
	}
}
