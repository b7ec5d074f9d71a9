/*
 * Requests a verification code for the phone held by ForgetPasswordActivity on a worker thread,
 * using the member client credentials. It posts the parsed JSON map to the activity's handler as
 * message 10000. When 10000 reports success, ForgetPasswordHandler shows ChangePasswordFragment,
 * which it does not do for 10001 from ResendCodeThread.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.login.ForgetPasswordActivity;

import java.util.HashMap;
import java.util.Map;

public class SendVerifyCodeThread extends Thread {
    final ForgetPasswordActivity activity;
    public SendVerifyCodeThread(ForgetPasswordActivity forgetPasswordActivity) {
        this.activity=forgetPasswordActivity;
    }

    @Override
    public void run() {//获取验证码
        HashMap<String, String> paramsHashMap = new HashMap();
        paramsHashMap.put("clientID", "1");
        paramsHashMap.put("clientSecret", "YOUR_MEMBER_CLIENT_SECRET");
        paramsHashMap.put("phone", ForgetPasswordActivity.getPhone(activity));
        Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient.postJson(activity, "/api/member/user/forgetCodeMsg?resultType=json", paramsHashMap, null).toString());
        Message message = ForgetPasswordActivity.getHandler(activity).obtainMessage();
        message.what = 10000;
        message.obj = map;
        ForgetPasswordActivity.getHandler(activity).sendMessage(message);
    }
}
