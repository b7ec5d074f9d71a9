/*
 * Fetches one page of inbox messages on a background thread and hands the parsed response to the
 * activity's handler under code 10000, which MyMailBoxHandler consumes.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.mymailbox.MyMailBoxActivity;

import java.util.HashMap;
import java.util.Map;

public class MyMailBoxInboxThread extends Thread {
    final MyMailBoxActivity activity;

    public MyMailBoxInboxThread(MyMailBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //获取收件箱消息
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        // minID is the cursor the handler takes from the last loaded message; the tab listener
        // resets it to an empty string on every tab switch.
        params.put("minID", MyMailBoxActivity.getMinId(activity));
        Map<String, Object> json = JsonUtils.parseJsonObject(NetworkClient.postJson(activity, "/api/doctor/message/inbox?", params,null).toString());
        Message msg = MyMailBoxActivity.getHandler(activity).obtainMessage();
        msg.what = 10000;
        msg.obj = json;
        MyMailBoxActivity.getHandler(activity).sendMessage(msg);
    }
}
