/*
 * Handles the crash-report upload result, which arrives as message 0 carrying the parsed reply. A
 * retCode of 0 shows a network-failure toast and leaves the screen open, and a retCode of 1 thanks
 * the user and finishes the activity; other values are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.brarevik.yimi.doctor.crash.report.SendCrashActivity;

import java.util.Map;

/**
 * 发送崩溃日志到服务器的handler
 *
 */
public class SendCrashHandler extends Handler{
	final SendCrashActivity activity;
	public SendCrashHandler(SendCrashActivity activity) {
		this.activity = activity;
	}
	public void handleMessage(Message msg) {
		//根据不同的请求码进行相应的回调处理
		switch (msg.what) {
		case 0:

			if(((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
				Log.i("SendCrashActivity", "0");
				FileUtils.showToast(activity.getApplicationContext(),"信息反馈失败，请检查网络状况！");
    				
			} else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
    			Log.i("SendCrashActivity", "1");

				FileUtils.showToast(activity.getApplicationContext(),"成功将信息发送到服务器，感谢您的反馈！");

				activity.finish();
			}
				break;
			}
		}
		
	}
