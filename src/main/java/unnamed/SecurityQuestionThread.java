/*
 * Fetches the list of security questions off the UI thread with the session token. It hands the
 * parsed reply to the activity's handler as what 10008, the code SecuritySettingHandler turns into
 * the question list and spinner refresh.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.setting.security.SecuritySettingActivity;

import java.util.HashMap;
import java.util.Map;

public class SecurityQuestionThread extends Thread {
    final SecuritySettingActivity activity;

    public SecurityQuestionThread(SecuritySettingActivity activity) {
        this.activity = activity;
    }

    public void run() {
        HashMap<String, String> params = new HashMap<>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        Map<String, Object> result = JsonUtils.parseJsonObject(NetworkClient.postJson(this.activity, "/api/member/info/questionList?", params, null).toString());
        Message msg = SecuritySettingActivity.getHandler(this.activity).obtainMessage();
        msg.obj = result;
        msg.what = 10008;
        SecuritySettingActivity.getHandler(this.activity).sendMessage(msg);
    }
}
