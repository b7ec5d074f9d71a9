/*
 * Applies inbox and outbox responses on the handler's thread, and treats codes 10000 and 10001
 * alike. It stops the list's loading state, toasts the server message on retCode 0, and on retCode
 * 1 appends the parsed data to the activity's shared message list. It then pushes that list to the
 * adapter and records the last message's ID as the minID cursor that the next fetch thread sends.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.mymailbox.MyMailBoxActivity;

import java.util.List;
import java.util.Map;

public class MyMailBoxHandler extends Handler {
    final MyMailBoxActivity activity;

    public MyMailBoxHandler(MyMailBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10000:
            case 10001:
                MyMailBoxActivity.getMailListView(activity).onLoadComplete();
                // A retCode other than 0 or 1 only ends the loading state.
                if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(activity, ((Map<String, Object>) msg.obj).get("retMsg").toString());
                    MyMailBoxActivity.getMailListView(activity).setResultSize(0);
                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                    List<Map<String, Object>> list = JsonUtils.parseJsonObjectList(((Map<String, Object>) msg.obj).get("data").toString());
                    MyMailBoxActivity.getMailListView(activity).setResultSize(list.size());
                    MyMailBoxActivity.getMessages(activity).addAll(list);

                    MyMailBoxActivity.getMailAdapter(activity).setMessages(MyMailBoxActivity.getMessages(activity));
                    // An empty page keeps the previous minId, so the next request sends the same
                    // cursor again.
                    if (list.size() != 0)
                        MyMailBoxActivity.setMinId(activity, ((Map<String, Object>) MyMailBoxActivity.getMessages(activity).get(MyMailBoxActivity.getMessages(activity).size() - 1)).get("messageID").toString());
                }
                break;
        }
    }
}
