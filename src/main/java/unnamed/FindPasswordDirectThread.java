/*
 * Runs the direct password reset on a worker thread. It sends the activity's login name and new
 * password with fixed client credentials and passwordType 1, parses the JSON reply and posts it as
 * message 10003, which FindPasswordDirectHandler's switch consumes.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.login.FindPasswordDirectActivity;

import java.util.HashMap;
import java.util.Map;

public class FindPasswordDirectThread extends Thread{
    final FindPasswordDirectActivity activity;

    public FindPasswordDirectThread(FindPasswordDirectActivity activity) {
        super();
        this.activity=activity;
    }

    @Override
    public void run() {
        HashMap<String, String> paramsHashMap = new HashMap();
        paramsHashMap.put("clientID", "8");
        paramsHashMap.put("clientSecret", "YOUR_DOCTOR_CLIENT_SECRET");
        paramsHashMap.put("loginName", FindPasswordDirectActivity.getLoginName(activity));
        // getNewPassword returns the value that FindPasswordDirectClickListener copied from the
        // input field and checked before calling requestReset.
        paramsHashMap.put("userPassword", FindPasswordDirectActivity.getNewPassword(activity));
        paramsHashMap.put("passwordType", "1");
        Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient.postJson(activity, "/api/common/userSet/findPasswordDirect?resultType=json", paramsHashMap, null).toString());
        Message message = FindPasswordDirectActivity.getHandler(activity).obtainMessage();
        message.what = 10003;
        message.obj = map;
        FindPasswordDirectActivity.getHandler(activity).sendMessage(message);
    }
}
