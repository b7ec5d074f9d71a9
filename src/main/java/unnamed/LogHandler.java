/*
 * Handles both log replies the same way up to the last step: it ends the pull-to-refresh spinner,
 * shows retMsg as a toast when retCode is 0, and on retCode 1 parses data and then its list field
 * before handing the rows on.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.LogFragment;

import java.util.List;
import java.util.Map;

/**
 * Applies the log pages of LogLoadMoreThread (10000, append) and LogRefreshThread (10001, replace).
 */
public class LogHandler extends Handler {
	final LogFragment owner;

	public LogHandler(LogFragment logFragment) {
		this.owner = logFragment;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10000:
		case 10001:
			// The spinner is stopped before retCode is checked, so it stops on failure too.
			LogFragment.getListView(owner).onRefreshComplete();
			if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
				FileUtils.showToast(LogFragment.getHostActivity(owner), ((Map<String, Object>) msg.obj)
						.get("retMsg").toString());
			} else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
				Map<String, Object> map = JsonUtils
						.parseJsonObject(((Map<String, Object>) msg.obj).get("data")
								.toString());
				List<Map<String, Object>> list = JsonUtils
						.parseJsonObjectList(map.get("list").toString());
				if (msg.what == 10000) {
					owner.showLogs(list);
				} else {
					LogFragment.getAdapter(owner).setItems(list);
				}
			}
			break;
		}
	}
}
