/*
 * Resets the mailbox when the user switches tabs. It empties the shared message list, clears the
 * minID cursor so the next request sends an empty cursor, sets the mail direction from the tab id,
 * and reloads.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.TabHost;

import com.brarevik.yimi.doctor.ui.mymailbox.MyMailBoxActivity;

public class MyMailBoxTabChangeListener implements TabHost.OnTabChangeListener {
    final MyMailBoxActivity activity;

    public MyMailBoxTabChangeListener(MyMailBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String id) {
        MyMailBoxActivity.getMessages(activity).clear();
        MyMailBoxActivity.setMinId(activity, "");
        // Ids other than tab1 and tab2 keep the current direction, but the list is still cleared
        // and reloaded.
        if (TextUtils.equals("tab1", id)) {
            MyMailBoxActivity.getMailDirection();
            MyMailBoxActivity.setMailDirection(MailDirection.recieve);
        } else if (TextUtils.equals("tab2", id)) {
            MyMailBoxActivity.getMailDirection();
            MyMailBoxActivity.setMailDirection(MailDirection.send);
        }
        MyMailBoxActivity.loadMails(activity);
    }
}
