/*
 * Sends a new nickname for one friend to the server from its own thread and posts the reply as
 * what 10002, after which the doctor fragment's handler reloads the list on success so the new
 * name appears.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.friend.DoctorFragment;

import java.util.HashMap;
import java.util.Map;

public class SetNickNameThread extends Thread {

    public SetNickNameThread(DoctorFragment df,
            int paramInt, String paramString) {
        super();
        this.fragment = df;
        this.friendId = paramInt;
        this.nickName = paramString;
    }

    final DoctorFragment fragment;

    final int friendId;
    final String nickName;

    public void run() {
        HashMap localHashMap = new HashMap();
        localHashMap.put("resultType", "json");
        localHashMap.put("token", AppConstants.token);
        // The int id is sent as its decimal string, so friend 42 becomes "42".
        localHashMap.put("friendID", "" + friendId);
        localHashMap.put("nickName", nickName);
        String str = NetworkClient.postJson(fragment.getActivity(),
                "/api/doctor/friend/setNickName?", localHashMap, null).toString();
        Map<String, Object> localMap = JsonUtils.parseJsonObject(str);
        Message localMessage = DoctorFragment.getHandler(fragment).obtainMessage();
        localMessage.what = 10002;
        localMessage.obj = localMap;
        DoctorFragment.getHandler(fragment).sendMessage(localMessage);
    }

}
