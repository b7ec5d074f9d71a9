/*
 * Sends the code request for the phone reset screen and then controls when it may be sent again.
 * It posts the stored value as "phone" and delivers the parsed reply as message 10000. It then
 * sleeps 30 seconds and posts message 10002, which PhoneFindPayHandler uses to re-enable the
 * button it disabled on a successful 10000.
 */
package unnamed;

import com.brarevik.yimi.doctor.ui.mine.forgetpaypwd.FindPayPasswordByPhoneActivity;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

/**
 * 给手机发送验证码的线程
 * 发送后等待30s才能再次发送
 *
 */
class PhoneCodeThread extends Thread {
	
	/**
	 * The activity is reached only through owner.activity, so the listener that started this
	 * thread stays referenced until run ends.
	 */
	private final PhoneCodeClickListener owner;
	
	PhoneCodeThread(PhoneCodeClickListener outer) {
		super();
		this.owner = outer;
	}

	@Override
	public void run() {
		// 设置参数
		Map<String, String> params = new HashMap<String, String>();
		// 设置网络通讯的参数
		params.put("resultType", "json");
		params.put("clientID", "8");
		params.put("clientSecret", "YOUR_CLIENT_SECRET");
		// 添加查询值
		params.put("phone", FindPayPasswordByPhoneActivity.getVerifyCode(this.owner.activity));
		// 调用网络通讯
		String codeResu = "/api/common/userSet/forgetCodeMsg?";
		Object aa = NetworkClient.postJson(owner.activity, codeResu, params, null);
		Map<String, Object> resultMap = JsonUtils.parseJsonObject(aa.toString());
		Message returnMsg = FindPayPasswordByPhoneActivity.getHandler(this.owner.activity).obtainMessage();
		returnMsg.what = 10000;
		returnMsg.obj = resultMap;
		FindPayPasswordByPhoneActivity.getHandler(this.owner.activity).sendMessage(returnMsg);
		
		try {
			// The 30-second wait runs on this worker thread; if it is interrupted, the exception
			// is printed and 10002 is sent at once.
			Thread.sleep(30*1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Message returnMsg2 = FindPayPasswordByPhoneActivity.getHandler(this.owner.activity).obtainMessage();
		returnMsg2.what = 10002;
		FindPayPasswordByPhoneActivity.getHandler(this.owner.activity).sendMessage(returnMsg2);
	}
}
