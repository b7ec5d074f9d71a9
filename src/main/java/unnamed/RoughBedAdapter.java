/*
 * Shows one row per disease in RoughManagementFragment, each with editable counts for single, two,
 * three and four-bed rooms. Each item holds the disease under "key" and, under "value", a JSON
 * list of room entries; getView parses that list and fills the matching field. Edits are tracked
 * through a BedCountWatcher attached to every field with the row position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.aboutbedmanagement.RoughManagementFragment;

import java.util.List;
import java.util.Map;

public class RoughBedAdapter extends BaseAdapter {
    final RoughManagementFragment fragment;

    public RoughBedAdapter(RoughManagementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.fragment.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.fragment.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused, so each call builds
        // fresh fields and watchers.
        View itemView = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.item_rough_bed, (ViewGroup) null);
        TextView diseaseName = (TextView) itemView.findViewById(R.id.text_disease);
        EditText singleRoom = (EditText) itemView.findViewById(R.id.et_single_room);
        EditText fourRoom = (EditText) itemView.findViewById(R.id.et_four_room);
        EditText threeRoom = (EditText) itemView.findViewById(R.id.et_three_room);
        EditText twoRoom = (EditText) itemView.findViewById(R.id.et_two_room);
        // The watchers are attached before the counts are set below, so filling in the stored
        // values also fires them.
        singleRoom.addTextChangedListener(new BedCountWatcher(this, singleRoom, position));
        fourRoom.addTextChangedListener(new BedCountWatcher(this, fourRoom, position));
        threeRoom.addTextChangedListener(new BedCountWatcher(this, threeRoom, position));
        twoRoom.addTextChangedListener(new BedCountWatcher(this, twoRoom, position));
        diseaseName.setText(this.fragment.items.get(position).get("key").toString());
        // Parsing happens on every getView call, since the room data is kept as a JSON string in
        // the item.
        List roomInfos = JsonUtils.parseJsonObjectList(this.fragment.items.get(position).get("value").toString());

        for (int i = 0; i < roomInfos.size(); ++i) {
            // roomTypeID selects the field: 0 single, 1 three-bed, 2 two-bed, 3 four-bed; for
            // example an entry with roomTypeID 2 and canOrderNum 5 puts 5 in the two-bed field.
            // Other ids are skipped.
            switch (Integer.parseInt(((Map) roomInfos.get(i)).get("roomTypeID").toString())) {
                case 0:
                    // The field's tag keeps the entry's rudeBedID next to the count shown in it.
                    singleRoom.setTag(((Map) roomInfos.get(i)).get("rudeBedID").toString());
                    singleRoom.setText(((Map) roomInfos.get(i)).get("canOrderNum").toString());
                    break;
                case 1:
                    threeRoom.setTag(((Map) roomInfos.get(i)).get("rudeBedID").toString());
                    threeRoom.setText(((Map) roomInfos.get(i)).get("canOrderNum").toString());
                    break;
                case 2:
                    twoRoom.setTag(((Map) roomInfos.get(i)).get("rudeBedID").toString());
                    twoRoom.setText(((Map) roomInfos.get(i)).get("canOrderNum").toString());
                    break;
                case 3:
                    fourRoom.setTag(((Map) roomInfos.get(i)).get("rudeBedID").toString());
                    fourRoom.setText(((Map) roomInfos.get(i)).get("canOrderNum").toString());
            }
        }

        return itemView;
    }
}
