/*
 * Loads the security questions for the login name on FindPayPasswordByQuestionActivity. It posts
 * only resultType and loginName, parses the JSON reply and sends it as message 10006 to the
 * activity's handler. QuestionFindPayHandler fills the question options from the reply's data
 * list.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.forgetpaypwd.FindPayPasswordByQuestionActivity;

import java.util.HashMap;
import java.util.Map;

public class QuestionListThread extends Thread {

	private final FindPayPasswordByQuestionActivity activity;
	
	public QuestionListThread(FindPayPasswordByQuestionActivity activity) {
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
		params.put("loginName", FindPayPasswordByQuestionActivity.getLoginName(this.activity));
		// 调用网络通讯
		String questionResu = "/api/common/userSet/getPasswordQuestion?";
		Object aa = NetworkClient.postJson(activity, questionResu, params, null);
		Map<String, Object> resultMap = JsonUtils.parseJsonObject(aa.toString());
		Message returnMsg = FindPayPasswordByQuestionActivity.getHandler(this.activity).obtainMessage();
		// 表示请求为获取密保问题列表
		returnMsg.what = 10006;
		returnMsg.obj = resultMap;
		FindPayPasswordByQuestionActivity.getHandler(this.activity).sendMessage(returnMsg);
	}
}
