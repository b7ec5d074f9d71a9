/*
 * Background thread that posts the security-question reset, built from the activity's login name,
 * selected question index, answer and new password, and sends the parsed reply to the activity's
 * handler as message 10005.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.login.FindPasswordByQuestionActivity;

import java.util.HashMap;
import java.util.Map;

public class QuestionResetThread extends Thread {
    final FindPasswordByQuestionActivity activity;

    public QuestionResetThread(FindPasswordByQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("clientID", "8");
        data.put("clientSecret", "YOUR_CLIENT_SECRET");
        data.put("loginName", FindPasswordByQuestionActivity.getLoginName(activity));
        // All four values are read from the activity when the thread runs, so they must be set
        // before start(). passwordQuestionIndex is sent as the String that getSelectedQuestion
        // returns.
        data.put("passwordQuestionIndex", FindPasswordByQuestionActivity.getSelectedQuestion(activity));
        data.put("passwordAnswer", FindPasswordByQuestionActivity.getAnswer(activity));
        data.put("userPassword", FindPasswordByQuestionActivity.getPassword(activity));
        data.put("passwordType", "1");

        String address = "/api/common/userSet/findPasswordByQuestion?resultType=json";
        // The call blocks this thread until the server replies; the UI thread only sees the result
        // through message 10005.
        Object obj = NetworkClient.postJson(activity, address, data, null);
        Map<String, Object> mObject = JsonUtils.parseJsonObject(obj.toString());

        Message msg = FindPasswordByQuestionActivity.getHandler(activity).obtainMessage();
        msg.obj = mObject;
        msg.what = 10005;

        FindPasswordByQuestionActivity.getHandler(activity).sendMessage(msg);
    }
}
