/*
 * Background thread that asks the server to email a verification code and posts the parsed reply
 * as message 10000. After 30 seconds it posts message 10002 with no payload. FindEmailHandler uses
 * the first message to show the result and disable the button, and the second to enable it, so
 * this wait sets the resend delay.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.login.FindPasswordByEmailActivity;

import java.util.HashMap;
import java.util.Map;

class SendEmailCodeThread extends Thread {
    final SendEmailCodeClickListener owner;

    SendEmailCodeThread(SendEmailCodeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("clientID", "8");
        data.put("clientSecret", "YOUR_CLIENT_SECRET");
        data.put("email", FindPasswordByEmailActivity.getNewPassword(owner.activity));

        String address = "/api/common/userSet/sendVerifyToEmail?resultType=json";
        Object obj = NetworkClient.postJson(owner.activity, address, data, null);
        Map<String, Object> mObject =
                JsonUtils.parseJsonObject(obj.toString());

        Message msg = FindPasswordByEmailActivity.getHandler(owner.activity).obtainMessage();
        msg.what = 10000;
        msg.obj = mObject;

        FindPasswordByEmailActivity.getHandler(owner.activity).sendMessage(msg);

        try {
            // This is a 30000 ms lock period. Message 10002 is sent after it whatever the reply
            // was; an interrupt only ends the wait early, after printing the stack trace.
            Thread.sleep(30000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Message msg1 = FindPasswordByEmailActivity.getHandler(owner.activity).obtainMessage();
        msg1.what = 10002;

        FindPasswordByEmailActivity.getHandler(owner.activity).sendMessage(msg1);
    }
}
