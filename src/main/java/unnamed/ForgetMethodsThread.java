/*
 * Looks up in the background which recovery methods an account offers. It sends the account and
 * verify code from ForgetPayPasswordMainActivity, parses the JSON reply and posts it as message
 * 10006. ForgetMainHandler then stores the account data and routes on it. Unlike the reset
 * threads, it sends no clientID or clientSecret.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.forgetpaypwd.ForgetPayPasswordMainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取可用的找回支付密码方式
 */
public class ForgetMethodsThread extends Thread {

	private final ForgetPayPasswordMainActivity activity;
	
	public ForgetMethodsThread(ForgetPayPasswordMainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		// 设置参数
		Map<String, String> params = new HashMap<String, String>();
		// 设置网络通讯的参数
		params.put("resultType", "json");
		// 添加查询值
		params.put("loginName", ForgetPayPasswordMainActivity.getAccount(this.activity));
		params.put("verifyCode", ForgetPayPasswordMainActivity.getVerifyCode(this.activity));
		// 调用网络通讯
		String questionResu = "/api/common/userSet/getFindPasswordMethods?";
		Object aa = NetworkClient.postJson(activity, questionResu, params, null);
		Map<String, Object> resultMap = JsonUtils.parseJsonObject(aa.toString());
		Message returnMsg = ForgetPayPasswordMainActivity.getHandler(this.activity).obtainMessage();
		// 表示请求为获取找回方式
		returnMsg.what = 10006;
		returnMsg.obj = resultMap;
		ForgetPayPasswordMainActivity.getHandler(this.activity).sendMessage(returnMsg);
	}
}
