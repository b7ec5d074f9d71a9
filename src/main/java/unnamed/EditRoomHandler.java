/*
 * Applies the replies of the room editing threads to the EditRoomMessage fragment, on the
 * handler's thread. Each message's obj is a parsed reply map: retCode 0 shows retMsg as a toast,
 * and retCode 1 applies the data. Code 10000 carries room details, 10001 the result of a save or
 * update, and 10002 the department list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.EditRoomMessage;

import java.util.List;
import java.util.Map;

public class EditRoomHandler extends Handler {
    final EditRoomMessage fragment;

    public EditRoomHandler(EditRoomMessage fragment) {
        this.fragment = fragment;
    }

    /**
     * retCode is compared with equals against the Integers 0 and 1. A String "1" or a Long 1
     * matches neither branch, and the message then has no effect.
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10000:
                if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(fragment.getActivity(), ((Map<String, Object>) msg.obj).get("retMsg").toString());
                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                    // roomInfo keeps the whole data object. Its roomInfo and bedInfos entries are
                    // JSON strings that are parsed again below.
                    fragment.roomInfo = (java.util.Map<String, Object>) JsonUtils.parseJsonObject(((Map<String, Object>) msg.obj).get("data").toString());
                    Map<String, Object> room_info = JsonUtils.parseJsonObject(fragment.roomInfo.get("roomInfo").toString());
                    // Follows this mapping: roomFee goes into bedCountEdit and containNumber into
                    // noteEdit. These are the same fields the save and update threads read back
                    // for those two keys, so a reload followed by a save sends each value under
                    // its original key.
                    fragment.nameEdit.setText(room_info.get("roomName").toString());
                    fragment.bedCountEdit.setText(room_info.get("roomFee").toString());
                    fragment.noteEdit.setText(room_info.get("containNumber").toString());
                    fragment.roomTypeView.setText(room_info.get("bedTypeName").toString());
                    // Keeps the room's type id and department id, so a save sends them unchanged
                    // unless a picker replaces them.
                    fragment.roomType = room_info.get("bedTypeID").toString();
                    fragment.roomCode = room_info.get("departmentID").toString();

                    List<Map<String, Object>> bed_list = JsonUtils.parseJsonObjectList(fragment.roomInfo.get("bedInfos").toString());
                    fragment.bedItems = bed_list;
                    // Must follow the swap of bedItems so that the bed list redraws.
                    fragment.bedAdapter.notifyDataSetChanged();
                }
                break;
            case 10001:
                if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(fragment.getActivity(), ((Map<String, Object>) msg.obj).get("retMsg").toString());
                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                    // On success it shows a toast, leaves the screen, then has roomListFragment
                    // reload its rooms.
                    FileUtils.showToast(fragment.getActivity(), "保存成功");
                    fragment.getActivity().onBackPressed();
                    fragment.roomListFragment.loadRooms();
                }
                break;
            case 10002:
                if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(fragment.getActivity(), ((Map<String, Object>) msg.obj).get("retMsg").toString());
                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                    List<Map<String, Object>> list = JsonUtils.parseJsonObjectList(((Map<String, Object>) msg.obj).get("data").toString());
                    // Appends without clearing, one name and one id per entry, so the two lists
                    // grow in step and a second 10002 message adds every department again. The
                    // pickers rely on the same index holding the same department in both lists.
                    for(int i = 0; i < list.size(); i ++) {
                        fragment.selectedNames.add(list.get(i).get("displayName").toString());
                        fragment.selectedCodes.add(list.get(i).get("id").toString());
                    }
                }
        }
    }
}
