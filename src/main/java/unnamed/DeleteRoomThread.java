/*
 * Deletes one room on the server from a background thread and reports the parsed reply to the room
 * list's handler as message 10001.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.RoomListFragment;

import java.util.HashMap;
import java.util.Map;

class DeleteRoomThread extends Thread {

    final DeleteRoomClickListener listener;

    DeleteRoomThread(DeleteRoomClickListener listener) {

        this.listener = listener;
    }

    @Override
    public void run() {

        HashMap<String, String> params = new HashMap<>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        // The position was fixed when the row was bound, so it indexes rooms as they stood then.
        // RoomListHandler reloads the list after a successful delete, which rebinds every row with
        // fresh positions.
        params.put("id", listener.adapter.fragment.rooms.get(listener.position).get("roomID").toString());
        Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient.postJson(listener.adapter.fragment.getActivity(),
                "/api/doctor/orderBedManage/roomDelete?", params, null).toString());

        Message msg = RoomListFragment.getHandler(listener.adapter.fragment).obtainMessage();
        msg.what = 10001;
        msg.obj = map;
        RoomListFragment.getHandler(listener.adapter.fragment).sendMessage(msg);
    }
}
