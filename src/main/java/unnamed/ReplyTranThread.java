/*
 * Background thread that posts a reply to a transfer request and sends the parsed JSON reply to
 * the mail activity's handler as what = 2. On success the handler shows a toast and closes the
 * screen; on a retCode of 0 it shows the server's message.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.mymailbox.MyMailContentActiviry;

import java.util.HashMap;
import java.util.Map;

public class ReplyTranThread extends Thread {

    final MyMailContentActiviry activity;
    final HashMap params;

    public ReplyTranThread(MyMailContentActiviry activity, HashMap params)
    {
        super();
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run()
    {
        HashMap<String,String> rr = new HashMap<String, String>();
        rr.put("resultType","json");
        rr.put("token",AppConstants.token);
        // The caller's params are merged last, so a caller key with the same name, such as token,
        // replaces the default set above.
        rr.putAll(this.params);
        Map<String, Object> data = JsonUtils.parseJsonObject(NetworkClient.postJson(this.activity, "/api/doctor/friend/replyTranRequest?",rr, null).toString());
        Message msg = MyMailContentActiviry.getHandler(this.activity).obtainMessage();
        msg.what = 2;
        msg.obj = data;
        MyMailContentActiviry.getHandler(this.activity).sendMessage(msg);
    }

}
