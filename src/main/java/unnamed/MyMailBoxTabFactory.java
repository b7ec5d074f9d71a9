/*
 * Builds the content of each mailbox tab as a new auto-loading list. The list is stored on the
 * activity and wired to the shared adapter, to the activity as its load listener, and to a click
 * listener that opens messages.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;

import com.brarevik.yimi.doctor.ui.mymailbox.MyMailBoxActivity;
import com.brarevik.yimi.doctor.widget.AutoListView;

public class MyMailBoxTabFactory implements TabHost.TabContentFactory {
    final MyMailBoxActivity activity;

    private Context context;

    public MyMailBoxTabFactory(MyMailBoxActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public View createTabContent(String id) {
        LayoutInflater.from(context);
        // Each call replaces the activity's list view, so later handler callbacks reach the most
        // recently created tab content.
        MyMailBoxActivity.setMailListView(activity, new AutoListView(context));
        MyMailBoxActivity.getMailListView(activity).setAdapter(MyMailBoxActivity.getMailAdapter(activity));
        MyMailBoxActivity.getMailListView(activity).setPageSize(20);
        MyMailBoxActivity.getMailListView(activity).setOnLoadListener(activity);
        MyMailBoxActivity.getMailListView(activity).setMinimumWidth(-1);
        MyMailBoxActivity.getMailListView(activity).setMinimumHeight(-1);
        // The click listener receives this factory and reaches the activity through its activity
        // field.
        MyMailBoxActivity.getMailListView(activity).setOnItemClickListener(
                new MyMailBoxItemClickListener(this));
        return MyMailBoxActivity.getMailListView(activity);
    }
}
