/*
 * Background thread that posts the phone password reset to the server and sends the parsed JSON
 * reply to the activity's handler as message 10004, the code FindPhoneHandler treats as the reset
 * result.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.login.FindPasswordByPhoneActivity;

import java.util.HashMap;
import java.util.Map;

public class PhoneResetThread extends Thread {
    final FindPasswordByPhoneActivity activity;

    public PhoneResetThread(FindPasswordByPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // getNewPassword is sent as the phone, getConfirmPasswordValue as the code and getPhone as
        // the new password, matching the roles PhoneResetClickListener checked before this runs.
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("clientID", "8");
        data.put("clientSecret", "YOUR_CLIENT_SECRET");
        data.put("phone", FindPasswordByPhoneActivity.getNewPassword(activity));
        data.put("verifyCode", FindPasswordByPhoneActivity.getConfirmPasswordValue(activity));
        data.put("userPassword", FindPasswordByPhoneActivity.getPhone(activity));
        data.put("passwordType", "1");

        String address = "/api/common/userSet/findPasswordByPhone?resultType=json";
        // The blocking post happens on this thread, and only the Handler message touches the UI.
        Object obj = NetworkClient.postJson(activity, address, data, null);
        Map<String, Object> mObject = JsonUtils.parseJsonObject(obj.toString());

        Message msg = FindPasswordByPhoneActivity.getHandler(activity).obtainMessage();
        msg.obj = mObject;
        msg.what = 10004;

        FindPasswordByPhoneActivity.getHandler(activity).sendMessage(msg);
    }
}
