/*
 * Starts a reply to a transfer request. A tap builds the request params and passes them to the
 * activity's sendReplyTran, whose result later reaches MailContentHandler as what = 2.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.mymailbox.MyMailContentActiviry;

import java.util.HashMap;

public class ReplyClickListener implements View.OnClickListener {

    final MyMailContentActiviry activity;
    final String sendMemberId;
    final String otherMemberId;

    public ReplyClickListener(MyMailContentActiviry activity, String sendMemberID, String otherMemberId)
    {
        this.activity = activity;
        this.sendMemberId = sendMemberID;
        this.otherMemberId = otherMemberId;
    }

    @Override
    public void onClick(View view) {
        HashMap<String, String> replyData = new HashMap<String, String>();
        // The message id is read from the activity at tap time, while both member ids are fixed
        // when the listener is constructed.
        replyData.put("messageID", MyMailContentActiviry.getMessageId(activity));
        replyData.put("sendMemberID", this.sendMemberId);
        replyData.put("otherMemberID", this.otherMemberId);
        this.activity.sendReplyTran(replyData);
    }
}
