/*
 * Backs the mailbox list with rows built from message maps, one row per entry, showing the
 * content, the send time and an unread marker. The handler replaces the data through setMessages,
 * which triggers a redraw. getView reads the keys msgContent, sendTime and readState from each
 * map, and each of them must be present.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.mymailbox.MyMailBoxActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyMailBoxAdapter extends BaseAdapter {
    final MyMailBoxActivity activity;
    /**
     * Starts empty, so getCount returns 0 until the first messages arrive; setMessages stores the
     * caller's reference in place of this list.
     */
    List<Map<String, Object>> messages = new ArrayList<Map<String, Object>>();
    RelativeLayout container;
    TextView content;
    TextView time;
    ImageView icon;


    public MyMailBoxAdapter(MyMailBoxActivity activity) {
        this.activity = activity;
    }


    public void setMessages(List<Map<String, Object>> messages) {
        this.messages = messages;
        System.out.println(messages.size() + "-----------------------------------");
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int item) {
        return messages.get(item);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and the recycled convertView is not reused, so the
        // view fields always point at the row built last.
        convertView = LayoutInflater.from(activity).inflate(
                R.layout.inbox_item, null);
        icon = ((ImageView) convertView.findViewById(R.id.inbox_icon));
        content = ((TextView) convertView.findViewById(R.id.inbox_msg));
        time = ((TextView) convertView.findViewById(R.id.inbox_time));
        container = ((RelativeLayout) convertView
                .findViewById(R.id.item_container));
        content.setText(messages.get(pos).get("msgContent").toString());
        time.setText(messages.get(pos).get("sendTime").toString());
        // A readState of "0" shows the icon and "1" hides it, and any other value leaves the icon
        // as inflated. The comparison uses the string form, so the Integer 1 written by the click
        // listener also matches.
        if (messages.get(pos).get("readState").toString().equals("0")) {
            icon.setVisibility(View.VISIBLE);
        } else if (messages.get(pos).get("readState").toString().equals("1")) {
            icon.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

}
