package unnamed;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

/**
 * 给手机发送验证码的线程
 * 发送后等待30s才能再次发送
 *
 */
class PhoneCodeThread extends Thread {
	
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
		params.put("phone", this.owner.activity.getVerifyCode());
		// 调用网络通讯
		String codeResu = "/api/common/userSet/forgetCodeMsg?";
		Map aa = NetworkClient.postJson(owner.activity, codeResu, params, null);
		Map<String, Object> resultMap = JsonUtils.parseJsonObject(aa.toString());
		Message returnMsg = this.owner.activity.getHandler().obtainMessage();
		returnMsg.what = 10000;
		returnMsg.obj = resultMap;
		this.owner.activity.getHandler().sendMessage(returnMsg);
		
		try {
			Thread.sleep(30*1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Message returnMsg2 = this.owner.activity.getHandler().obtainMessage();
		returnMsg2.what = 10002;
		this.owner.activity.getHandler().sendMessage(returnMsg2);
	}
}
