/*
 * Background thread that sends the edited form of an existing room, with its id, to the room
 * update endpoint. It passes the parsed reply to the fragment's handler as message 10001.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.EditRoomMessage;

import java.util.HashMap;
import java.util.Map;

    class RoomUpdateThread extends Thread {
        final RoomSaveClickListener owner;

        RoomUpdateThread(RoomSaveClickListener owner) {
			this.owner = owner;
		}

		public void run() {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("resultType", "json");
            params.put("token", AppConstants.token);
            // bedRoom.roomID is the only key that separates an update from a create; every other
            // key matches RoomSaveThread.
            params.put("bedRoom.roomID", owner.fragment.roomId);
            params.put("bedRoom.departmentID", owner.fragment.roomCode);
            params.put("bedRoom.roomName", owner.fragment.nameEdit.getText().toString());
            params.put("bedRoom.bedTypeID", owner.fragment.roomType);
            params.put("bedRoom.containNumber", owner.fragment.noteEdit.getText().toString());
            params.put("bedRoom.roomFee", owner.fragment.bedCountEdit.getText().toString());
            // Runs last, so any entry in selections replaces the same key set above, including
            // bedRoom.roomID.
            params.putAll(owner.fragment.selections);

            Object result = NetworkClient.postJson(owner.fragment.getActivity(), "/api/doctor/orderBedManage/roomUpdate?", params, null);
            Map<String, Object> map = (Map<String, Object>) JsonUtils.parseJsonObject(result.toString());

            Message msg = EditRoomMessage.getHandler(owner.fragment).obtainMessage();
            // Uses the same code as a create, so success follows the same path: toast, go back and
            // reload the room list.
            msg.what = 10001;
            msg.obj = map;
            EditRoomMessage.getHandler(owner.fragment).sendMessage(msg);
		}
	}
