/*
 * Requests a registration SMS code for the stored phone and posts the parsed reply as message
 * 10000. It then sleeps 60 seconds and posts 10002 so RegisterHandler re-enables the send button.
 * The sleep runs on this background thread, so the UI stays responsive during the wait.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.login.RegisterActivity;

import java.util.HashMap;
import java.util.Map;

class SendCodeThread extends Thread {
    final SendCodeClickListener owner;

    SendCodeThread(SendCodeClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("clientID", "YOUR_CLIENT_ID");
        params.put("clientSecret","YOUR_CLIENT_SECRET");
        params.put("phone", RegisterActivity.getGenderOf(owner.activity));
        Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient.postJson(owner.activity, "/api/doctor/user/registerCodeMsg?", params,null).toString());
        Message msg = RegisterActivity.getHandlerOf(owner.activity).obtainMessage();
        msg.what = 10000;
        msg.obj = map;
        RegisterActivity.getHandlerOf(owner.activity).sendMessage(msg);
        try {
            //每隔60秒后，才能点击
            Thread.sleep(1000 * 60);
        } catch (Exception e) {
            // An interrupt only cuts the wait short; the re-enable message below is still sent.
            e.printStackTrace();
        }
        // A fresh Message is obtained because the first one has already been handed to the queue.
        msg = RegisterActivity.getHandlerOf(owner.activity).obtainMessage();
        msg.what = 10002;
        RegisterActivity.getHandlerOf(owner.activity).sendMessage(msg);
    }
}
