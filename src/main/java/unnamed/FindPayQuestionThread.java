package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.forgetpaypwd.FindPayPasswordByQuestionActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 密保问题找回流程，重置支付密码请求线程
 */
public class FindPayQuestionThread extends Thread {

	private final FindPayPasswordByQuestionActivity activity;

	public FindPayQuestionThread(FindPayPasswordByQuestionActivity activity) {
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
		params.put("loginName", this.activity.getLoginName());
		params.put("passwordQuestionIndex", this.activity.getSelectedQuestion());
		params.put("passwordAnswer", this.activity.getAnswer());
		params.put("userPassword", this.activity.getPassword());
		params.put("passwordType", "2");
		// 调用网络通讯
		String findPayPwdResu = "/api/common/userSet/findPasswordByQuestion?";
		Map aa = NetworkClient.postJson(activity, findPayPwdResu, params, null);
		Map<String, Object> resultMap = JsonUtils.parseJsonObject(aa.toString());
		Message returnMsg = this.activity.getHandler().obtainMessage();
		// 表示请求为找回支付密码
		returnMsg.what = 10005;
		returnMsg.obj = resultMap;
		this.activity.getHandler().sendMessage(returnMsg);
	}
}
