/*
 * Fetches the about-us article on a background thread: it posts the parameters to
 * /api/common/aboutUs, parses the JSON reply into a map and queues it for the activity's handler
 * as message 1241.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.aboutus.AboutUsActivity;

import java.util.HashMap;
import java.util.Map;

// 向服务器请求获取关于我们的文章内容
public class AboutUsLoadThread extends Thread {

	final AboutUsActivity activity;

	public AboutUsLoadThread(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", AppConstants.token);
		params.put("serviceType", "67");
		Map<String, Object> responseMap = JsonUtils.parseJsonObject(NetworkClient
				.postJson(activity, "/api/common/aboutUs?", params, null).toString());
		// obtainMessage takes a pooled Message bound to that handler, and sendMessage queues it so
		// handleMessage runs on the handler's thread.
		Message msg = AboutUsActivity.getHandler(activity).obtainMessage();
		msg.what = 1241;
		msg.obj = responseMap;
		AboutUsActivity.getHandler(activity).sendMessage(msg);
	}
}
