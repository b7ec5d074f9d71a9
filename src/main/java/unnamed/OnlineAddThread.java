/*
 * Creates a cltPicPreferences entry: on a background thread it posts the times, fee and consultDes
 * fields with the token to onlineAdd and sends the parsed reply to the fragment's handler as code
 * 2.
 */
package unnamed;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class OnlineAddThread extends Thread {
    final PicSaveClickListener owner;

    OnlineAddThread(PicSaveClickListener pOwner) {
        owner = pOwner;
    }

    @Override
    public void run() {
        Map<String, String> lParams = new HashMap<>();
        lParams.put("resultType", "json");
        lParams.put("token", AppConstants.token);
        lParams.put("cltPicPreferences.times", owner.fragment.timesEdit.getText().toString());
        lParams.put("cltPicPreferences.fee", owner.fragment.feeEdit.getText().toString());
        lParams.put("cltPicPreferences.consultDes", owner.fragment.desEdit.getText().toString());
        Object lResult = NetworkClient.postJson(owner.fragment.getActivity(), "/api/doctor/consult/onlineAdd?", lParams, null);
        Map<String, Object> map = JsonUtils.parseJsonObject(lResult.toString());
        Message msg = owner.fragment.handler.obtainMessage();
        // Code 2 is shared with OnlineEditThread and matches PicConsultHandler's save case;
        // deletions use 3.
        msg.what = 2;
        msg.obj = map;
        owner.fragment.handler.sendMessage(msg);
    }
}
