/*
 * Sends the email branch of the pay-password reset in the background. It fills the parameter map
 * from three getters on FindPayPasswordByEmailActivity and posts it to the findPasswordByEmail
 * endpoint. It then parses the JSON reply and hands the map to that activity's handler as message
 * 10004, so the result is shown on the main thread.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.forgetpaypwd.FindPayPasswordByEmailActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 邮箱找回流程，重置支付密码请求线程
 */
public class FindPayEmailThread extends Thread {

	private final FindPayPasswordByEmailActivity activity;

	public FindPayEmailThread(FindPayPasswordByEmailActivity activity) {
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
		params.put("email", FindPayPasswordByEmailActivity.getVerifyCode(this.activity));
		params.put("verifyCode", FindPayPasswordByEmailActivity.getResetToken(this.activity));
		params.put("userPassword", FindPayPasswordByEmailActivity.getEmail(this.activity));
		params.put("passwordType", "2");
		// 调用网络通讯
		String findPayPwdResu = "/api/common/userSet/findPasswordByEmail?resultType=json";
		// This call blocks the worker thread; a null reply would make toString throw before any
		// message is sent.
		Object aa = NetworkClient.postJson(activity, findPayPwdResu, params, null);
		Map<String, Object> resultMap = JsonUtils.parseJsonObject(aa.toString());
		Message returnMsg = FindPayPasswordByEmailActivity.getHandler(this.activity).obtainMessage();
		// 表示请求为找回支付密码
		returnMsg.what = 10004;
		returnMsg.obj = resultMap;
		FindPayPasswordByEmailActivity.getHandler(this.activity).sendMessage(returnMsg);
	}
}
