/*
 * Adapter that draws the room list straight from the fragment's rooms list, one map per room. Each
 * row shows the room name, the department, and the bed type with its capacity. Each row's edit and
 * delete buttons get listeners carrying the row position, and those listeners reach the data again
 * through this adapter's fragment field.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.RoomListFragment;

public class RoomListAdapter extends BaseAdapter {

    final RoomListFragment fragment;

    private RoomListAdapter(RoomListFragment fragment) {

        this.fragment = fragment;
    }

    /**
     * The handler argument is accepted, but only the fragment is stored.
     */
    public RoomListAdapter(RoomListFragment fragment, RoomListHandler handler) {

        this(fragment);
    }

    @Override
    public int getCount() {
        return fragment.rooms.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the position, so it shifts whenever rooms is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call and convertView is not reused, so the buttons
        // always get listeners for the current position.
        convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.room_list_item, null);
        TextView roomNameView = (TextView) convertView.findViewById(R.id.room_name_view);
        TextView departmentView = (TextView) convertView.findViewById(R.id.changed_bed_view);
        TextView bedTypeView = (TextView) convertView.findViewById(R.id.leave_view);

        roomNameView.setText(fragment.rooms.get(position).get("roomName").toString());
        departmentView.setText(fragment.rooms.get(position).get("departmentName").toString());
        // Bed type and capacity share one line: bedTypeName Double with containNumber 2 gives
        // Double, a tab, then 2人.
        bedTypeView.setText(fragment.rooms.get(position).get("bedTypeName").toString() + "\t" +
                fragment.rooms.get(position).get("containNumber").toString() + "人");

        Button editButton = (Button) convertView.findViewById(R.id.edit_button);
        Button deleteButton = (Button) convertView.findViewById(R.id.del_button);
        editButton.setOnClickListener(new EditRoomClickListener(this, position));
        deleteButton.setOnClickListener(new DeleteRoomClickListener(this, position));

        return convertView;
    }
}
