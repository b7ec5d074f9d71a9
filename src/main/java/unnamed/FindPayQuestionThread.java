/*
 * Sends the security-question branch of the reset in the background. It sends the login name, the
 * selected question index, the answer and the new password from FindPayPasswordByQuestionActivity,
 * then delivers the parsed reply as message 10005. QuestionFindPayHandler also receives 10006 from
 * QuestionListThread, so the separate what code keeps the two replies apart.
 */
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
		params.put("loginName", FindPayPasswordByQuestionActivity.getLoginName(this.activity));
		params.put("passwordQuestionIndex", FindPayPasswordByQuestionActivity.getSelectedQuestion(this.activity));
		params.put("passwordAnswer", FindPayPasswordByQuestionActivity.getAnswer(this.activity));
		params.put("userPassword", FindPayPasswordByQuestionActivity.getPassword(this.activity));
		params.put("passwordType", "2");
		// 调用网络通讯
		String findPayPwdResu = "/api/common/userSet/findPasswordByQuestion?";
		// A blocking call on this worker thread; the reply text is parsed into a map before it
		// crosses to the main thread.
		Object aa = NetworkClient.postJson(activity, findPayPwdResu, params, null);
		Map<String, Object> resultMap = JsonUtils.parseJsonObject(aa.toString());
		Message returnMsg = FindPayPasswordByQuestionActivity.getHandler(this.activity).obtainMessage();
		// 表示请求为找回支付密码
		returnMsg.what = 10005;
		returnMsg.obj = resultMap;
		FindPayPasswordByQuestionActivity.getHandler(this.activity).sendMessage(returnMsg);
	}
}
