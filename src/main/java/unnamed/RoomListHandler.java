/*
 * Handles replies on the room list's handler: message 10000 carries the room-list reply and 10001
 * the delete reply. A retCode of 0 shows the server's retMsg. A retCode of 1 either replaces rooms
 * and refreshes the adapter, or confirms the delete and reloads the list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.RoomListFragment;

import java.util.Map;

public class RoomListHandler extends Handler {

    final RoomListFragment fragment;

    public RoomListHandler(RoomListFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {

            case 10000:
                // equals(0) and equals(1) compare against boxed Integers, so they match only an
                // Integer retCode; any other value, such as 2, does nothing.
                if (((Map<String, Object>)msg.obj).get("retCode").equals(0))
                    FileUtils.showToast(fragment.getActivity(), ((Map<String, Object>)msg.obj).get("retMsg").toString());
                else if (((Map<String, Object>)msg.obj).get("retCode").equals(1)) {

                    // The list is replaced before notifyDataSetChanged, so getCount and getView
                    // read the new data.
                    fragment.rooms = JsonUtils.parseJsonObjectList(((Map<String, Object>)msg.obj).get("data").toString());
                    fragment.adapter.notifyDataSetChanged();
                }
                break;
            case 10001:
                if (((Map<String, Object>)msg.obj).get("retCode").equals(0))
                    FileUtils.showToast(fragment.getActivity(), ((Map<String, Object>)msg.obj).get("retMsg").toString());
                else if (((Map<String, Object>)msg.obj).get("retCode").equals(1)) {

                    FileUtils.showToast(fragment.getActivity(), "删除成功");
                    // Reloading instead of removing one entry keeps row positions in line with the
                    // server.
                    fragment.loadRooms();
                }
        }
    }
}
