/*
 * Shows the owner's timeItems list in a list view, using the same row layout as the fee list. The
 * left text shows an entry's week value and the right text its start and end times. Rows read the
 * list directly, so they show whatever timeItems holds when the view asks.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Map;

class TimeListAdapter extends BaseAdapter {
    final ServerSettingTabFactory owner;

    TimeListAdapter(ServerSettingTabFactory telSetListFragment) {
        this.owner = telSetListFragment;
    }

    @Override
    public int getCount() {
        // The row count follows timeItems directly, so the list must be refreshed after timeItems
        // changes.
        return this.owner.timeItems.size();
    }

    @Override
    public Object getItem(int position) {
        return this.owner.timeItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call. The inflater comes from the activity of the owner's
        // fragment.
        View view = LayoutInflater.from(this.owner.fragment.getActivity()).inflate(R.layout.tel_set_list_item, null);
        TextView week = (TextView) view.findViewById(R.id.tel_item_left);
        TextView hour = (TextView) view.findViewById(R.id.tel_item_right);
        week.setText(((Map) this.owner.timeItems.get(position)).get("week").toString());
        // Start and end are joined by two dash characters. For example, 09:00 and 12:00 show as
        // 09:00――12:00.
        hour.setText(((Map) this.owner.timeItems.get(position)).get("startTime").toString() + "―" + "―" + ((Map) this.owner.timeItems.get(position)).get("endTime").toString());
        return view;
    }
}
