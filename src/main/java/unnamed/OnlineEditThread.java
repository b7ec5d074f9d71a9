/*
 * Updates an existing entry: it sends the same times, fee and consultDes fields as OnlineAddThread
 * plus the fragment's picSeq to onlineEdit from a background thread, then posts the parsed reply
 * as code 2.
 */
package unnamed;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class OnlineEditThread extends Thread {
    final PicSaveClickListener owner;

    OnlineEditThread(PicSaveClickListener pOwner) {
        owner = pOwner;
    }

    @Override
    public void run() {
        Map<String, String> lParams = new HashMap<>();
        lParams.put("resultType", "json");
        lParams.put("token", AppConstants.token);
        // picSEQ selects the record; PicSaveClickListener starts this thread only when picSeq is
        // non-null.
        lParams.put("cltPicPreferences.picSEQ", owner.fragment.picSeq);
        lParams.put("cltPicPreferences.times", owner.fragment.timesEdit.getText().toString());
        lParams.put("cltPicPreferences.fee", owner.fragment.feeEdit.getText().toString());
        lParams.put("cltPicPreferences.consultDes", owner.fragment.desEdit.getText().toString());
        Object lResult = NetworkClient.postJson(owner.fragment.getActivity(), "/api/doctor/consult/onlineEdit?", lParams, null);
        Map<String, Object> map = JsonUtils.parseJsonObject(lResult.toString());
        Message msg = owner.fragment.handler.obtainMessage();
        msg.what = 2;
        msg.obj = map;
        owner.fragment.handler.sendMessage(msg);
    }
}
