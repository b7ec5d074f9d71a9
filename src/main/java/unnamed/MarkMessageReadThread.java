/*
 * Worker thread that tells the server the activity's current mail message has been read. It posts
 * the message id with the token and sends the parsed reply to the activity's handler as what = 3.
 * There, only a failure with retCode 0 is shown, as the server's message.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.mymailbox.MyMailContentActiviry;

import java.util.HashMap;
import java.util.Map;

public class MarkMessageReadThread extends Thread{
    final MyMailContentActiviry activity;

    public MarkMessageReadThread(MyMailContentActiviry activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void run()
    {
        HashMap<String,String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        // The message id is read from the activity when run() executes, not when the thread is
        // constructed.
        params.put("messageID", MyMailContentActiviry.getMessageId(this.activity));
        Map<String, Object> data = JsonUtils.parseJsonObject(NetworkClient.postJson(this.activity, "/api/member/message/read?", params, null).toString());
        Message msg = MyMailContentActiviry.getHandler(this.activity).obtainMessage();
        msg.what = 3;
        msg.obj = data;
        MyMailContentActiviry.getHandler(this.activity).sendMessage(msg);
    }
}
