/*
 * Posts the login name and verify code held by ForgetPasswordMainActivity to the
 * find-password-methods endpoint on a worker thread. It parses the JSON reply into a map and hands
 * that map to the activity's handler as message 10006. ForgetPasswordMainHandler, not this thread,
 * reads retCode and updates the UI, so no view is touched here.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.login.ForgetPasswordMainActivity;

import java.util.HashMap;
import java.util.Map;

public class FetchFindPasswordMethodsThread extends Thread {
    final ForgetPasswordMainActivity activity;
    public FetchFindPasswordMethodsThread(ForgetPasswordMainActivity activity) {
        super();
        this.activity=activity;
    }

    @Override
    public void run() {
        HashMap<String, String> paramsHashMap2 = new HashMap<String, String>();
        paramsHashMap2.put("resultType","json");
        paramsHashMap2.put("loginName",ForgetPasswordMainActivity.getLoginNameOf(activity));
        paramsHashMap2.put("verifyCode",ForgetPasswordMainActivity.getVerifyCodeOf(activity));
        // The blocking network call runs here, which is why this work is in a Thread; the reply is
        // turned into a string before JSON parsing.
        Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient.postJson(activity,"/api/common/userSet/getFindPasswordMethods?",paramsHashMap2,null).toString());
        // obtainMessage takes a pooled Message bound to the same handler that sendMessage then
        // queues it on.
        Message message = ForgetPasswordMainActivity.getHandlerOf(activity).obtainMessage();
        message.what = 10006;
        message.obj = map;
        ForgetPasswordMainActivity.getHandlerOf(activity).sendMessage(message);
    }
}
