/*
 * Sends one text message to a friend doctor from its own thread, passing the friend id as
 * otherMemberID, and posts the parsed reply to the doctor fragment's handler as what 1091, which
 * shows retMsg for a code of 0 or a success toast for 1.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.friend.DoctorFragment;

import java.util.HashMap;
import java.util.Map;

public class SendMessageThread extends Thread {

    public SendMessageThread(DoctorFragment fragment, String doctorId, String msg) {
        super();

        this.fragment = fragment;
        this.friendId = doctorId;
        this.messageText = msg;
    }

    final DoctorFragment fragment;
    final String friendId;
    final String messageText;

    public void run() {
        HashMap<String, String> localHashMap = new HashMap<String, String>();
        localHashMap.put("resultType", "json");
        localHashMap.put("token", AppConstants.token);
        localHashMap.put("otherMemberID", friendId);
        localHashMap.put("message", messageText);
        // Nothing here catches an exception, so if posting or parsing throws, no reply reaches the
        // handler.
        Map<String, Object> localMap = JsonUtils.parseJsonObject(NetworkClient
                .postJson(fragment.getActivity(), "/api/doctor/friend/sendMessage?",
                        localHashMap, null).toString());
        Message localMessage = DoctorFragment.getHandler(fragment).obtainMessage();
        localMessage.what = 1091;
        localMessage.obj = localMap;
        DoctorFragment.getHandler(fragment).sendMessage(localMessage);
    }
}
