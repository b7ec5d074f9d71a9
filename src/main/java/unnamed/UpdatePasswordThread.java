/*
 * Submits the password reset for ForgetPasswordActivity on a worker thread, sending the phone,
 * verification code and new password with the member client credentials. It posts the parsed reply
 * as message 10002. ForgetPasswordHandler then shows either the success fragment or the failure
 * fragment with the server's message.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.login.ForgetPasswordActivity;

import java.util.HashMap;
import java.util.Map;

public class UpdatePasswordThread extends Thread {
    final ForgetPasswordActivity activity;
    public UpdatePasswordThread(ForgetPasswordActivity forgetPasswordActivity) {
        this.activity=forgetPasswordActivity;
    }

    @Override
    public void run() {//忘记密码重置密码
        HashMap<String, String> paramsHashMap=new HashMap();
        paramsHashMap.put("clientID", "1");
        paramsHashMap.put("clientSecret", "YOUR_MEMBER_CLIENT_SECRET");
        paramsHashMap.put("phone", ForgetPasswordActivity.getPhone(activity));
        // All three values are read from the activity when run executes, so they must be set
        // before the thread starts.
        paramsHashMap.put("verifyCode", ForgetPasswordActivity.getCode(activity));
        paramsHashMap.put("userPassword", ForgetPasswordActivity.getNewPassword(activity));
        Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient.postJson(activity, "/api/member/user/updatePwdByForget?resultType=json", paramsHashMap, null).toString());
        Message message = ForgetPasswordActivity.getHandler(activity).obtainMessage();
        message.what = 10002;
        message.obj = map;
        ForgetPasswordActivity.getHandler(activity).sendMessage(message);
    }
}
