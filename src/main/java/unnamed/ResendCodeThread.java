/*
 * Requests a new verification code for the phone held by ForgetPasswordActivity on a worker
 * thread, using the member client credentials, and posts the parsed reply as message 10001. It
 * calls the same endpoint as SendVerifyCodeThread, but for 10001 ForgetPasswordHandler only shows
 * a toast instead of swapping in the change-password fragment.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.login.ForgetPasswordActivity;

import java.util.HashMap;
import java.util.Map;

public class ResendCodeThread extends Thread {
    final ForgetPasswordActivity activity;
    public ResendCodeThread(ForgetPasswordActivity forgetPasswordActivity) {
        this.activity=forgetPasswordActivity;
    }

    @Override
    public void run() {//重发验证码
        HashMap<String, String> paramsHashMap1 = new HashMap<>();
        paramsHashMap1.put("clientID", "1");
        paramsHashMap1.put("clientSecret", "YOUR_MEMBER_CLIENT_SECRET");
        paramsHashMap1.put("phone", ForgetPasswordActivity.getPhone(activity));
        Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient.postJson(activity, "/api/member/user/forgetCodeMsg?resultType=json", paramsHashMap1, null).toString());
        Message message2 = ForgetPasswordActivity.getHandler(activity).obtainMessage();
        message2.what = 10001;
        message2.obj = map;
        ForgetPasswordActivity.getHandler(activity).sendMessage(message2);
    }
}
