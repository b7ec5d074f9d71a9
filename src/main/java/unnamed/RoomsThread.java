/*
 * Fetches the rooms for the department set in AppConstants from a background thread. It posts the
 * parsed reply as message 10000, the code RoomListHandler treats as the room-list reply.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.RoomListFragment;

import java.util.HashMap;
import java.util.Map;

public class RoomsThread extends Thread {

    final RoomListFragment fragment;

    public RoomsThread(RoomListFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void run() {

        HashMap<String, String> params = new HashMap<>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        // departmentID is taken from AppConstants.departmentId as it stands.
        params.put("departmentID", AppConstants.departmentId);
        Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient.postJson(fragment.getActivity(),
                "/api/doctor/orderBedManage/rooms?", params, null).toString());

        // obtainMessage takes a pooled Message from the handler, and sendMessage queues it for the
        // handler's looper thread, where view changes are allowed.
        Message msg = RoomListFragment.getHandler(fragment).obtainMessage();
        msg.what = 10000;
        msg.obj = map;
        RoomListFragment.getHandler(fragment).sendMessage(msg);
    }
}
