/*
 * Feeds the room-editing list one row per bed map in fragment.bedItems, each row showing that
 * bed's name.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.aboutbedmanagement.EditRoomMessage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Beds of the room being edited; rows read fragment.bedItems live.
 */
public class BedListAdapter extends BaseAdapter {

    final EditRoomMessage fragment;

    public BedListAdapter(EditRoomMessage fragment, EditRoomHandler handler) {

        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // The count is read from bedItems on every call, so after bedItems changes,
        // notifyDataSetChanged must be called before the ListView shows it.
        return fragment.bedItems.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.bedItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift when beds are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Every call inflates a new row and replaces the passed convertView.
        convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.room_bed_item, null);
        TextView bedNameView = (TextView) convertView.findViewById(R.id.room_bed_name);
        // Each bed map must hold a non-null bedName, since toString on a missing value throws
        // NullPointerException.
        bedNameView.setText(fragment.bedItems.get(position).get("bedName").toString());
        return convertView;
    }
}
