/*
 * Deletes the entry named by the fragment's picSeq through onlineDelete on a background thread and
 * reports the parsed reply to the fragment's handler as code 3.
 */
package unnamed;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class OnlineDeleteThread extends Thread {
    final PicDeleteClickListener owner;

    OnlineDeleteThread(PicDeleteClickListener pOwner) {
        owner = pOwner;
    }

    @Override
    public void run() {
        Map<String, String> lParams = new HashMap<>();
        lParams.put("resultType", "json");
        lParams.put("token", AppConstants.token);
        // Unlike the add and edit calls, the id goes under a bare picSEQ key without the
        // cltPicPreferences prefix.
        lParams.put("picSEQ", owner.fragment.picSeq);
        Object lResult = NetworkClient.postJson(owner.fragment.getActivity(), "/api/doctor/consult/onlineDelete?", lParams, null);
        Map<String, Object> map = JsonUtils.parseJsonObject(lResult.toString());
        Message msg = owner.fragment.handler.obtainMessage();
        msg.what = 3;
        msg.obj = map;
        owner.fragment.handler.sendMessage(msg);
    }
}
