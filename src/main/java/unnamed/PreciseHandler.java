/*
 * Runs on the thread that created it and acts only on message 10000, which carries the parsed room
 * reply. retCode 0 shows retMsg as a toast. retCode 1 rebuilds fragment.bedNames from the room
 * names, then sets roomCode from the first room and passes that room to the list fragment.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.PreciseManagementFragment;

import java.util.List;
import java.util.Map;

/**
 * Rooms of the shown date: their names and the first room's id; the first room (with its beds)
 * goes to the list fragment the view was built with.
 */
public class PreciseHandler extends Handler {
    final PreciseManagementFragment fragment;

    public PreciseHandler(PreciseManagementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10000:
                // equals(0) and equals(1) match only Integer values, so any other code or type
                // falls through and nothing changes. A reply with no retCode throws.
                if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(fragment.getActivity(), ((Map<String, Object>) msg.obj).get("retMsg").toString());
                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                    List<Map<String, Object>> rooms = JsonUtils.parseJsonObjectList(((Map<String, Object>) msg.obj).get("data").toString());
                    // The names are cleared first so that a reload replaces the old list instead
                    // of appending to it.
                    fragment.bedNames.clear();
                    for (Map<String, Object> room : rooms) {
                        fragment.bedNames.add(room.get("roomName").toString());
                    }
                    // When no rooms come back, roomCode and the list fragment keep the values from
                    // the earlier load.
                    if (!rooms.isEmpty()) {
                        fragment.roomCode = rooms.get(0).get("roomID").toString();
                        PreciseManagementFragment.getListFragment(fragment).setSelectedItem(rooms.get(0));
                    }
                }
                break;
        }
    }
}
