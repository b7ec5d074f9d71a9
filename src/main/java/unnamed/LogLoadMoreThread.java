/*
 * Requests the next page of the operation log, 100 entries per page, and posts the parsed reply as
 * 10000 to the fragment's handler.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.LogFragment;

import java.util.HashMap;
import java.util.Map;

public class LogLoadMoreThread extends Thread {
	final LogFragment owner;

	public LogLoadMoreThread(LogFragment logFragment) {
		this.owner = logFragment;
	}

	@Override
	public void run() {
		HashMap<String,String> map = new HashMap<String, String>();
		map.put("pageSize", "100");
		// The page number comes from LogFragment.nextPage, called on this worker thread; the token
		// travels in the URL and the paging in the form.
		map.put("pageNumber", Integer.toString(LogFragment.nextPage(owner)));
		String url = "/api/doctor/orderBedManage/operateLog?resultType=json&token="
				+ AppConstants.token;
		Object result = NetworkClient.postJson(LogFragment.getHostActivity(owner), url, map, null);
		Map<String, Object> resultMap = JsonUtils.parseJsonObject(result
				.toString());
		Message msg = LogFragment.getHandler(owner).obtainMessage();
		msg.what = 10000;
		msg.obj = resultMap;
		LogFragment.getHandler(owner).sendMessage(msg);
	}
}
