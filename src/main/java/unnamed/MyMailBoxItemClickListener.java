/*
 * Opens the detail screen for a tapped mailbox row after marking that row as read. It reaches the
 * activity through the tab factory that created it. It updates the shared message map so that the
 * adapter hides the unread icon, then copies seven fields of the message into the intent extras.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.doctor.ui.mymailbox.MyMailBoxActivity;
import com.brarevik.yimi.doctor.ui.mymailbox.MyMailContentActiviry;

import java.util.Map;

class MyMailBoxItemClickListener implements AdapterView.OnItemClickListener {
    final MyMailBoxTabFactory tabFactory;

    MyMailBoxItemClickListener(MyMailBoxTabFactory tabFactory) {
        this.tabFactory = tabFactory;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos,
                            long id) {
        // Taps at positions at or past the adapter's count have no backing message and are
        // ignored.
        if (pos < MyMailBoxActivity.getMailAdapter(tabFactory.activity).getCount()) {
            System.out.println(pos);
            Intent i = new Intent();
            Bundle b = new Bundle();
            //设置已读状态
            Map<String, Object> message = (Map<String, Object>) MyMailBoxActivity.getMessages(tabFactory.activity).get(pos);
            // Stores Integer 1. The adapter compares readState by its string form, so the redraw
            // triggered below hides this row's unread icon.
            message.put("readState", 1);
            MyMailBoxActivity.getMessages(tabFactory.activity).set(pos, message);
            MyMailBoxActivity.getMailAdapter(tabFactory.activity).notifyDataSetChanged();

            // Every key read here must be present in the message map, because toString is called
            // on each value. The values reach the detail activity as strings.
            b.putString("messageID", MyMailBoxActivity.getMessages(tabFactory.activity).get(pos).get("messageID").toString());
            b.putString("msgTitle", MyMailBoxActivity.getMessages(tabFactory.activity).get(pos).get("msgTitle").toString());
            b.putString("msgFromName", MyMailBoxActivity.getMessages(tabFactory.activity).get(pos).get("msgFromName").toString());
            b.putString("sendTime", MyMailBoxActivity.getMessages(tabFactory.activity).get(pos).get("sendTime").toString());
            b.putString("msgContent", MyMailBoxActivity.getMessages(tabFactory.activity).get(pos).get("msgContent").toString());
            b.putString("handleType", MyMailBoxActivity.getMessages(tabFactory.activity).get(pos).get("handleType").toString());
            b.putString("handle", MyMailBoxActivity.getMessages(tabFactory.activity).get(pos).get("handle").toString());

            i.putExtras(b);
            i.setClass(tabFactory.activity, MyMailContentActiviry.class);
            tabFactory.activity.startActivity(i);
        }
    }
}
