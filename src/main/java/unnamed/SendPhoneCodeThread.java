/*
 * Background thread that asks the server to send an SMS code to the stored phone number and posts
 * the parsed reply as message 10000. After 30 seconds it posts message 10002, which
 * FindPhoneHandler uses to enable the next button again. The sleep therefore sets the minimum gap
 * between code requests.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.login.FindPasswordByPhoneActivity;

import java.util.HashMap;
import java.util.Map;

class SendPhoneCodeThread extends Thread {
    final SendPhoneCodeClickListener owner;

    SendPhoneCodeThread(SendPhoneCodeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("clientID", "8");
        data.put("clientSecret", "YOUR_CLIENT_SECRET");
        data.put("phone", FindPasswordByPhoneActivity.getNewPassword(owner.activity));

        String address = "/api/common/userSet/forgetCodeMsg?resultType=json";
        Object obj = NetworkClient.postJson(owner.activity, address, data, null);
        Map<String, Object> mObject =
                JsonUtils.parseJsonObject(obj.toString());

        Message msg = FindPasswordByPhoneActivity.getHandler(owner.activity).obtainMessage();
        msg.what = 10000;
        msg.obj = mObject;

        FindPasswordByPhoneActivity.getHandler(owner.activity).sendMessage(msg);

        try {
            // The wait always lasts 30000 ms unless the thread is interrupted; in either case
            // message 10002 follows, even after a failed reply with retCode 0.
            Thread.sleep(30000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Message msg1 = FindPasswordByPhoneActivity.getHandler(owner.activity).obtainMessage();
        msg1.what = 10002;

        FindPasswordByPhoneActivity.getHandler(owner.activity).sendMessage(msg1);
    }
}
