package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.EditRoomMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds the next bed ("1床", "2床" ...) to the room being edited; the save threads post it as
 * bedInfos[i].bedName.
 */
public class RoomAddBedClickListener implements View.OnClickListener {
    final EditRoomMessage fragment;

    public RoomAddBedClickListener(EditRoomMessage fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int i = fragment.bedItems.size();
        String name = (i + 1) + "床";
        Map<String, Object> bed = new HashMap<String, Object>();
        bed.put("bedName", name);
        fragment.bedItems.add(bed);
        fragment.selections.put("bedInfos[" + i + "].bedName", name);
        fragment.bedAdapter.notifyDataSetChanged();
    }
}
