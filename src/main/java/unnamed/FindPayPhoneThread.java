/*
 * Sends the phone branch of the reset in the background. It builds the form from
 * FindPayPasswordByPhoneActivity's getters, posts it, parses the reply and sends it as message
 * 10004. PhoneFindPayHandler answers that message with a toast and, on retCode 1, a return to
 * AccountPasswordActivity. Here resultType travels in the parameter map, not in the URL query.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.forgetpaypwd.FindPayPasswordByPhoneActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机号码找回密码请求
 */
public class FindPayPhoneThread extends Thread {
	
	private final FindPayPasswordByPhoneActivity activity;

	public FindPayPhoneThread(FindPayPasswordByPhoneActivity activity) {
		super();
		this.activity = activity;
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
		params.put("phone", FindPayPasswordByPhoneActivity.getVerifyCode(this.activity));
		params.put("verifyCode", FindPayPasswordByPhoneActivity.getResetToken(this.activity));
		params.put("userPassword", FindPayPasswordByPhoneActivity.getPhoneNumber(this.activity));
		params.put("passwordType", "2");
		// 调用网络通讯
		String findPayPwdResu = "/api/common/userSet/findPasswordByPhone?";
		// This blocks the worker thread until the server answers; the parsed map is the only
		// payload the handler receives.
		Object aa = NetworkClient.postJson(activity, findPayPwdResu, params, null);
		Map<String, Object> resultMap = JsonUtils.parseJsonObject(aa.toString());
		Message returnMsg = FindPayPasswordByPhoneActivity.getHandler(activity).obtainMessage();
		// 表示请求为找回支付密码
		returnMsg.what = 10004;
		returnMsg.obj = resultMap;
		FindPayPasswordByPhoneActivity.getHandler(activity).sendMessage(returnMsg);
	}
}
