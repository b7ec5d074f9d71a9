/*
 * Sends an email-based password reset request on a background thread and hands the parsed JSON
 * reply to ForgetPayPasswordActivity's handler with what = 10004. The request values come from the
 * activity's static getters, which ForgetPayPasswordSubmitClick fills from the input fields.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.ForgetPayPasswordActivity;

import java.util.HashMap;
import java.util.Map;

public class FindPasswordByEmailThread extends Thread {
    final ForgetPayPasswordActivity activity;

    public FindPasswordByEmailThread(ForgetPayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<>();
        params.put("clientID", "YOUR_CLIENT_ID");
        params.put("clientSecret", "YOUR_CLIENT_SECRET");
        // The "email" value is read from getNewPassword, where the click listeners store the text
        // of getConfirmPasswordInput.
        params.put("email", ForgetPayPasswordActivity.getNewPassword(activity));
        params.put("verifyCode", ForgetPayPasswordActivity.getConfirmPassword(activity));
        params.put("userPassword", ForgetPayPasswordActivity.getPhoneNumber(activity));
        params.put("passwordType", "2");
        String url = "/api/common/userSet/findPasswordByEmail?resultType=json";
        // The reply is turned into a string and parsed into a map, which the handler then reads by
        // key.
        Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient.postJson(this.activity, url, params, null).toString());
        Message message = ForgetPayPasswordActivity.getHandler(activity).obtainMessage();
        message.what = 10004;
        message.obj = map;
        ForgetPayPasswordActivity.getHandler(activity).sendMessage(message);
    }
}
