/*
 * Background thread that asks the server for the password questions tied to the activity's login
 * name and sends the parsed reply to the activity's handler as message 10006.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.login.FindPasswordByQuestionActivity;

import java.util.HashMap;
import java.util.Map;

public class FetchQuestionThread extends Thread {
    final FindPasswordByQuestionActivity activity;

    public FetchQuestionThread(FindPasswordByQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HashMap<String, String> data = new HashMap<String, String>();
        // Unlike the reset threads, resultType travels in the posted data rather than in the
        // address, which ends in a bare question mark.
        data.put("resultType", "json");
        data.put("loginName", FindPasswordByQuestionActivity.getLoginName(activity));

        String address = "/api/common/userSet/getPasswordQuestion?";
        Object obj = NetworkClient.postJson(activity, address, data, null);
        Map<String, Object> mObject = JsonUtils.parseJsonObject(obj.toString());

        Message msg = FindPasswordByQuestionActivity.getHandler(activity).obtainMessage();
        msg.what = 10006;
        msg.obj = mObject;

        FindPasswordByQuestionActivity.getHandler(activity).sendMessage(msg);
    }
}
