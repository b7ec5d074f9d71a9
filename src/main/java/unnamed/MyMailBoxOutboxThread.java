/*
 * Background fetch of one outbox page, the counterpart of the inbox thread. It sends the same
 * parameters and minID cursor to a different endpoint, and posts the parsed response to the
 * activity's handler as code 10001.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.mymailbox.MyMailBoxActivity;

import java.util.HashMap;
import java.util.Map;

public class MyMailBoxOutboxThread extends Thread{
    final MyMailBoxActivity activity;

    public MyMailBoxOutboxThread(MyMailBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        params.put("minID", MyMailBoxActivity.getMinId(activity));
        Map<String, Object> json = JsonUtils.parseJsonObject(NetworkClient.postJson(activity, "/api/doctor/message/outbox?", params, null).toString());
        // obtainMessage takes a pooled Message, and sendMessage queues it so that handleMessage
        // runs on the handler's looper thread rather than this one.
        Message msg = MyMailBoxActivity.getHandler(activity).obtainMessage();
        msg.what = 10001;
        msg.obj = json;
        MyMailBoxActivity.getHandler(activity).sendMessage(msg);
    }
}
