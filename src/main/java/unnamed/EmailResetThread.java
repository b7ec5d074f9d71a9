/*
 * Background thread that posts the email password reset to the server and hands the parsed JSON
 * reply to the activity's handler as message 10004, where retCode decides between an error toast
 * and success.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.login.FindPasswordByEmailActivity;

import java.util.HashMap;
import java.util.Map;

public class EmailResetThread extends Thread {
    final FindPasswordByEmailActivity activity;

    public EmailResetThread(FindPasswordByEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Values come from the slots that EmailResetClickListener fills: getNewPassword is sent as
        // the email, getConfirmPasswordValue as the code and getEmail as the new password, so that
        // listener's checks must run first.
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("clientID", "8");
        data.put("clientSecret", "YOUR_CLIENT_SECRET");
        data.put("email", FindPasswordByEmailActivity.getNewPassword(activity));
        data.put("verifyCode", FindPasswordByEmailActivity.getConfirmPasswordValue(activity));
        data.put("userPassword", FindPasswordByEmailActivity.getEmail(activity));
        data.put("passwordType", "1");

        String address = "/api/common/userSet/findPasswordByEmail?resultType=json";
        // postJson runs on this thread, which keeps the network call off the main thread; only the
        // Handler message reaches the UI.
        Object obj = NetworkClient.postJson(activity, address, data, null);
        Map<String, Object> mObject = JsonUtils.parseJsonObject(obj.toString());

        Message msg = FindPasswordByEmailActivity.getHandler(activity).obtainMessage();
        msg.obj = mObject;
        msg.what = 10004;

        FindPasswordByEmailActivity.getHandler(activity).sendMessage(msg);
    }
}
