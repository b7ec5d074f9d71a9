/*
 * Sends the find-password code request for the login name on ForgetPasswordMainActivity and posts
 * the parsed reply as message 10000. It then sleeps 30 seconds on this worker thread and posts an
 * empty message 10002. ForgetPasswordMainHandler disables the send button on a successful 10000
 * and re-enables it on 10002, which gives a 30-second wait before another send.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.login.ForgetPasswordMainActivity;

import java.util.HashMap;
import java.util.Map;

public class SendCodeCountdownThread extends Thread {
    final ForgetPasswordMainActivity activity;
    public SendCodeCountdownThread(ForgetPasswordMainActivity activity) {
        super();
        this.activity=activity;
    }

    @Override
    public void run() {
        HashMap<String, String> paramsHashMap = new HashMap<String, String>();
        paramsHashMap.put("clientID", "8");
        paramsHashMap.put("clientSecret", "YOUR_DOCTOR_CLIENT_SECRET");
        paramsHashMap.put("loginName", ForgetPasswordMainActivity.getLoginNameOf(activity));
        Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient.postJson(activity,"/api/common/userSet/findPasswordSendCodeMsg?resultType=json",paramsHashMap,null).toString());
        Message message = ForgetPasswordMainActivity.getHandlerOf(activity).obtainMessage();
        message.what = 10000;
        message.obj = map;
        ForgetPasswordMainActivity.getHandlerOf(activity).sendMessage(message);

        // The sleep blocks only this worker thread, not the UI. If the sleep is interrupted, the
        // stack trace is printed and 10002 is sent early.
        try{
            Thread.sleep(30000);
        }catch (Exception e){
            e.printStackTrace();
        }

        // messageB carries no obj; the handler's 10002 case does not read one.
        Message messageB = ForgetPasswordMainActivity.getHandlerOf(activity).obtainMessage();
        messageB.what=10002;
        ForgetPasswordMainActivity.getHandlerOf(activity).sendMessage(messageB);
    }
}
