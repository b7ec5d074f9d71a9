/*
 * Asks the server to send a verification code for the account on ForgetPayPasswordMainActivity and
 * posts the parsed reply as message 10000. It then waits 30 seconds and posts an empty message
 * 10002. ForgetMainHandler disables the send-code button when message 10000 reports success.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.forgetpaypwd.ForgetPayPasswordMainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 找回支付密码时发送验证码的请求线程
 */
public class ForgetSendCodeThread extends Thread {

	private final ForgetPayPasswordMainActivity activity;

	public ForgetSendCodeThread(ForgetPayPasswordMainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		// 设置参数
		Map<String, String> params = new HashMap<String, String>();
		// 设置网络通讯的参数
		params.put("clientID", "8");
		params.put("clientSecret", "YOUR_CLIENT_SECRET");
		// 添加查询值
		params.put("loginName", ForgetPayPasswordMainActivity.getAccount(this.activity));
		// 调用网络通讯
		String findPayPwdResu = "/api/common/userSet/findPasswordSendCodeMsg?resultType=json";
		Object aa = NetworkClient.postJson(activity, findPayPwdResu, params, null);
		Map<String, Object> resultMap = JsonUtils.parseJsonObject(aa.toString());
		Message returnMsg = ForgetPayPasswordMainActivity.getHandler(this.activity).obtainMessage();
		// 表示请求为发送验证码
		returnMsg.what = 10000;
		returnMsg.obj = resultMap;
		ForgetPayPasswordMainActivity.getHandler(this.activity).sendMessage(returnMsg);
		
		try {
			// 30*1000 ms is the 30-second wait between the code reply and message 10002; it blocks
			// only this worker thread.
			Thread.sleep(30*1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Message 10002 is sent even if the sleep was interrupted, since the exception is only
		// printed; it carries no obj.
		Message returnMsg2 = ForgetPayPasswordMainActivity.getHandler(this.activity).obtainMessage();
		returnMsg2.what = 10002;
		ForgetPayPasswordMainActivity.getHandler(this.activity).sendMessage(returnMsg2);
	}
}
