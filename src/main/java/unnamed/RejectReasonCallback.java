/*
 * Runs after the reject reason is entered. It stores the reason on the activity, builds request
 * params from the activity's message id and message content, and passes them to the activity's
 * sendReject.
 */
package unnamed;

import com.brarevik.yimi.doctor.ui.mymailbox.MyMailContentActiviry;

import java.util.HashMap;

class RejectReasonCallback implements InputCallback
{
    final RejectClickListener listener;

    RejectReasonCallback(RejectClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onTextEntered(String inputText)
    {
        // The reason is stored first, so the activity already holds it when the message id and
        // content are read below.
        MyMailContentActiviry.setRejectReason(listener.activity, inputText);
        HashMap<String, String> rejectData = new HashMap<String, String>();
        rejectData.put("messageID", MyMailContentActiviry.getMessageId(listener.activity));
        rejectData.put("comMessage.msgContent", MyMailContentActiviry.getMsgContent(listener.activity));
        listener.activity.sendReject(rejectData);
    }
}
