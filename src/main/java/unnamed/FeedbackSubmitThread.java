/*
 * Posts the user's feedback text with the session token to the feedback endpoint off the UI
 * thread. It then parses the JSON reply into a map and sends it to the activity's handler as
 * msg.obj.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.setting.FeedbackActivity;

import java.util.HashMap;
import java.util.Map;

class FeedbackSubmitThread extends Thread {
    final FeedbackClickListener listener;

    FeedbackSubmitThread(FeedbackClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        HashMap<String, String> params = new HashMap<>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        params.put("msgContent", FeedbackActivity.getContentEdit(this.listener.activity).getText().toString());
        Map<String, Object> result = JsonUtils.parseJsonObject(NetworkClient.postJson(this.listener.activity, "/api/common/feedback?", params, null).toString());
        // msg.what keeps the default 0 from obtainMessage, because FeedbackHandler reads only the
        // reply map.
        Message msg = FeedbackActivity.getHandler(this.listener.activity).obtainMessage();
        msg.obj = result;
        FeedbackActivity.getHandler(this.listener.activity).sendMessage(msg);
    }
}
