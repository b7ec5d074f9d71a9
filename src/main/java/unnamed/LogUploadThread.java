/*
 * Background thread that uploads crash-log text to the common log endpoint, along with the token
 * and resultType=json. It parses the JSON reply and sends it as message 0 to the handler that
 * SendCrashActivity provides.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.crash.report.SendCrashActivity;

import java.util.HashMap;
import java.util.Map;

public class LogUploadThread extends Thread {
	final String logInfo;
	final SendCrashActivity activity;
	
	public LogUploadThread(SendCrashActivity activity, String logInfo){
		this.activity = activity;
		this.logInfo = logInfo;
	}
	
	@Override
	 public void run() {
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("resultType", "json");
		map.put("token", AppConstants.token);
		map.put("logInfo", logInfo);
		// The request runs on this worker thread, and only the parsed result goes to the handler.
		Object logResult = NetworkClient.postJson(activity, "/api/common/log?", map, null);
		Map<String, Object> logResultMap = JsonUtils.parseJsonObject(logResult.toString());
		//向handler推送信息
		Message msg = SendCrashActivity.getHandler(activity).obtainMessage();
		msg.obj = logResultMap;
		msg.what = 0;
		SendCrashActivity.getHandler(activity).sendMessage(msg);
}
}
