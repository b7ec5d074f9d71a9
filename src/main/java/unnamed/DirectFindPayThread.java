/*
 * Posts the direct pay-password reset form on a worker thread and hands the reply to the
 * activity's handler. It reads the login name and new password from the activity and sends them
 * with NetworkClient.postJson. It then parses the response with JsonUtils and sends the map as
 * message 10003, which DirectFindPayHandler turns into a toast or a return to the password screen.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.forgetpaypwd.FindPayPasswordDirectActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 此线程发送直接重置支付密码的请求
 */

public class DirectFindPayThread extends Thread {
	
	private final FindPayPasswordDirectActivity activity;

	public DirectFindPayThread(FindPayPasswordDirectActivity activity) {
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
		params.put("loginName", FindPayPasswordDirectActivity.getLoginName(this.activity));
		params.put("userPassword", FindPayPasswordDirectActivity.getNewPassword(this.activity));
		params.put("passwordType", "2");
		// 调用网络通讯
		String findPayPwdResu = "/api/common/userSet/findPasswordDirect?resultType=json";
		// postJson blocks this worker thread, not the UI thread; if it returned null, toString
		// would throw and no message would reach the handler.
		Object aa = NetworkClient.postJson(activity, findPayPwdResu, params, null);
		Map<String, Object> resultMap = JsonUtils.parseJsonObject(aa.toString());
		// obtainMessage takes a pooled Message already targeted at that handler, so sendMessage
		// delivers it on the handler's thread.
		Message returnMsg = FindPayPasswordDirectActivity.getHandler(this.activity).obtainMessage();
		// 表示请求为找回支付密码
		returnMsg.what = 10003;
		returnMsg.obj = resultMap;
		FindPayPasswordDirectActivity.getHandler(this.activity).sendMessage(returnMsg);
	}
}
