/*
 * Receives the replies of the three mail worker threads on the thread whose looper the handler was
 * created on, and tells them apart by message.what: 1 from AllowTranThread, 2 from
 * ReplyTranThread, 3 from MarkMessageReadThread. In each case message.obj is the parsed reply map.
 * A retCode of 0 shows the server's retMsg, and a retCode of 1 shows the shared success text and,
 * for codes 1 and 2, closes the activity.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.mymailbox.MyMailContentActiviry;

import java.util.Map;

public class MailContentHandler extends Handler{
    final MyMailContentActiviry activity;

    public MailContentHandler(MyMailContentActiviry activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
            // result of allowing a transfer
            case 1:
                // equals(0) matches only an Integer 0. A retCode of any other value or type
                // matches neither branch, and the message is dropped without feedback.
                if(((Map)message.obj).get("retCode").equals(0))
                {
                    FileUtils.showToast(activity, ((Map)message.obj).get("retMsg").toString());
                }
                else if(((Map)message.obj).get("retCode").equals(1))
                {
                    FileUtils.showToast(activity, AppConstants.opOkMsg);
                    // After a successful allow, finish() ends the mail detail screen.
                    activity.finish();
                }
                break;
            // result of replying to a transfer request
            case 2:
                if(((Map)message.obj).get("retCode").equals(0))
                {
                    FileUtils.showToast(activity, ((Map)message.obj).get("retMsg").toString());
                }
                else if(((Map)message.obj).get("retCode").equals(1))
                {
                    FileUtils.showToast(activity, AppConstants.opOkMsg);
                    // A successful reply to a transfer request also ends the screen.
                    activity.finish();
                }
                break;
            // result of marking the message as read
            case 3:
                // Marking a message as read reports only failures; a retCode of 1 has an empty
                // branch, so success shows nothing.
                if(((Map)message.obj).get("retCode").equals(0))
                {
                    FileUtils.showToast(activity, ((Map)message.obj).get("retMsg").toString());

                }
                else if(((Map)message.obj).get("retCode").equals(1))
                {
                }
                break;
            default:
                // Message codes other than 1, 2 and 3 go to the base Handler.
                super.handleMessage(message);
                break;
        }
    }
}
