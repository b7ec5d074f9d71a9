/*
 * Sends the doctor login request on a worker thread, using the name and password that
 * LoginClickListener stored on the activity. It then posts the parsed JSON map to LoginActivity's
 * handler as message 10000, which LoginHandler reads.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.login.LoginActivity;

import java.util.HashMap;
import java.util.Map;

class LoginRequestThread extends Thread {
    /**
     * The thread reaches the activity through the listener that started it.
     */
    final LoginClickListener owner;

    LoginRequestThread(LoginClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        HashMap<String, String> paramsHashMap = new HashMap<String, String>();
        paramsHashMap.put("resultType", "json");
        paramsHashMap.put("clientID", "8");
        paramsHashMap.put("clientSecret", "YOUR_DOCTOR_CLIENT_SECRET");
        // The credentials are read when run executes, from the activity fields set just before
        // start.
        paramsHashMap.put("userName", owner.activity.accountName);
        paramsHashMap.put("userPassword", owner.activity.accountPassword);
        Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient.postJson(owner.activity, "/api/doctor/login?", paramsHashMap, null).toString());
        Message message = LoginActivity.getHandlerOf(owner.activity).obtainMessage();
        message.what = 10000;
        message.obj = map;
        LoginActivity.getHandlerOf(owner.activity).sendMessage(message);
    }
}
