/*
 * Background thread that posts an allow-transfer request and sends the parsed JSON reply to the
 * mail activity's handler as a message with what = 1. MailContentHandler then shows a toast for
 * the result or closes the screen.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.mymailbox.MyMailContentActiviry;

import java.util.HashMap;
import java.util.Map;

public class AllowTranThread extends Thread {
    final MyMailContentActiviry activity;
    final HashMap params;

    public AllowTranThread(MyMailContentActiviry activity, HashMap params)
    {
        super();
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run()
    {
        HashMap<String,String> rm = new HashMap<String, String>();
        rm.put("resultType", "json");
        rm.put("token",AppConstants.token);
        // The caller's params are added last, so a caller key with the same name, such as token,
        // overwrites the defaults put above.
        rm.putAll(this.params);
        // The network call and the parsing run on this worker thread, and the UI is reached only
        // through the handler message.
        Map<String, Object> data = JsonUtils.parseJsonObject(NetworkClient.postJson(this.activity, "/api/doctor/friend/allowTra?", rm, null).toString());
        Message msg = MyMailContentActiviry.getHandler(this.activity).obtainMessage();
        msg.what = 1;
        msg.obj = data;
        MyMailContentActiviry.getHandler(this.activity).sendMessage(msg);
    }
}
