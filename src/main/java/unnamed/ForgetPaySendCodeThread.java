/*
 * Worker that asks the find-password endpoint to send a code for a login name, taken from the
 * activity's getNewPassword. The parsed reply is posted to the activity's handler as message
 * 10000. After a 30 000 ms sleep on the same thread, an empty message 10002 follows on that
 * handler.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.ForgetPayPasswordActivity;

import java.util.HashMap;
import java.util.Map;

class ForgetPaySendCodeThread extends Thread {
    final ForgetPayPasswordSendCodeClick click;

    ForgetPaySendCodeThread(ForgetPayPasswordSendCodeClick click) {
        this.click = click;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<>();
        params.put("clientID", "YOUR_CLIENT_ID");
        params.put("clientSecret", "YOUR_CLIENT_SECRET");
        // The value is read when run starts on this worker thread, so it is whatever the activity
        // holds at that moment.
        params.put("loginName", ForgetPayPasswordActivity.getNewPassword(click.activity));
        String url = "/api/common/userSet/findPasswordSendCodeMsg?resultType=json";
        Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient.postJson(click.activity, url, params, null).toString());
        Message message = ForgetPayPasswordActivity.getHandler(click.activity).obtainMessage();
        message.what = 10000;
        message.obj = map;
        ForgetPayPasswordActivity.getHandler(click.activity).sendMessage(message);
        // An interrupted sleep is logged and not rethrown, so 10002 still goes out, only earlier
        // than 30 seconds.
        try {
            sleep(30*1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Message count = ForgetPayPasswordActivity.getHandler(click.activity).obtainMessage();
        count.what = 10002;
        ForgetPayPasswordActivity.getHandler(click.activity).sendMessage(count);
    }
}
