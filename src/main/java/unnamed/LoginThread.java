/*
 * Logs in with the member client credentials, using the phone and new password from
 * ForgetPasswordActivity. The blocking request runs on a worker thread, and the parsed reply goes
 * to the activity's handler as message 10003. On success, ForgetPasswordHandler saves the session
 * and opens MainActivity.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.login.ForgetPasswordActivity;

import java.util.HashMap;
import java.util.Map;

public class LoginThread extends Thread {
    final ForgetPasswordActivity activity;
    public LoginThread(ForgetPasswordActivity forgetPasswordActivity) {
        this.activity=forgetPasswordActivity;
    }

    @Override
    public void run() {
        HashMap<String, String> paramsHashMap3 = new HashMap<>();
        paramsHashMap3.put("clientID", "1");
        paramsHashMap3.put("clientSecret", "YOUR_MEMBER_CLIENT_SECRET");
        // The phone number is sent as the user name, the same value ForgetPasswordHandler stores
        // when it handles 10003.
        paramsHashMap3.put("userName", ForgetPasswordActivity.getPhone(activity));
        paramsHashMap3.put("userPassword", ForgetPasswordActivity.getNewPassword(activity));
        Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient.postJson(activity, "/api/member/login?resultType=json", paramsHashMap3, null).toString());
        Message message3 = ForgetPasswordActivity.getHandler(activity).obtainMessage();
        message3.what = 10003;
        message3.obj = map;
        ForgetPasswordActivity.getHandler(activity).sendMessage(message3);
    }
}
