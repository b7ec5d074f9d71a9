/*
 * Background thread that sends the form for a new room to the room save endpoint and passes the
 * parsed reply to the fragment's handler as message 10001.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.EditRoomMessage;

import java.util.HashMap;
import java.util.Map;

class RoomSaveThread extends Thread {
    final RoomSaveClickListener owner;

    RoomSaveThread(RoomSaveClickListener owner) {
        this.owner = owner;
    }

    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);
        // The keys carry a bedRoom prefix. roomCode and roomType hold whatever the pickers or the
        // last room load left there, and the text fields are read from this background thread at
        // send time.
        params.put("bedRoom.departmentID", owner.fragment.roomCode);
        params.put("bedRoom.roomName", owner.fragment.nameEdit.getText().toString());
        params.put("bedRoom.bedTypeID", owner.fragment.roomType);
        params.put("bedRoom.containNumber", owner.fragment.noteEdit.getText().toString());
        params.put("bedRoom.roomFee", owner.fragment.bedCountEdit.getText().toString());
        // putAll runs last, so any key in selections replaces the value set above under the same
        // key.
        params.putAll(owner.fragment.selections);

        Object result = NetworkClient.postJson(owner.fragment.getActivity(), "/api/doctor/orderBedManage/roomSave?", params, null);
        Map<String, Object> map = (Map<String, Object>) JsonUtils.parseJsonObject(result.toString());

        Message msg = EditRoomMessage.getHandler(owner.fragment).obtainMessage();
        // Uses code 10001, on which the handler shows the toast, goes back and reloads the room
        // list.
        msg.what = 10001;
        msg.obj = map;
        EditRoomMessage.getHandler(owner.fragment).sendMessage(msg);
    }
}
