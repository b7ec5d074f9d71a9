/*
 * Background thread that posts the fragment's roomId, with the json result type and the shared
 * token, to the room info endpoint. It parses the reply into a map and sends it to the fragment's
 * handler as message 10000, which fills the form and the bed list.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.EditRoomMessage;

import java.util.HashMap;
import java.util.Map;

public class RoomInfoLoadThread extends Thread {
	final EditRoomMessage fragment;

	public RoomInfoLoadThread(EditRoomMessage fragment) {
		this.fragment = fragment;
	}

	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", AppConstants.token);
		params.put("id", fragment.roomId);

		Object result = NetworkClient.postJson(fragment.getActivity(), "/api/doctor/orderBedManage/roomInfo?", params, null);
		Map<String, Object> map = (Map<String, Object>) JsonUtils.parseJsonObject(result.toString());

		Message msg = EditRoomMessage.getHandler(fragment).obtainMessage();
		msg.what = 10000;
		msg.obj = map;
		EditRoomMessage.getHandler(fragment).sendMessage(msg);
	}
}
